// Stand-in for CraftBukkit's player.
package org.bukkit.craftbukkit.v1_9_R1.entity;

public class CraftPlayer extends org.bukkit.craftbukkit.entity.CraftPlayer {
}
