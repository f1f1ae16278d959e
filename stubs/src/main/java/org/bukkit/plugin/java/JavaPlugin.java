// Sustituto de JavaPlugin de Bukkit.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.Command;

public class JavaPlugin {

    private Server server;
    private String name;
    private Map<String, Command> commands;

    public void init(Server server, String name, Map<String, Command> commands) {
        this.server = server;
        this.name = name;
        this.commands = commands;
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    public File getDataFolder() {
        return new File("plugins", name);
    }

    public void saveDefaultConfig() {
        File config = new File(getDataFolder(), "config.yml");
        if (!config.exists()) {
            getDataFolder().mkdirs();
            try {
                Files.copy(getClass().getResourceAsStream("/config.yml"), config.toPath());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public Command getCommand(String name) {
        return commands.get(name);
    }

    public Logger getLogger() {
        // A plain Logger named after the plugin, whereas Bukkit's plugin logger adds a [name]
        // prefix to each message.
        return Logger.getLogger(name);
    }

    public Server getServer() {
        return server;
    }
}
