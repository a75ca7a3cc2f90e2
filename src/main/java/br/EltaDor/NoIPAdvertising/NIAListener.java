/*
 * Blocks chat lines, and commands whose first word is in config.commandsToVerify, when they
 * contain four dot-joined groups of one to three digits. It cancels the event and sends the player
 * messages.noAdvertising. Both handlers share advertises, which does the check and the warning
 * together.
 */
package br.EltaDor.NoIPAdvertising;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

public class NIAListener implements Listener {
	Main plugin;

	public NIAListener(Main instance)
	{
		this.plugin = instance;
	}

	@EventHandler
	public void onPlayerChat(AsyncPlayerChatEvent event){
		if(advertises(event.getPlayer(), event.getMessage())){
			event.setCancelled(true);
		}
	}

	@EventHandler
	public void onPlayerCommand(PlayerCommandPreprocessEvent event){
		if(plugin.getConfig().getStringList("config.commandsToVerify").contains(event.getMessage().split(" ")[0].toLowerCase()) && advertises(event.getPlayer(), event.getMessage())){
			event.setCancelled(true);
		}
	}

	public boolean advertises(Player player, String text){
		if(!text.matches(".*\\d{1,3}(\\.\\d{1,3}){3}.*")){
			return false;
		}
		player.sendMessage(plugin.colorReplace(plugin.getConfig().getString("messages.noAdvertising")));
		return true;
	}
}
