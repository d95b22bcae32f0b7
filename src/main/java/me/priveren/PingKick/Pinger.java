/*
 * Checks every online player's latency on a repeating task and kicks anyone above maxPing on three
 * checks in a row, optionally warning them before the kick. Ping is measured and reset through
 * version-specific classes chosen by Main's version label. The join map gives new players a
 * one-minute grace period. After each kick, a rotating message may go to operators and
 * pingkick.void holders.
 */
package me.priveren.PingKick;

import java.util.ArrayList;
import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.entity.Player;

public class Pinger{

	public Runnable pingCheck;

	/**
	 * These lists hold names seen over the limit once (warned) and twice (toKick). Both are
	 * cleared when a check finds the player under the limit again.
	 */
	public ArrayList<String> warned = new ArrayList<String>();
	public ArrayList<String> toKick = new ArrayList<String>();
	/**
	 * Maps each player to a deadline in epoch milliseconds, filled by Main's join handler. The map
	 * is static so the listener can reach it without a Pinger instance.
	 */
	public static HashMap<Player, Long> joinDelay = new HashMap<Player, Long>();
	
	public int limit = Integer.MAX_VALUE;
	
	public byte count = 0;
	public final static String[] ads = {
			"§eCheck out the §4§lEasyBackup §eplugin! It will work on any server, and it is very effective at what it is made to do. Get it here: §4§lhttps://plugins.example/resources/easybackup/",
			"§eCheck out the §4§lFeudal §eplugin! This plugin has kingdoms, challenges, professions, attributes, a global GUI market, and much much more! Get it here: §4§lhttps://plugins.example/resources/feudal/",
			"§eCheck out the §4§lForce §eplugin! Get real force powers in minecraft including: push, jump, lightning, choke, absorb, and many more. Get it here: §4§lhttps://plugins.example/resources/force/",
			"§eCheck out the §4§lPremiumTurrets §eplugin! Players can create turrets to shoot their enemies by placing a skull on top of a fence post. Get it here: §4§lhttps://plugins.example/resources/turrets/",
			"§eCheck out the §4§lCombatant §eplugin! This is the best minecraft combat plugin EVER. Skill will win the fight in Combatant. Get it here: §4§lhttps://plugins.example/resources/combatant/"
	};
	
	public static HashMap<Player, Long> getJoinDelay(){
		return joinDelay;
	}
	
	//This is where the ping for any player on the server is retrieved
	//This is the essential part of this plugin.
	public static int getPing(Player p){
		if (Main.getVersion().equals("1.12")){
			return Ping1_12.ping(p);
		} else if (Main.getVersion().equals("1.11")){
			return Ping1_11.ping(p);
		} else if (Main.getVersion().equals("1.10")){
			return Ping1_10.ping(p);
		} else if (Main.getVersion().equals("1.9.4")){
			return Ping1_9_4.ping(p);
		} else if (Main.getVersion().equals("1.9")){
			return Ping1_9.ping(p);
		} else if (Main.getVersion().equals("1.8")){
			return Ping1_8.ping(p);
		} else if (Main.getVersion().equals("1.7")){
			return Ping1_7.ping(p);
		}
		// An unmatched label gives -1, which stays under any limit of zero or more, so the player
		// is never kicked.
		return -1;
	}
	
	public Pinger(){
		// The limit is read only once, here, so later changes to maxPing do not reach this
		// instance.
		limit = Main.config().getInt("maxPing");
		pingCheck = new Runnable(){
			public void run(){
				for (World w : Bukkit.getWorlds()){
					for (Player p : w.getPlayers()){
						// During the grace period a high reading only resets the player's ping;
						// the player is never warned or kicked.
						if (checkJoinDelay(p)){
							if (getPing(p) > limit){
								resetPing(p);
							}
							continue;
						}
						// Escalation over successive checks: the first high reading adds the name
						// to warned, the second adds it to toKick and may send the warning, and
						// the third kicks. For example, with maxPing 300, readings of 350, 400 and
						// 320 kick on the third check.
						if (getPing(p) > limit && !(p.hasPermission("pingkick.void"))){
							if (toKick.contains(p.getName())){
								toKick.remove(p.getName());
								if (warned.contains(p.getName())){
									warned.remove(p.getName());
								}
								p.kickPlayer(Main.getMessage("kickMessage"));
								advert();
							} else {
								if (warned.contains(p.getName())){
									toKick.add(p.getName());
									if (Main.config().getBoolean("giveKickWarning")){
										p.sendMessage(Main.getMessage("kickWarning"));
									}
								} else {
									warned.add(p.getName());
								}
							}
						} else {
							// A reading at or under the limit, or the pingkick.void permission,
							// clears both stages, so escalation starts again from the beginning.
							if (toKick.contains(p.getName())){
								toKick.remove(p.getName());
							}
							if (warned.contains(p.getName())){
								warned.remove(p.getName());
							}
						}
					}
				}
			}
		};
	}

	protected boolean checkJoinDelay(Player p) {
		if (joinDelay.containsKey(p)){
			if (System.currentTimeMillis() < joinDelay.get(p)){
				return true;
			} else {
				return false;
			}
		} else {
			return false;
		}	
	}

	protected void advert() {
		// Acts only when none of six named plugins is enabled. It sends the current message to
		// every online operator or pingkick.void holder, then moves count on and wraps it to zero.
		if (!(Bukkit.getPluginManager().isPluginEnabled("PremiumTurrets")) && !(Bukkit.getPluginManager().isPluginEnabled("EasyBackup")) && !(Bukkit.getPluginManager().isPluginEnabled("Combatant")) && !(Bukkit.getPluginManager().isPluginEnabled("Feudal")) && !(Bukkit.getPluginManager().isPluginEnabled("Force")) && !(Bukkit.getPluginManager().isPluginEnabled("Friends"))){
			for (World w : Bukkit.getWorlds()){
				for (Player p : w.getPlayers()){
					if (p.isOp() || p.hasPermission("pingkick.void")){
						p.sendMessage(ads[count]);
						p.sendMessage("§7Remove these ads by downloading any of PluginDev's premium plugins.");
					}
				}
			}
			count += 1;
			if (count >= ads.length){
				count = 0;
			}
		}
	}

	@SuppressWarnings("deprecation")
	public void start(){
		// Runs on the main thread every 200 ticks, after a first delay of 200 ticks, which is ten
		// seconds at the normal 20 ticks per second.
		Bukkit.getScheduler().scheduleSyncRepeatingTask(Main.getPlugin(), pingCheck, 200L, 200L);
	}
	
	
	public static void resetPing(Player p){
		if (Main.getVersion().equals("1.12")){
			Ping1_12.resetPing(p);
		} else if (Main.getVersion().equals("1.11")){
			Ping1_11.resetPing(p);
		} else if (Main.getVersion().equals("1.10")){
			Ping1_10.resetPing(p);
		} else if (Main.getVersion().equals("1.9.4")){
			Ping1_9_4.resetPing(p);
		} else if (Main.getVersion().equals("1.9")){
			Ping1_9.resetPing(p);
		} else if (Main.getVersion().equals("1.8")){
			Ping1_8.resetPing(p);
		} else if (Main.getVersion().equals("1.7")){
			Ping1_7.resetPing(p);
		}
	}
}
