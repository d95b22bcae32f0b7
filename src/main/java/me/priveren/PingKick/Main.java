/*
 * Entry point of the plugin. On enable it narrows the server's version text to one of seven
 * labels, loads the configuration, registers the join listener and starts the periodic ping check;
 * on any other version it disables itself instead. It also holds the shared static state (plugin
 * instance, config file, loaded configuration) and the console and message helpers the other
 * classes call.
 */
package me.priveren.PingKick;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {
	
	private static Main plugin;
	private static File pluginFolder;
	private static File configFile;
	private static FileConfiguration config;
	
	private static final String pluginName = "PingKick";
	/**
	 * Pinger compares this label to pick a version-specific ping class. onEnable first overwrites
	 * it with the server's full version text and then narrows that text to a label.
	 */
	private static String minecraftVersion = "1.12";
	
	public void onDisable() {}

	public void onEnable() {
		plugin = this;
		minecraftVersion = Bukkit.getVersion();
		if (minecraftVersion.contains("MC: 1.12")){
			minecraftVersion = "1.12";
		} else if (minecraftVersion.contains("MC: 1.11")){
			minecraftVersion = "1.11";
		} else if (minecraftVersion.contains("MC: 1.10")){
			minecraftVersion = "1.10";
		} else if (minecraftVersion.contains("MC: 1.9")){
			// Within 1.9 the exact 1.9.4 gets its own label: text containing "MC: 1.9.4" yields
			// "1.9.4", while "MC: 1.9.2" yields "1.9".
			if (minecraftVersion.contains("1.9.4")){
				minecraftVersion = "1.9.4";
			} else {
				minecraftVersion = "1.9";
			}
		} else if (minecraftVersion.contains("MC: 1.8")){
			minecraftVersion = "1.8";
		} else if (minecraftVersion.contains("MC: 1.7")){
			minecraftVersion = "1.7";
		} else {
			error("This plugin can not run on this version. You must use minecraft 1.7.x, 1.8.x, 1.9, 1.9.4, 1.10, 1.11, or 1.12.");
			error("Disabling");
			Bukkit.getPluginManager().disablePlugin(plugin);
			return;
		}
		
		// The configuration has to be loaded before Pinger is constructed, because its constructor
		// reads maxPing.
		Configs.CreateConfigs();
		this.getServer().getPluginManager().registerEvents(this, this);
		new Pinger().start();
	}
	
	@EventHandler
	public void join(PlayerJoinEvent event){
		// Stores a deadline 60,000 ms after the join time; until it passes, the ping check never
		// warns or kicks this player.
		Pinger.getJoinDelay().put(event.getPlayer(), System.currentTimeMillis() + 1000*60);
	}
	
	public static String getVersion(){
		return minecraftVersion;
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		Commands.command(sender, cmd, commandLabel, args);
		// Returning true for every command keeps Bukkit from printing the plugin.yml usage text.
		return true;	
	}
	
	public static File getPluginFolder() {
		return pluginFolder;
	}

	public static void setPluginFolder(File pluginFolder) {
		Main.pluginFolder = pluginFolder;
	}
	
	public static File getConfigFile() {
		return configFile;
	}

	public static void setConfigFile(File configFile) {
		Main.configFile = configFile;
	}
	
	public static FileConfiguration config() {
		return config;
	}

	public static void setConfig(FileConfiguration config) {
		Main.config = config;
	}
	
	public static Main getPlugin(){
		return plugin;
	}
	
	public static void error(String error) {
		Bukkit.getConsoleSender().sendMessage(ChatColor.DARK_RED + "[" + pluginName + "] " + "Error: " + error);
	}
	
	public static void log(String msg){
		Bukkit.getConsoleSender().sendMessage("[" + pluginName +  "] "+msg);
	}
	
	public static void warn(String warning){
		Bukkit.getConsoleSender().sendMessage(ChatColor.YELLOW + "[" + pluginName + "] " + "Warning: " + warning);
	}
	
	public static String getMessage(String string){
		String s = config().getString("language." + string);
		// A missing key is reported on the console, and the literal text "error" is shown to the
		// reader instead.
		if (s == null){
			Bukkit.getConsoleSender().sendMessage(ChatColor.RED + "[" + pluginName +  "] Language field missing: "+string);
			return "error";
		}
		// Converts & colour codes into section signs, then turns a doubled sign back into a
		// literal &. For example, "&6Ping" becomes "§6Ping" and "a && b" becomes "a & b".
		return s.replace("&", "§").replace("§§","&");
	}
}
