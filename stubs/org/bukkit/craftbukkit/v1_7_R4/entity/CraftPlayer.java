// Stand-in for CraftBukkit's player.
package org.bukkit.craftbukkit.v1_7_R4.entity;

public class CraftPlayer extends org.bukkit.craftbukkit.entity.CraftPlayer {
}
