// Stand-in for Bukkit's scheduler: repeating sync tasks, run by tick() when due.
package org.bukkit.scheduler;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
	// each task's ticks until it runs, and its period
	private final Map<Runnable, long[]> tasks = new LinkedHashMap<Runnable, long[]>();

	/**
	 * Re-adding a Runnable replaces it; Bukkit would run both.
	 */
	public int scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable task, long delay, long period) {
		tasks.put(task, new long[] {delay, period});
		return tasks.size();
	}

	public void tick() {
		for (Map.Entry<Runnable, long[]> task : tasks.entrySet()) {
			long[] times = task.getValue();
			if (--times[0] <= 0) {
				times[0] = times[1];
				task.getKey().run();
			}
		}
	}
}
