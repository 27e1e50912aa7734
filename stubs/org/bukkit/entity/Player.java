// Stand-in for the Bukkit server API. It keeps the state the console shows.
package org.bukkit.entity;

import java.util.*;

import org.bukkit.GameMode;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.*;

public class Player extends Entity implements CommandSender {
	public boolean op, allowFlight, flying, canPickupItems = true;
	public GameMode gameMode = GameMode.SURVIVAL;
	public PlayerInventory open;
	public final Set<String> permissions = new HashSet<>(), hides = new TreeSet<>();
	public final List<String> messages = new ArrayList<>();
	private final PlayerInventory inventory = new PlayerInventory(this);

	public Player(String name) {
		super(name);
	}

	/**
	 * Op passes every node here; in Bukkit, ops are refused nodes declared with a default of false
	 * or not op.
	 */
	public boolean hasPermission(String node) {
		return op || permissions.contains(node);
	}

	public void sendMessage(String message) {
		messages.add(message);
		System.out.println("[" + getName() + "] " + message);
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public ItemStack getItemInHand() {
		return inventory.getItemInHand();
	}

	public void openInventory(PlayerInventory inventory) {
		open = inventory;
	}

	public void hidePlayer(Player player) {
		hides.add(player.getName());
	}

	public void showPlayer(Player player) {
		hides.remove(player.getName());
	}

	public void setAllowFlight(boolean flight) {
		allowFlight = flight;
	}

	public void setFlying(boolean value) {
		flying = value;
	}

	public void setGameMode(GameMode mode) {
		gameMode = mode;
	}

	public void setCanPickupItems(boolean pickup) {
		canPickupItems = pickup;
	}

	public String toString() {
		ItemStack hand = getItemInHand();
		return getName() + " gameMode=" + gameMode + " allowFlight=" + allowFlight + " flying=" + flying
				+ " canPickupItems=" + canPickupItems + " hides=" + hides + " hand=" + (hand == null ? "none" : hand)
				+ " open=" + (open == null ? "none" : "inventory of " + open.getHolder().getName());
	}
}
