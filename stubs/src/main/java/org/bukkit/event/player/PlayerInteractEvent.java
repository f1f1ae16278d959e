// Sustituto de PlayerInteractEvent de Bukkit.
package org.bukkit.event.player;

public class PlayerInteractEvent extends PlayerEvent {
}
