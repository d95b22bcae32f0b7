// Stand-in for Bukkit's static door to the server: its version, one world, the scheduler and the console.
package org.bukkit;

import java.util.Collections;
import java.util.List;

import org.bukkit.command.CommandSender;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {
	private static String version;
	private static List<World> worlds;
	private static Server server;
	private static BukkitScheduler scheduler;
	/**
	 * This stub's console sender only prints the message; Bukkit's console sender also has a name
	 * and permissions.
	 */
	private static final CommandSender console = message -> System.out.println(message);

	public static void start(String minecraftVersion) {
		version = "git-Bukkit (MC: " + minecraftVersion + ")";
		worlds = Collections.singletonList(new World());
		server = new Server();
		scheduler = new BukkitScheduler();
	}

	public static String getVersion() {
		return version;
	}

	public static List<World> getWorlds() {
		return worlds;
	}

	public static Server getServer() {
		return server;
	}

	public static PluginManager getPluginManager() {
		return server.getPluginManager();
	}

	public static BukkitScheduler getScheduler() {
		return scheduler;
	}

	public static CommandSender getConsoleSender() {
		return console;
	}
}
