/*
 * Handles the /noip command with four subcommands: help, reload, addcommand and removecommand.
 * Each branch lets a sender through if they hold that subcommand's own permission, the admin
 * permission, or are an operator. Every reply text comes from a "messages." config key and passes
 * through Main.colorReplace. The add and remove branches read the "config.commandsToVerify" string
 * list, change it, set it back and save the config, so the change persists on disk.
 */
package br.EltaDor.NoIPAdvertising;

import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class NIACommandExecutor implements CommandExecutor {
	Main plugin;

	public NIACommandExecutor(Main instance)
	{
		this.plugin = instance;
	}
	
	/**
	 * Every path ends by returning true.
	 */
	public boolean onCommand(CommandSender sender, Command cmd,String label, String[] args) {
        // Checks the command name so this executor only acts on the command it is bound to.
        if (cmd.getName().equalsIgnoreCase("noip")){
        	// The length test short-circuits first, so args[0] is never read when no arguments
        	// were given.
        	if(args.length == 0 || args[0].equalsIgnoreCase("help")){
            	if(sender.hasPermission("noipadvertising.help") || sender.isOp() || sender.hasPermission("noipadvertising.admin")){
            		sender.sendMessage(ChatColor.GOLD + "==========" + ChatColor.DARK_RED + "NoIPAdvertising Commands" + ChatColor.GOLD + "==========");
            		sender.sendMessage(ChatColor.GOLD + "/noip reload" + ChatColor.DARK_RED + " : Reloads the config file");
            		sender.sendMessage(ChatColor.GOLD + "/noip addcommand" + ChatColor.DARK_RED + " : Adds a command to Command List");
            		sender.sendMessage(ChatColor.GOLD + "/noip removecommand" + ChatColor.DARK_RED + " : Removes a command from Command List");
            	}else{
            		sender.sendMessage(plugin.colorReplace(plugin.getConfig().getString("messages.noPermission")));
            	}
            }else{
            	if (args[0].equalsIgnoreCase("reload")){
    				if(sender.hasPermission("noipadvertising.reload") || sender.isOp() || sender.hasPermission("noipadvertising.admin")){
    					// Rereads the config from disk, so the "reloaded" message is taken from
    					// the fresh file.
    					plugin.reloadConfig();
    					sender.sendMessage(plugin.colorReplace(plugin.getConfig().getString("messages.reloaded")));
    				}else{
    					sender.sendMessage(plugin.colorReplace(plugin.getConfig().getString("messages.noPermission")));
    				}
    			}else{
    				if(args[0].equalsIgnoreCase("addcommand")){
    					if(sender.hasPermission("noipadvertising.addcommand") || sender.isOp() || sender.hasPermission("noipadvertising.admin")){
    						// Here args has at least one element, so anything other than one
    						// element guarantees that args[1] exists.
    						if(args.length != 1){
    							if(args[1].startsWith("/")){
    								// Entries are stored lowercased, so "/Spawn" matches an
    								// existing "/spawn" and is rejected as a duplicate.
    								if(plugin.getConfig().getStringList("config.commandsToVerify").contains(args[1].toLowerCase())){
    									sender.sendMessage(plugin.colorReplace(plugin.getConfig().getString("messages.commandAlreadyListed")));
    								}else{
    									List<String> list = plugin.getConfig().getStringList("config.commandsToVerify");
    									list.add(args[1].toLowerCase());
    									plugin.getConfig().set("config.commandsToVerify", list);
    									plugin.saveConfig();
    									// The placeholder takes the argument as typed, for example
    									// "/Spawn", and this happens before colorReplace, so any
    									// ampersand codes in the argument are colored too.
    									sender.sendMessage(plugin.colorReplace(plugin.getConfig().getString("messages.commandAdded").replace("%command%", args[1])));
    									}
    							}else{
    								sender.sendMessage(plugin.colorReplace(plugin.getConfig().getString("messages.isNotCommand")));
    							}
    						}else{
    							sender.sendMessage(plugin.colorReplace(plugin.getConfig().getString("messages.usageAddCommands")));
    						}
    					}else{
    						sender.sendMessage(plugin.colorReplace(plugin.getConfig().getString("messages.noPermission")));
    					}
    				}else{
    					if(args[0].equalsIgnoreCase("removecommand")){
    						if(sender.hasPermission("noipadvertising.removecommand") || sender.isOp() || sender.hasPermission("noipadvertising.admin")){
        						if(args.length != 1){
        							if(args[1].startsWith("/")){
        								if(plugin.getConfig().getStringList("config.commandsToVerify").contains(args[1].toLowerCase())){
        									List<String> list = plugin.getConfig().getStringList("config.commandsToVerify");
        									// List.remove drops only the first matching entry.
        									list.remove(args[1].toLowerCase());
        									plugin.getConfig().set("config.commandsToVerify", list);
        									plugin.saveConfig();
        									sender.sendMessage(plugin.colorReplace(plugin.getConfig().getString("messages.commandRemoved").replace("%command%", args[1])));
        									}else{
        										sender.sendMessage(plugin.colorReplace(plugin.getConfig().getString("messages.commandNotListed")));
        									}
        							}else{
        								sender.sendMessage(plugin.colorReplace(plugin.getConfig().getString("messages.isNotCommand")));
        							}
        						}else{
        							sender.sendMessage(plugin.colorReplace(plugin.getConfig().getString("messages.usageRemoveCommands")));
        						}
        					}else{
        						sender.sendMessage(plugin.colorReplace(plugin.getConfig().getString("messages.noPermission")));
        					}
    					}else{
    						// An unrecognised subcommand gets "commandNotFound" only if the sender
    						// holds at least one noip permission or is an operator; everyone else
    						// gets "noPermission".
    						if(sender.hasPermission("noipadvertising.help") || sender.hasPermission("noipadvertising.reload") || sender.hasPermission("noipadvertising.addcommand") || sender.hasPermission("noipadvertising.removecommand") || sender.isOp() || sender.hasPermission("noipadvertising.admin")){
    							sender.sendMessage(plugin.colorReplace(plugin.getConfig().getString("messages.commandNotFound")));
        	            	}else{
        	            		sender.sendMessage(plugin.colorReplace(plugin.getConfig().getString("messages.noPermission")));
        	            	}
    					}
    				}
    		    }
            }
        }
        // Returning true stops Bukkit from also sending the command's usage text.
        return true;
    }
}
