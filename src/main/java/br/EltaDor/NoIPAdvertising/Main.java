/*
 * Runs as the Bukkit entry point for the plugin. On enable it logs a banner, records itself in the
 * static field, locates config.yml in the data folder and writes the default config if that file
 * is absent. It then registers the event listener and binds the "noip" command to a command
 * executor. The listener and executor both receive this instance, and colorReplace turns ampersand
 * codes in configured text into chat colors.
 */
package br.EltaDor.NoIPAdvertising;

import java.io.File;
import java.util.logging.Logger;

import org.bukkit.ChatColor;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin
{	
	public static Main plugin;
	public File PLUGIN_DIR;
	public File PLUGIN_CONFIG;
	public Logger logger;
	public NIACommandExecutor nIACommandExecutor;
	
	@Override
	public void onEnable()
	{
		System.out.print("====================NoIPAdvertising====================");
		consoleMessage(getDescription().getName() + " by " + getDescription().getAuthors() + " v" + getDescription().getVersion() + " enabled!", false);
		// Set during onEnable, so anything reading this static field before the plugin is enabled
		// sees null.
		plugin = this;
		PLUGIN_DIR = getDataFolder();
		PLUGIN_CONFIG = new File(PLUGIN_DIR, "config.yml");
		// Must run after PLUGIN_CONFIG is assigned on the line above; called earlier, exists()
		// would throw, and the catch in createConfig would disable the plugin.
		createConfig();
		System.out.print("=======================================================");
		getServer().getPluginManager().registerEvents(new NIAListener(this), this);
		nIACommandExecutor = new NIACommandExecutor(this);
		getCommand("noip").setExecutor(nIACommandExecutor);
	}
	
	@Override
	public void onDisable()	{
		
	}
	public void createConfig(){
		try
		{
		// An existing config.yml is never overwritten here, so the defaults only fill in a first
		// install.
		if (!PLUGIN_CONFIG.exists())
		{
			consoleMessage("Created config file", false);
			getConfig().options().copyDefaults(true);
			saveDefaultConfig();
			saveConfig();
		}
		}catch (Exception e){
			// Any failure while writing the defaults disables the plugin first, then logs the
			// warning.
			desligarPlugin();
			consoleMessage("An erro ocured while creating config file!", true);
		}
	}
	public void consoleMessage(String message, boolean warning){
		// The logger is looked up again on every call rather than cached once.
		logger = Logger.getLogger("Minecraft");
		if(!warning){
			logger.info("[" + getDescription().getName() + "] " + "Info: " + message);
		}else{
			logger.warning("[" + getDescription().getName() + "] " + "WARNING: " + message);
		}
	}
	public void desligarPlugin(){
		getServer().getPluginManager().disablePlugin(this);
	}
	/**
	 * Applies one regex replacement per code, each mapping an ampersand plus a letter or digit to
	 * its ChatColor sequence, so "&cHi" becomes the red code followed by "Hi". Letter codes match
	 * in either case.
	 */
	public String colorReplace(String string){
		return string.replaceAll("&[c|C]",
				ChatColor.RED.toString()).replaceAll("&[e|E]", ChatColor.YELLOW.toString()).replaceAll("&9",
				ChatColor.BLUE.toString()).replaceAll("&[a|A]", ChatColor.GREEN.toString()).replaceAll("&[f|F]",
				ChatColor.WHITE.toString()).replaceAll("&7", ChatColor.GRAY.toString()).replaceAll("&[b|B]",
				ChatColor.AQUA.toString()).replaceAll("&6", ChatColor.GOLD.toString()).replaceAll("&[d|D]",
				ChatColor.LIGHT_PURPLE.toString()).replaceAll("&3", ChatColor.DARK_AQUA.toString()).replaceAll(
				"&1", ChatColor.DARK_BLUE.toString()).replaceAll("&8", ChatColor.DARK_GRAY.toString()).replaceAll(
				"&2", ChatColor.DARK_GREEN.toString()).replaceAll("&5", ChatColor.DARK_PURPLE.toString())
				.replaceAll("&4", ChatColor.DARK_RED.toString()).replaceAll("&[l|L]",
						ChatColor.BOLD.toString()).replaceAll("&[o|O]", ChatColor.ITALIC.toString()).replaceAll(
						"&[k|K]", ChatColor.MAGIC.toString()).replaceAll("&[r|R]",
						ChatColor.RESET.toString()).replaceAll("&[m|M]", ChatColor.STRIKETHROUGH.toString())
				.replaceAll("&[n|N]", ChatColor.UNDERLINE.toString());
	}
}
