// Stand-in for the Bukkit API: runs once the server's clock has moved on.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable {
	public long due;

	/**
	 * The plugin is ignored and nothing is returned, unlike Bukkit, which returns a BukkitTask.
	 */
	public void runTaskLater(JavaPlugin plugin, long ticks) {
		due = Bukkit.ticks + ticks;
		Bukkit.tasks.add(this);
	}
}
