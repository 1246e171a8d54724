// Stand-in for the Bukkit API, written from this plug-in's calls; no registry here serves the real one.
package org.bukkit;

/** Where a player stands; the stand-in has a single world, so it carries no coordinates. */
public class Location {
}
