// Stand-in for the Bukkit API: the materials config.yml names.
package org.bukkit;

/**
 * Only these eight materials exist here; Bukkit's enum has many more.
 */
public enum Material {
	STONE_SWORD, BREAD, LEATHER_CHESTPLATE, TORCH, DIAMOND_SWORD, GOLDEN_APPLE, DIAMOND_CHESTPLATE, ENDER_PEARL;

	public static Material getMaterial(String name) {
		try {
			return valueOf(name);
		} catch (IllegalArgumentException e) {
			return null;
		}
	}
}
