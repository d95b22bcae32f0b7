// Stand-in for Bukkit's JavaPlugin: a plug-in's name, data folder and server.
package org.bukkit.plugin.java;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

public abstract class JavaPlugin {
	private String name;

	public void init(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public File getDataFolder() {
		return new File("plugins", name);
	}

	public Server getServer() {
		return Bukkit.getServer();
	}

	/**
	 * Bukkit gives these three defaults (onCommand returns false); here each is abstract.
	 */
	public abstract void onEnable();

	public abstract void onDisable();

	public abstract boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
