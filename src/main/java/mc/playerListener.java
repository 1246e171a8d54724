/*
 * Broadcasts a join announcement to every player when a player whose name matches one of two fixed
 * names, ignoring case, joins, using Main's static broadcastString.
 */
package mc;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class playerListener implements Listener {
	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent e) {
		if(e.getPlayer().getName().equalsIgnoreCase("DevUser01") || e.getPlayer().getName().equalsIgnoreCase("SampleStudio")) {
			Main.broadcastString("§c§l[*] §eDeveloper §2" + e.getPlayer().getName() + " §ejoined the game!");
		}
	}
}
