// Stand-in for the Bukkit API: the zombie that World.spawn creates.
package org.bukkit.entity;

public class Zombie {
}
