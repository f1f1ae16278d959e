// Sustituto de Command de Bukkit.
package org.bukkit.command;

public class Command {

    private final String name;
    private CommandExecutor executor;

    public Command(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    public void execute(CommandSender sender, String[] args) {
        try {
            // The returned boolean is ignored here, whereas Bukkit shows the usage message when it
            // is false.
            executor.onCommand(sender, this, name, args);
        } catch (RuntimeException e) {
            e.printStackTrace();
            sender.sendMessage("Error interno en el comando.");
        }
    }
}
