// Stands in for the Bukkit API: runs tasks on ticks, 20 to a second.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {

	private final List<BukkitTask> tasks = new ArrayList<>();
	private long currentTick;

	public void scheduleSyncDelayedTask(JavaPlugin plugin, Runnable task, long delay) {
		runTaskTimer(plugin, task, delay, 0);
	}

	/**
	 * Ignores plugin, so null is accepted; Bukkit rejects a null plugin with an exception.
	 */
	public BukkitTask runTaskTimer(JavaPlugin plugin, Runnable task, long delay, long period) {
		BukkitTask scheduled = new BukkitTask(task, currentTick + Math.max(delay, 1), period);
		tasks.add(scheduled);
		return scheduled;
	}

	public void tick(int ticks) {
		for(int i = 0; i < ticks; i++) {
			currentTick++;
			for(BukkitTask task : new ArrayList<>(tasks)) {
				if(!task.cancelled && task.nextRun == currentTick) {
					task.nextRun += task.period;
					task.runnable.run();
				}
			}
			tasks.removeIf(task -> task.cancelled || task.nextRun <= currentTick);
		}
	}
}
