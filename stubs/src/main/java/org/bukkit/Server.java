// Sustituto del servidor de Paper.
package org.bukkit;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {

    private static final Map<String, String> EVENTS = Map.of("join", "PlayerJoinEvent", "quit", "PlayerQuitEvent",
            "move", "PlayerMoveEvent", "interact", "PlayerInteractEvent", "chat", "AsyncPlayerChatEvent");
    private final List<Listener> listeners = new ArrayList<>();

    public Server getPluginManager() {
        return this;
    }

    public void registerEvents(Listener listener, JavaPlugin plugin) {
        listeners.add(listener);
    }

    private PlayerEvent call(PlayerEvent event) throws Exception {
        for (Listener listener : listeners) {
            for (Method method : listener.getClass().getMethods()) {
                // Each public @EventHandler method whose first parameter accepts the event runs in
                // registration order, with no priority or ignoreCancelled handling as Bukkit has.
                if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
                    method.invoke(listener, event);
                }
            }
        }
        return event;
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server();
        Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
        Map<String, Command> commands = new HashMap<>();
        for (Object name : ((Map<?, ?>) description.get("commands")).keySet()) {
            commands.put(name.toString(), new Command(name.toString()));
        }
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getConstructor().newInstance();
        plugin.init(server, (String) description.get("name"), commands);
        plugin.onEnable();

        Map<String, Player> players = new HashMap<>();
        Scanner in = new Scanner(System.in);
        while (in.hasNextLine()) {
            String line = in.nextLine();
            String[] words = line.trim().split("\\s+");
            if (words.length < 2) {
                continue;
            }
            Player player = players.computeIfAbsent(words[0], Player::new);
            Command command = commands.get(words[1].substring(1));
            if (words[1].startsWith("/") && command != null) {
                CommandSender sender = words[0].equals("console") ? System.out::println : player;
                // Only player commands fire PlayerCommandPreprocessEvent, and a cancelled one
                // skips the command; console lines run directly, whereas Bukkit fires
                // ServerCommandEvent for them.
                if (sender != player || !server.call(new PlayerCommandPreprocessEvent(line.substring(line.indexOf('/')))
                        .setPlayer(player)).isCancelled()) {
                    command.execute(sender, Arrays.copyOfRange(words, 2, words.length));
                }
            } else if (words[1].equals("op")) {
                player.setOp(true);
            } else if (EVENTS.containsKey(words[1])) {
                PlayerEvent event = server.call(((PlayerEvent) Class.forName("org.bukkit.event.player."
                        + EVENTS.get(words[1])).getConstructor().newInstance()).setPlayer(player));
                System.out.println(line + (event.isCancelled() ? " -> cancelado" : " -> permitido"));
            }
        }
        plugin.onDisable();
    }
}
