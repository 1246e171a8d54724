// Stand-in for the Bukkit API, written from this plug-in's calls; no registry here serves the real one.
package org.bukkit;

import org.bukkit.entity.Player;

public final class Bukkit {
	static Server server;

	/** Sends the message to every online player and prints it on the console. */
	public static void broadcastMessage(String message) {
		System.out.println("[Broadcast] " + message);
		for (Player player : server.players.values()) {
			player.sendMessage(message);
		}
	}
}
