// Sustituto de PlayerMoveEvent de Bukkit.
package org.bukkit.event.player;

public class PlayerMoveEvent extends PlayerEvent {
}
