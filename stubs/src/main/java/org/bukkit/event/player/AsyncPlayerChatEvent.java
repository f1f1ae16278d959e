// Sustituto de AsyncPlayerChatEvent de Bukkit.
package org.bukkit.event.player;

/**
 * Carries no message and runs on the calling thread, unlike Bukkit.
 */
public class AsyncPlayerChatEvent extends PlayerEvent {
}
