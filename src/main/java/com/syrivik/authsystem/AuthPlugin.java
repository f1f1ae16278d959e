/*
 * Starts and stops the authentication plugin. On enable it keeps a static handle to itself, builds
 * one UserManager that runs all four commands, and gives that same manager to the event listener,
 * so commands and event checks share one login state.
 */
package com.syrivik.authsystem;

import com.syrivik.authsystem.listeners.AuthListener;
import com.syrivik.authsystem.managers.UserManager;

import org.bukkit.plugin.java.JavaPlugin;

public class AuthPlugin extends JavaPlugin {

    private static AuthPlugin instance;
    private UserManager userManager;

    @Override
    public void onEnable() {
        // The instance is assigned before anything else, so getInstance returns this plugin for
        // any code that runs during enable. Before onEnable runs, it returns null.
        instance = this;
        saveDefaultConfig();

        // Only one manager is built. A second one would load users.yml again into its own tree and
        // keep its own logged-in set.
        userManager = new UserManager(this);

        // Registrar comandos
        this.getCommand("register").setExecutor(userManager);
        // Bukkit's getCommand returns null for a name the plugin does not declare, so each of
        // these names must exist in the plugin descriptor.
        this.getCommand("login").setExecutor(userManager);
        this.getCommand("changepassword").setExecutor(userManager);
        this.getCommand("deleteuser").setExecutor(userManager);

        // Registrar listeners
        this.getServer().getPluginManager().registerEvents(new AuthListener(userManager), this);

        getLogger().info("AuthSystem habilitado ✅");
    }

    @Override
    public void onDisable() {
        getLogger().info("AuthSystem deshabilitado ❌");
    }

    public static AuthPlugin getInstance() {
        return instance;
    }
}
