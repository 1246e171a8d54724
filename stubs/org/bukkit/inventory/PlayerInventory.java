// Stand-in for the Bukkit API, written from this plug-in's calls; no registry here serves the real one.
package org.bukkit.inventory;

import org.bukkit.Material;

/** 36 slots; the player holds slot 0. */
public class PlayerInventory {
	private final ItemStack[] slots = new ItemStack[36];

	public ItemStack getItemInHand() {
		return isEmpty(0) ? new ItemStack(Material.AIR, 0) : slots[0];
	}

	public void setItemInHand(ItemStack item) {
		slots[0] = item;
	}

	/** Stores copies: first tops up similar stacks, then fills empty slots; what does not fit is not stored. */
	public void addItem(ItemStack item) {
		int left = item.getAmount();
		int max = item.getType().getMaxStackSize();
		for (int i = 0; i < slots.length && left > 0; i++) {
			if (!isEmpty(i) && slots[i].isSimilar(item)) {
				int moved = Math.min(left, max - slots[i].getAmount());
				if (moved > 0) {
					slots[i].setAmount(slots[i].getAmount() + moved);
					left -= moved;
				}
			}
		}
		for (int i = 0; i < slots.length && left > 0; i++) {
			if (isEmpty(i)) {
				slots[i] = item.clone();
				slots[i].setAmount(Math.min(left, max));
				left -= slots[i].getAmount();
			}
		}
	}

	public ItemStack[] getContents() {
		return slots.clone();
	}

	private boolean isEmpty(int slot) {
		return slots[slot] == null || slots[slot].getType() == Material.AIR;
	}
}
