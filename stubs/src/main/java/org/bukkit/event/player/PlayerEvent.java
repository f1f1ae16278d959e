// Sustituto de PlayerEvent de Bukkit.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerEvent {

    private Player player;
    private boolean cancelled;

    public PlayerEvent setPlayer(Player player) {
        this.player = player;
        return this;
    }

    public Player getPlayer() {
        return player;
    }

    /**
     * Here even join and quit events can be cancelled, unlike in Bukkit.
     */
    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }
}
