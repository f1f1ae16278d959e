/*
 * Keeps player accounts in users.yml and handles the four auth commands. Accounts sit in a YAML
 * tree under users.<lowercased name>.password. The tree is held in memory and written to disk
 * after each change. Sessions are a separate in-memory set of UUIDs, which does not survive a
 * restart. The listener reads isRegistered and isLogged, and onCommand adds the player to the set
 * after a successful register or login.
 */
package com.syrivik.authsystem.managers;

import com.syrivik.authsystem.AuthPlugin;
import com.syrivik.authsystem.utils.HashUtil;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class UserManager implements CommandExecutor {

    private final File userFile;
    private final YamlConfiguration userConfig;
    /**
     * The set is concurrent because the async chat handler reads it off the main thread.
     * Membership means the player is logged in for the current session.
     */
    private final Set<UUID> loggedIn = ConcurrentHashMap.newKeySet();

    public UserManager(AuthPlugin plugin) {
        userFile = new File(plugin.getDataFolder(), "users.yml");
        // A missing file is created empty, so the load below reads an empty tree. An IOException
        // here is only printed, and loading still goes ahead.
        if (!userFile.exists()) {
            try {
                userFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        userConfig = YamlConfiguration.loadConfiguration(userFile);
    }

    public boolean isRegistered(String playerName) {
        // Lowercasing makes the lookup ignore case: "Steve" and "steve" both check users.steve.
        // onCommand already passes lowercased names, so lowercasing them again changes nothing.
        return userConfig.contains("users." + playerName.toLowerCase());
    }

    public boolean isLogged(Player player) {
        return loggedIn.contains(player.getUniqueId());
    }

    public void setLogged(Player player, boolean state) {
        if (state) {
            loggedIn.add(player.getUniqueId());
        } else {
            loggedIn.remove(player.getUniqueId());
        }
    }

    public void saveUsers() {
        try {
            // Writes the whole in-memory tree over the file. The IOException is rethrown
            // unchecked, so it escapes onCommand.
            userConfig.save(userFile);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (!(sender instanceof Player player)) {
            sender.sendMessage("Solo jugadores pueden usar este comando.");
            return true;
        }

        String name = player.getName().toLowerCase();

        // The switch uses the registered command name, not the typed label, so aliases reach the
        // same case. Every path returns true, so Bukkit never prints a usage line itself.
        switch (cmd.getName().toLowerCase()) {
            case "register" -> {
                if (args.length != 1) {
                    player.sendMessage(ChatColor.RED + "Uso: /register <contraseña>");
                    return true;
                }
                if (isRegistered(name)) {
                    player.sendMessage(ChatColor.RED + "Ya estás registrado.");
                    return true;
                }
                userConfig.set("users." + name + ".password", HashUtil.sha256(args[0]));
                // If this write throws, the in-memory entry is already set but setLogged below
                // never runs, so the player stays logged out.
                saveUsers();
                setLogged(player, true);
                player.sendMessage(ChatColor.GREEN + "¡Registrado y logueado con éxito! Ya puedes jugar.");
            }

            case "login" -> {
                if (args.length != 1) {
                    player.sendMessage(ChatColor.RED + "Uso: /login <contraseña>");
                    return true;
                }
                if (!isRegistered(name)) {
                    player.sendMessage(ChatColor.RED + "No estás registrado. Usa /register <contraseña>");
                    return true;
                }
                String stored = userConfig.getString("users." + name + ".password");
                // Login compares the stored string with the hash of the typed password. A mismatch
                // only sends a message and leaves the set unchanged.
                if (stored.equals(HashUtil.sha256(args[0]))) {
                    setLogged(player, true);
                    player.sendMessage(ChatColor.GREEN + "¡Login exitoso!");
                } else {
                    player.sendMessage(ChatColor.RED + "Contraseña incorrecta.");
                }
            }

            case "changepassword" -> {
                // Only logged-in players get here, because the listener cancels this command until
                // login. The session flag is not changed.
                if (args.length != 2) {
                    player.sendMessage(ChatColor.RED + "Uso: /changepassword <vieja> <nueva>");
                    return true;
                }
                if (!isRegistered(name)) {
                    player.sendMessage(ChatColor.RED + "No estás registrado.");
                    return true;
                }
                String current = userConfig.getString("users." + name + ".password");
                if (!current.equals(HashUtil.sha256(args[0]))) {
                    player.sendMessage(ChatColor.RED + "La contraseña vieja no coincide.");
                    return true;
                }
                userConfig.set("users." + name + ".password", HashUtil.sha256(args[1]));
                saveUsers();
                player.sendMessage(ChatColor.GREEN + "Contraseña cambiada con éxito.");
            }

            case "deleteuser" -> {
                if (!player.hasPermission("auth.delete")) {
                    player.sendMessage(ChatColor.RED + "No tienes permiso para este comando.");
                    return true;
                }
                if (args.length != 1) {
                    player.sendMessage(ChatColor.RED + "Uso: /deleteuser <usuario>");
                    return true;
                }
                String target = args[0].toLowerCase();
                if (!isRegistered(target)) {
                    player.sendMessage(ChatColor.RED + "Ese usuario no está registrado.");
                    return true;
                }
                // Setting users.<target> to null removes the whole section, password included. The
                // loggedIn set is not touched, so an online target stays logged in until it quits.
                userConfig.set("users." + target, null);
                saveUsers();
                player.sendMessage(ChatColor.YELLOW + "Usuario eliminado: " + target);
            }
        }
        return true;
    }
}
