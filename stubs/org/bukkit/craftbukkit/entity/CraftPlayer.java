// Stand-in for CraftBukkit's player, which each version's CraftPlayer extends; it is its own handle, holding the ping.
package org.bukkit.craftbukkit.entity;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class CraftPlayer implements Player {
	public int ping;
	private String name;
	private List<String> permissions;

	public void init(String name, int ping, List<String> permissions) {
		this.name = name;
		this.ping = ping;
		this.permissions = permissions;
	}

	public CraftPlayer getHandle() {
		return this;
	}

	public String getName() {
		return name;
	}

	public boolean isOp() {
		return permissions.contains("op");
	}

	public boolean hasPermission(String permission) {
		return isOp() || permissions.contains(permission);
	}

	public void sendMessage(String message) {
		System.out.println("[to " + name + "] " + message);
	}

	/**
	 * Bukkit's kick fires PlayerKickEvent and PlayerQuitEvent; this stub only removes the player
	 * and prints.
	 */
	public void kickPlayer(String message) {
		Bukkit.getWorlds().get(0).removePlayer(this);
		System.out.println(name + " was kicked: " + message);
	}
}
