/*
 * Greets each joining player with the configured join message when displayJoinMessage is set,
 * reading the static settings that Main loads in onEnable.
 */
package GarlaRix;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class PlayerListener extends Main implements Listener {
	
	@EventHandler(priority = EventPriority.LOW)
	public void playerJoin(PlayerJoinEvent event) {
		// In debug mode the joining player first sees both loaded settings, before any greeting is
		// sent.
		if (debug == true) {
			event.getPlayer().sendMessage("displayJoinMessage: " + displayJoinMessage);
			event.getPlayer().sendMessage("joinMessage: " + joinMessage);
		}
		
		if (displayJoinMessage == true) {
			if (debug == true) {
				System.out.println("[Happy Halloween 2012] sending join message to: " + event.getPlayer().getName());
			}
			Player player = event.getPlayer();
			if (player != null) {
				player.sendMessage(joinMessage);
			}
		}
		else if (debug == true) {
			System.out.println("[Happy Halloween 2012] join message disabled, not sending");
		}
	}
}
