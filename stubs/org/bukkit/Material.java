// Stand-in for the Bukkit API, written from this plug-in's calls; no registry here serves the real one.
package org.bukkit;

public enum Material {
	AIR, EMERALD, BREAD, MILK_BUCKET(1), BAKED_POTATO, GRILLED_PORK, COOKED_BEEF, COOKED_CHICKEN, CARROT_ITEM,
	APPLE, POTATO_ITEM, SPONGE, BLAZE_ROD, GOLD_NUGGET, GOLDEN_APPLE;

	private final int maxStackSize;

	Material() {
		this(64);
	}

	Material(int maxStackSize) {
		this.maxStackSize = maxStackSize;
	}

	public int getMaxStackSize() {
		return maxStackSize;
	}
}
