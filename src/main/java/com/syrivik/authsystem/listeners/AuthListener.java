/*
 * Blocks players who have not logged in. On join it tells them whether to register or log in.
 * While their UUID is not in UserManager's logged-in set, it cancels movement, interaction, chat,
 * and every command except /login and /register. Quitting clears the flag, so each new session
 * starts blocked again.
 */
package com.syrivik.authsystem.listeners;

import com.syrivik.authsystem.managers.UserManager;

import org.bukkit.ChatColor;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class AuthListener implements Listener {
    private final UserManager userManager;

    public AuthListener(UserManager userManager) {
        this.userManager = userManager;
    }

    @EventHandler
    public void onJoin(PlayerJoinEvent e) {
        if (!userManager.isRegistered(e.getPlayer().getName())) {
            e.getPlayer().sendMessage(ChatColor.GREEN + "¡Bienvenido! Regístrate con /register <contraseña>");
        } else {
            e.getPlayer().sendMessage(ChatColor.GREEN + "Bienvenido de nuevo! Inicia sesión con /login <contraseña>");
        }
    }

    @EventHandler
    public void onMove(PlayerMoveEvent e) {
        // Every move event is cancelled, which holds the player in place. The action bar hint is
        // sent again on each event, and it chooses register or login by whether users.yml holds an
        // entry for the name.
        if (!userManager.isLogged(e.getPlayer())) {
            e.setCancelled(true);
            // Enviar ActionBar si no ha hecho login o register aún
            if (!userManager.isRegistered(e.getPlayer().getName())) {
                e.getPlayer().sendActionBar(ChatColor.YELLOW + "Debes registrarte con /register <contraseña>");
            } else {
                e.getPlayer().sendActionBar(ChatColor.YELLOW + "Debes iniciar sesión con /login <contraseña>");
            }
        }
    }

    @EventHandler
    public void onInteract(PlayerInteractEvent e) {
        if (!userManager.isLogged(e.getPlayer())) {
            e.setCancelled(true);
        }
    }

    @EventHandler
    public void onChat(AsyncPlayerChatEvent e) {
        // Chat events arrive off the main server thread. isLogged reads a concurrent set, so this
        // check needs no extra locking.
        if (!userManager.isLogged(e.getPlayer())) {
            e.setCancelled(true);
            e.getPlayer().sendMessage(ChatColor.RED + "Debes iniciar sesión para chatear.");
        }
    }

    @EventHandler
    public void onCommand(PlayerCommandPreprocessEvent e) {
        // The regex must match the whole message and ignores case. "/login abc" and "/REGISTER"
        // pass, while "/loginx" and "/changepassword a b" are cancelled.
        if (!userManager.isLogged(e.getPlayer()) && !e.getMessage().matches("(?i)/(login|register)(\\s.*)?")) {
            e.setCancelled(true);
            e.getPlayer().sendMessage(ChatColor.RED + "Debes iniciar sesión para usar comandos.");
        }
    }

    @EventHandler
    public void onQuit(PlayerQuitEvent e) {
        // Only the session flag is cleared. The stored account stays in users.yml.
        userManager.setLogged(e.getPlayer(), false);
    }
}
