/*
 * Handles the ping command. A player with the pingkick.cmd permission sees their own latency, or
 * another online player's if they give one name. The console must give a name. Replies are
 * configured language strings with %ping% replaced by the measured value.
 */
package me.priveren.PingKick;

import java.util.Iterator;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Commands {
	public static void command(CommandSender sender, Command cmd, String commandLabel, String[] args){
		if (sender instanceof Player) {
			if (commandLabel.equalsIgnoreCase("ping")) {
				Player p = (Player) sender;
				if (p.hasPermission("pingkick.cmd")) {
					// Exactly one argument looks up another player. No arguments, or two or more,
					// fall through to the sender's own ping.
					if (args.length == 1){
						p.sendMessage(ping(args[0]));	
					} else {
						p.sendMessage(Main.getMessage("ping").replace("%ping%", String.valueOf(Pinger.getPing(p))));
					}
				} else {
					p.sendMessage(Main.getMessage("noperm"));
				}
			}
			
		} else {
			if (commandLabel.equalsIgnoreCase("ping")) {
				if (args.length == 1){
					Main.log(ping(args[0]));	
				} else {
					Main.log(Main.getMessage("usage"));
				}
			}
		}
	}
	
	/**
	 * Scans each world's players for a case-insensitive name match and returns the first match's
	 * formatted ping, or the not-found message.
	 */
	private static String ping(String name){
		for (World w : Bukkit.getWorlds()){
			for (Player p : w.getPlayers()){
				if (p.getName().equalsIgnoreCase(name)){
					return Main.getMessage("ping").replace("%ping%", String.valueOf(Pinger.getPing(p)));
				}
			}
		}
		return Main.getMessage("playerNotFound");
	}
}
