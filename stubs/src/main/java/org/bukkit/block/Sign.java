// Stand-in for the Bukkit API.
package org.bukkit.block;

public record Sign(String[] lines) {
	public String getLine(int index) {
		return lines[index];
	}

	/**
	 * getState returns the same Sign every call, so edits show at once; Bukkit returns a new
	 * snapshot each time.
	 */
	public record Block(Sign getState) {}
}
