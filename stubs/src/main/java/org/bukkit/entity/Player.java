// Stand-in for the Bukkit API: a player; what it is sent or given is printed.
package org.bukkit.entity;

import java.util.*;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;

public class Player implements CommandSender {
	private final String name;
	private final World world;
	private final List<String> permissions;

	public Player(String name, String world, List<String> permissions) {
		this.name = name;
		this.world = new World(world);
		this.permissions = permissions;
	}

	public World getWorld() {
		return world;
	}

	public UUID getUniqueId() {
		return UUID.nameUUIDFromBytes(name.getBytes());
	}

	public boolean hasPermission(String permission) {
		return permissions.contains(permission);
	}

	public void sendMessage(String message) {
		System.out.println("[" + name + "] " + message);
	}

	public Inventory getInventory() {
		return item -> System.out.println("[" + name + "] + " + item.amount() + " " + item.type());
	}

	public boolean performCommand(String command) {
		return Bukkit.dispatchCommand(this, command);
	}

	/**
	 * Does nothing here, whereas in Bukkit it resends the inventory to the client.
	 */
	public void updateInventory() {}

	public record World(String getName) {}

	public interface Inventory {
		void addItem(ItemStack item);
	}
}
