// Stand-in for the CraftBukkit server's start: enables the plug-in named in plugin.yml, ticks, reads console lines.
package org.bukkit.craftbukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.craftbukkit.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Main {
	private static final String[][] packages = {{"1.7", "v1_7_R4"}, {"1.8", "v1_8_R3"}, {"1.9.4", "v1_9_R2"}, {"1.9", "v1_9_R1"},
			{"1.10", "v1_10_R1"}, {"1.11", "v1_11_R1"}, {"1.12", "v1_12_R1"}};
	private static String playerPackage;
	private static JavaPlugin plugin;
	private static Map<?, ?> commands;

	public static void main(String[] args) throws Exception {
		start(args.length > 0 ? args[0] : "1.12.2");
		Executors.newSingleThreadScheduledExecutor().scheduleAtFixedRate(() -> {
			synchronized (Main.class) {
				Bukkit.getScheduler().tick();
			}
		}, 50, 50, TimeUnit.MILLISECONDS);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		String line;
		while ((line = in.readLine()) != null && !line.trim().equals("stop")) {
			try {
				console(line);
			} catch (Exception e) {
				System.out.println(e);
			}
		}
		Bukkit.getPluginManager().disablePlugin(plugin);
		System.exit(0);
	}

	public static synchronized void start(String version) throws Exception {
		Bukkit.start(version);
		playerPackage = "";
		for (String[] p : packages) {
			if ((version + ".").startsWith(p[0] + ".")) {
				playerPackage = p[1] + ".";
				break;
			}
		}
		new File("plugins").mkdir();
		Map<?, ?> description = new Yaml().load(Main.class.getResourceAsStream("/plugin.yml"));
		commands = (Map<?, ?>) description.get("commands");
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).newInstance();
		plugin.init((String) description.get("name"));
		Bukkit.getPluginManager().enablePlugin(plugin);
	}

	public static synchronized void console(String line) throws Exception {
		String[] words = line.trim().split(" +");
		if (words[0].equals("join")) {
			CraftPlayer player = (CraftPlayer) Class.forName("org.bukkit.craftbukkit." + playerPackage + "entity.CraftPlayer").newInstance();
			player.init(words[1], Integer.parseInt(words[2]), Arrays.asList(words).subList(3, words.length));
			Bukkit.getWorlds().get(0).addPlayer(player);
			System.out.println(words[1] + " joined the game");
			Bukkit.getPluginManager().callEvent(new PlayerJoinEvent(player));
		} else if (words[0].equals("lag")) {
			((CraftPlayer) player(words[1])).ping = Integer.parseInt(words[2]);
		} else if (words[0].endsWith(":")) {
			dispatch(player(words[0].replace(":", "")), Arrays.copyOfRange(words, 1, words.length));
		} else {
			dispatch(Bukkit.getConsoleSender(), words);
		}
	}

	private static Player player(String name) {
		return Bukkit.getWorlds().get(0).getPlayers().stream().filter(p -> p.getName().equals(name)).findFirst().get();
	}

	private static void dispatch(CommandSender sender, String[] words) {
		String label = words[0].replace("/", "");
		// Bukkit first tests the command's plugin.yml permission, if any; this stub calls
		// onCommand without that test.
		if (commands.containsKey(label) && Bukkit.getPluginManager().isPluginEnabled(plugin.getName())) {
			if (!plugin.onCommand(sender, new Command(), label, Arrays.copyOfRange(words, 1, words.length))) {
				// Bukkit sends the command's plugin.yml usage text here, with <command> replaced
				// by the label; this stub always sends /label.
				sender.sendMessage("/" + label);
			}
		} else {
			sender.sendMessage("Unknown command.");
		}
	}
}
