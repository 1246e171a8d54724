// Stand-in for the Bukkit API, written from this plug-in's calls; no registry here serves the real one.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.permissions.Permission;

/** A player; what it is sent and hears is kept in order in {@code received} and printed. */
public class Player implements CommandSender {
	private final String name;
	private final PlayerInventory inventory = new PlayerInventory();
	private final Location location = new Location();
	private boolean op;
	public final Set<String> permissions = new HashSet<String>();
	public final List<String> received = new ArrayList<String>();

	public Player(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public boolean isOp() {
		return op;
	}

	public void setOp(boolean op) {
		this.op = op;
	}

	/** An op holds every permission; anyone else holds what was granted. */
	public boolean hasPermission(Permission permission) {
		return op || permissions.contains(permission.getName());
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public ItemStack getItemInHand() {
		return inventory.getItemInHand();
	}

	public void setItemInHand(ItemStack item) {
		inventory.setItemInHand(item);
	}

	public Location getLocation() {
		return location;
	}

	public void playSound(Location location, Sound sound, float volume, float pitch) {
		receive("(sound " + sound + ")");
	}

	@Override
	public void sendMessage(String message) {
		receive(message);
	}

	private void receive(String line) {
		received.add(line);
		System.out.println(name + " <- " + line);
	}
}
