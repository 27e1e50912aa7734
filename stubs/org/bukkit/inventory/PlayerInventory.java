// Stand-in for the Bukkit server API.
package org.bukkit.inventory;

import org.bukkit.entity.Player;

/**
 * Holds only the hand slot, no contents.
 */
public class PlayerInventory {
	private final Player holder;
	private ItemStack hand;

	public PlayerInventory(Player holder) {
		this.holder = holder;
	}

	public Player getHolder() {
		return holder;
	}

	public ItemStack getItemInHand() {
		return hand;
	}

	public void setItemInHand(ItemStack item) {
		hand = item;
	}
}
