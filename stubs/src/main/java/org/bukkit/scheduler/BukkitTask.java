// Stands in for the Bukkit API: a scheduled task.
package org.bukkit.scheduler;

public class BukkitTask {

	final Runnable runnable;
	final long period;
	long nextRun;
	boolean cancelled;

	BukkitTask(Runnable runnable, long nextRun, long period) {
		this.runnable = runnable;
		this.nextRun = nextRun;
		this.period = period;
	}

	public void cancel() {
		cancelled = true;
	}
}
