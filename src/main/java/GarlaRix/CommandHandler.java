/*
 * Routes the plugin's two commands: /nohalloween toggles the sending player on or off the shared
 * exclusion list in Main, and /halloween fires the prank on one named online player or on a random
 * player who is not excluded. Both handlers use the static settings and helpers inherited from
 * Main, which onEnable fills from the config. Each handler reports its outcome to the sender in
 * colored chat.
 */
package GarlaRix;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandHandler extends Main implements CommandExecutor {
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {

		if (cmd.getName().equals("nohalloween") == true) { //nohalloween command
			return noHalloweenCommand(sender, args);
		}
		else if (cmd.getName().equals("halloween") == true) { //halloween command
			return halloweenEventCommand(sender, args);
		}
		// Any other command name is broadcast to all online players and false is returned, which
		// makes Bukkit show the command's usage text.
		Bukkit.broadcastMessage(cmd.getName());
		return false;
	}
	
	public boolean noHalloweenCommand(CommandSender sender, String[] args) { //!nohalloween
		if (sender instanceof Player) {
			if (sender.hasPermission("halloween.nohalloween")) {
				// toggleNoHalloween returns true when the player was just added to the list and
				// false when removed, so the message always states the new state.
				boolean excluded = toggleNoHalloween(((Player) sender));
				if (excluded == true) {
					sender.sendMessage(ChatColor.GREEN + "You are now excluded from Halloween events!");
					return true;
				}
				else {
					sender.sendMessage(ChatColor.GREEN + "You are now included in Halloween events!");
					return true;
				}
			}
			else {
				sender.sendMessage(ChatColor.RED + "You don't have permission to do this!");
				return true;
			}
		}
		else {
			sender.sendMessage(ChatColor.RED + "You must be a player to use this command!");
			return true;
		}
	}
	
	public boolean halloweenEventCommand(CommandSender sender, String[] args) { //!halloween [player]
		if (debug == true) {System.out.println("[Happy Halloween 2012] " + sender.getName() + " executed /halloween");}
		//permission
		if (sender.hasPermission("halloween.trigger")) {
			//has permission
			if (args.length >= 1) { //trigger on target player
				if (debug == true) {System.out.println("[Happy Halloween 2012] target given");}
				// Both lookups match names that start with the argument, case-sensitively. With
				// Steve and Stevie online, "Ste" and even "Steve" give two matches and are
				// refused, while "Stevi" names Stevie alone.
				Player target = findPlayer(args[0]);
				int matches = numberOfMatches(args[0]);
				if ((target != null) && (matches <= 1)) {
					//has permission && target provided && <= 1 match
					if (debug == true) {System.out.println("[Happy Halloween 2012] running event on: " + target.getName());}
					// halloweenEvent returns false only when the target is on the exclusion list,
					// so an opted-out player can still be named here but no effect runs.
					if (halloweenEvent(target) == true) {
						sender.sendMessage(ChatColor.GREEN + target.getName() + " has been pranked!");
					}
					else {
						sender.sendMessage(ChatColor.RED + target.getName() + " is excluded from Halloween events!");
					}
					return true;
				}
				else if (matches > 1) {
					//has permission && target provided && > 1 match
					if (debug == true) {Bukkit.getServer().getLogger().info("[Happy Halloween 2012] too many matches for given player name: \"" + args[0] + "\"");}
					sender.sendMessage(ChatColor.RED + "Too many possible matches!");
					return true;
				}
				else if (target == null) {
					//has permission && target provided && no player found
					if (debug == true) {Bukkit.getServer().getLogger().info("[Happy Halloween 2012] player not found: \"" + args[0] + "\"");}
					sender.sendMessage(ChatColor.RED + "\"" + args[0] + "\" was not found!");
					return true;
				}
			}
			else {
				//has permission && no target provided
				boolean returned = halloweenEvent();
				// Without an argument, halloweenEvent picks a random online player not on the list
				// and returns false only when no such player exists.
				if (returned == true) {
					//has permission && no target provided && target found
					sender.sendMessage(ChatColor.GREEN + "Halloween events triggered!");
					return true;
				}
				else if (returned == false) {
					sender.sendMessage(ChatColor.RED + "There are no players to target!");
					return true;
				}
			}
			return false;
		}
		else  {
			//doesn't have permission
			if (debug == true) {Bukkit.getServer().getLogger().info("[Happy Halloween 2012] " + sender.getName() + " was denied access");}
			sender.sendMessage(ChatColor.RED + "You don't have permission to do this!");
			return true;
		}
	}
}
