// Stand-in for the Bukkit API: a command that a plugin.yml declares.
package org.bukkit.command;

public class Command {
	private final String name;
	private final String usage;
	private CommandExecutor executor;

	public Command(String name, String usage) {
		this.name = name;
		this.usage = usage;
	}

	public String getName() {
		return name;
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	// Runs the command, and sends the usage text when the executor returns false.
	public void execute(CommandSender sender, String label, String[] args) {
		if (executor.onCommand(sender, this, label, args) == false) {
			sender.sendMessage(usage.replace("<command>", label));
		}
	}
}
