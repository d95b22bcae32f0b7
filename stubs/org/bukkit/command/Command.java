// Stand-in for a Bukkit command, as handed to onCommand.
package org.bukkit.command;

public class Command {
}
