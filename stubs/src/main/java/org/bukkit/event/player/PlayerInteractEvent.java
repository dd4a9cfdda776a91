// Stand-in for the Bukkit API.
package org.bukkit.event.player;

import org.bukkit.block.Sign.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;

public record PlayerInteractEvent(Player getPlayer, Action getAction, Block getClickedBlock) {}
