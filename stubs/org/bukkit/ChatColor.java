// Stand-in for Bukkit's chat colours, as their section-sign codes.
package org.bukkit;

/**
 * Strings here; Bukkit's ChatColor is an enum.
 */
public final class ChatColor {
	public static final String DARK_RED = "§4", RED = "§c", YELLOW = "§e";
}
