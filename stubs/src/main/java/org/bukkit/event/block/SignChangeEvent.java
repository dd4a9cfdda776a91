// Stand-in for the Bukkit API: the lines set here are what the sign shows.
package org.bukkit.event.block;

import org.bukkit.block.Sign.Block;
import org.bukkit.entity.Player;

public record SignChangeEvent(Player getPlayer, Block getBlock) {
	public String getLine(int index) {
		return getBlock.getState().getLine(index);
	}

	public void setLine(int index, String line) {
		getBlock.getState().lines()[index] = line;
	}
}
