// Sustituto de PlayerJoinEvent de Bukkit.
package org.bukkit.event.player;

public class PlayerJoinEvent extends PlayerEvent {
}
