// Stand-in for the Bukkit API, written from this plug-in's calls; no registry here serves the real one.
package org.bukkit.command;

/** A command that plugin.yml declares. */
public class Command {
	public final String name;

	public Command(String name) {
		this.name = name;
	}
}
