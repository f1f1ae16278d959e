// Sustituto de ChatColor de Bukkit.
package org.bukkit;

public class ChatColor {

    /**
     * Plain strings here; in Bukkit these are enum constants whose toString gives these codes.
     */
    public static final String GREEN = "§a";
    public static final String YELLOW = "§e";
    public static final String RED = "§c";
}
