/*
 * Reads or zeroes a player's ping via the v1_9_R1 CraftPlayer; other player classes throw
 * ClassCastException.
 */
package me.priveren.PingKick;

import org.bukkit.craftbukkit.v1_9_R1.entity.CraftPlayer;
import org.bukkit.entity.Player;

public class Ping1_9 {
	public static int ping(Player p){
		return ((CraftPlayer) p).getHandle().ping;
	}
	
	public static void resetPing(Player p){
		((CraftPlayer) p).getHandle().ping = 0;
	}
}
