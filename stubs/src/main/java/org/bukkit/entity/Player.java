// Sustituto del jugador de Paper.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.command.CommandSender;

public class Player implements CommandSender {

    private final String name;
    private boolean op;

    public Player(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public UUID getUniqueId() {
        return UUID.nameUUIDFromBytes(name.getBytes());
    }

    public void setOp(boolean op) {
        this.op = op;
    }

    public boolean hasPermission(String permission) {
        // Every permission is granted exactly when op is set, unlike Bukkit's per-permission
        // checks.
        return op;
    }

    @Override
    public void sendMessage(String message) {
        System.out.println("[" + name + "] " + message);
    }

    public void sendActionBar(String message) {
        sendMessage("(barra de acción) " + message);
    }
}
