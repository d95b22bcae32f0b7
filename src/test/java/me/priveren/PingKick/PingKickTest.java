/*
 * Runs the plug-in end to end on the stub server and compares what it prints. start boots the
 * server at a given Minecraft version and returns the config left on disk. say feeds console lines
 * or ticks and returns only the output they caused. setUp deletes the config before each test, so
 * a test that wants its own config writes it before start.
 */
package me.priveren.PingKick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.bukkit.Bukkit;
import org.junit.Before;
import org.junit.Test;

public class PingKickTest {
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private final File config = new File("plugins/PingKick/config.yml");

	@Before
	public void setUp() throws Exception {
		System.setOut(new PrintStream(out, true, "UTF-8"));
		config.delete();
	}

	private String start(String version) throws Exception {
		org.bukkit.craftbukkit.Main.start(version);
		return new String(Files.readAllBytes(config.toPath()), "UTF-8");
	}

	// the console lines' output; "check" waits the 200 ticks of one check
	private String say(String... lines) throws Exception {
		// Clearing first makes the result cover only these lines, not start's output or earlier
		// calls.
		out.reset();
		for (String line : lines) {
			if (line.equals("check")) {
				for (int tick = 0; tick < 200; tick++) {
					Bukkit.getScheduler().tick();
				}
			} else {
				org.bukkit.craftbukkit.Main.console(line);
			}
		}
		// Trimming drops the last newline, so a single message compares without it and no output
		// gives an empty string.
		return out.toString("UTF-8").trim();
	}

	@Test
	public void enableWritesDefaultConfig() throws Exception {
		assertTrue(start("1.12.2").startsWith("maxPing: 300\ngiveKickWarning: true\n"));
	}

	@Test
	public void unsupportedVersionDisablesThePlugin() throws Exception {
		org.bukkit.craftbukkit.Main.start("1.13.2");
		assertTrue(out.toString("UTF-8").endsWith("§4[PingKick] Error: Disabling\n"));
		assertEquals("Unknown command.", say("ping"));
	}

	@Test
	public void existingConfigKeepsValuesAndGainsNoperm() throws Exception {
		config.getParentFile().mkdirs();
		Files.write(config.toPath(), "maxPing: 150\nlanguage:\n  ping: R&&D &6%ping%\n".getBytes("UTF-8"));
		String yaml = start("1.12.2");
		assertTrue(yaml.contains("maxPing: 150") && yaml.contains("noperm: '&cYou do not"));
		// The file's language.ping value R&&D &6%ping% is expected back as R&D §67 for Eve's ping
		// of 7.
		assertEquals("Eve joined the game\n[PingKick] R&D §67", say("join Eve 7", "ping Eve"));
		assertEquals("§c[PingKick] Language field missing: usage\n[PingKick] error", say("ping"));
		Files.write(config.toPath(), "maxPing: [\n".getBytes("UTF-8"));
		// Invalid YAML must leave the file exactly as it was written.
		assertEquals("maxPing: [\n", start("1.12.2"));
	}

	@Test
	public void playerPingNeedsPermission() throws Exception {
		start("1.12.2");
		// Words after the ping are the stub player's permissions, and op makes the player an
		// operator.
		say("join Al 42 pingkick.cmd", "join Bo 80");
		assertEquals("[to Al] §6Ping: §742", say("Al: /ping"));
		assertEquals("[to Bo] §cYou do not have permission to do that.", say("Bo: /ping"));
	}

	@Test
	public void pingOfANamedPlayer() throws Exception {
		start("1.12.2");
		say("join Cy 42 pingkick.cmd", "join Di 80");
		assertEquals("[to Cy] §6Ping: §780", say("Cy: /ping Di"));
		assertEquals("[PingKick] §6Ping: §780", say("ping Di"));
		assertEquals("[PingKick] §cThat player could not be found.", say("ping Nobody"));
		assertEquals("[PingKick] Usage: /ping <player>", say("ping"));
	}

	@Test
	public void highPingIsNotedWarnedThenKickedWithAnAdvert() throws Exception {
		start("1.12.2");
		say("join Slow 500", "join Drop 500", "join Vip 500 pingkick.void", "join Op 20 op");
		Pinger.getJoinDelay().replaceAll((player, until) -> 0L);
		assertEquals("", say("check"));
		// After two checks at 500 only Slow is warned, since Drop's ping was 20 at the second
		// check.
		assertTrue(say("lag Drop 20", "check").matches("\\[to Slow\\] §cWarning: [^\n]*"));
		String kicked = say("lag Drop 500", "check");
		assertTrue(kicked.startsWith("Slow was kicked: §cKicked: §7Ping too high\n[to Vip] " + Pinger.ads[0]));
		assertTrue(kicked.endsWith("[to Op] " + Pinger.ads[0] + "\n[to Op] §7Remove these ads by downloading any of PluginDev's premium plugins."));
		// Drop returned to 500 at the third check, so its kick comes two checks after Slow's, with
		// ads[1].
		assertTrue(say("check", "check").contains("Drop was kicked: §cKicked: §7Ping too high\n[to Vip] " + Pinger.ads[1]));
	}

	// the join grace resets a high ping instead of counting it, through each version's Ping1_x and CraftPlayer
	@Test
	public void joinGraceResetsPingOnEachVersion() throws Exception {
		// The stub's package table maps 1.9.4 to v1_9_R2 and 1.9.2 to v1_9_R1.
		for (String version : new String[] {"1.7.10", "1.8.8", "1.9.2", "1.9.4", "1.10.2", "1.11.2", "1.12.2"}) {
			start(version);
			// Each pass calls start again, which replaces the stub world, so V joins alone; the
			// version labels a failing assertion.
			assertEquals(version, "V joined the game\n[PingKick] §6Ping: §7500\n[PingKick] §6Ping: §70", say("join V 500", "ping V", "check", "check", "check", "ping V"));
		}
	}
}
