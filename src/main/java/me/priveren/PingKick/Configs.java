/*
 * Prepares the plugin's data folder and config.yml at startup, storing the folder, the file and
 * the loaded configuration in Main's static fields for the other classes to read. It needs Main's
 * plugin instance to be set first, since the folder comes from it.
 */
package me.priveren.PingKick;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.YamlConfiguration;

public class Configs {
	
	public static void CreateConfigs(){
		Main.setPluginFolder(Main.getPlugin().getDataFolder());
		if (!(Main.getPluginFolder().exists())){
			try{
				Main.getPluginFolder().mkdir();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
			
		config();
	}
	
	private static void config() {
		Main.setConfigFile(new File(Main.getPluginFolder(), "config.yml"));
		Main.setConfig(new YamlConfiguration());
		boolean newFile = false;
		
		if (!(Main.getConfigFile().exists())){
			try {
				Main.getConfigFile().createNewFile();
				newFile = true;
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		
		try {
			Main.config().load(Main.getConfigFile());
		} catch (Exception ex) {
			ex.printStackTrace();
			// Returning here skips both the defaults and the save, so a file that fails to load is
			// not overwritten.
			return;
		}
		
		// A newly created file gets every default. An existing file keeps the admin's values,
		// except that a missing noperm message is added, so older files gain that key.
		if (newFile){
			Main.config().set("maxPing", 300);
			Main.config().set("giveKickWarning", true);
			
			Main.config().set("language.usage","Usage: /ping <player>");
			Main.config().set("language.playerNotFound","&cThat player could not be found.");
			Main.config().set("language.noperm","&cYou do not have permission to do that.");
		
			Main.config().set("language.ping","&6Ping: &7%ping%");
			Main.config().set("language.kickWarning","&cWarning: &7Your ping is too high. You will be kicked in 10 seconds if your ping does not decrease.");
			Main.config().set("language.kickMessage","&cKicked: &7Ping too high");
		} else {
			if (!(Main.config().contains("language.noperm"))){
				Main.config().set("language.noperm","&cYou do not have permission to do that.");
			}
		}
		
		try {
			Main.config().save(Main.getConfigFile());
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
