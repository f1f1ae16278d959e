// Sustituto de PlayerCommandPreprocessEvent de Bukkit.
package org.bukkit.event.player;

public class PlayerCommandPreprocessEvent extends PlayerEvent {

    /**
     * Fixed here; Bukkit's event also has setMessage.
     */
    private final String message;

    public PlayerCommandPreprocessEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
