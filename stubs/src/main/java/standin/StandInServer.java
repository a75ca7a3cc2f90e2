/* Stand-in for a Bukkit server: enables the plug-in; one player (arguments: name, permissions, "op") types each line
 * as chat or a /command; the end of input disables the plug-in. */
package standin;

import java.io.File;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class StandInServer implements Server, PluginManager {
	private final List<Listener> listeners = new ArrayList<>();
	private final PrintStream out;
	private final JavaPlugin plugin;
	private boolean enabled = true;

	public static void main(String[] args) throws Exception {
		StandInServer server = new StandInServer(new File("plugins"), System.out);
		Player player = server.join(args);
		Scanner in = new Scanner(System.in);
		while (in.hasNextLine()) {
			server.type(player, in.nextLine());
		}
		server.disablePlugin(server.plugin);
	}

	public StandInServer(File pluginsFolder, PrintStream out) throws Exception {
		this.out = out;
		PluginDescriptionFile description = new PluginDescriptionFile(getClass().getResourceAsStream("/plugin.yml"));
		plugin = (JavaPlugin) Class.forName(description.getMain()).getConstructor().newInstance();
		plugin.init(this, description, new File(pluginsFolder, description.getName()));
		plugin.onEnable();
	}

	public Player join(String... words) {
		List<String> permissions = Arrays.asList(words).subList(1, words.length);
		return new Player() {
			public void sendMessage(String message) {
				out.println(message);
			}

			public String getName() {
				return words[0];
			}

			public boolean hasPermission(String name) {
				return permissions.contains(name);
			}

			public boolean isOp() {
				return permissions.contains("op");
			}
		};
	}

	public void type(Player player, String line) throws Exception {
		if (!line.startsWith("/")) {
			// Listeners run synchronously on the calling thread, whereas Bukkit usually fires this
			// event asynchronously.
			if (!fire(new AsyncPlayerChatEvent(player, line)).isCancelled()) {
				out.println("<" + player.getName() + "> " + line);
			}
		} else if (!fire(new PlayerCommandPreprocessEvent(player, line)).isCancelled()) {
			String[] words = line.substring(1).split(" ");
			// Lookup is by exact name without aliases, while Bukkit matches command names
			// case-insensitively and resolves aliases.
			PluginCommand command = enabled ? plugin.getCommand(words[0]) : null;
			if (command == null) {
				player.sendMessage("Unknown command.");
			} else if (!command.execute(player, words[0], Arrays.copyOfRange(words, 1, words.length))) {
				// Bukkit sends the plugin.yml usage text instead, if there is any.
				player.sendMessage("/" + command.getName());
			}
		}
	}

	private PlayerEvent fire(PlayerEvent event) throws Exception {
		for (Listener listener : enabled ? listeners : List.<Listener>of()) {
			for (Method method : listener.getClass().getMethods()) {
				if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
					method.invoke(listener, event);
				}
			}
		}
		return event;
	}

	public PluginManager getPluginManager() {
		return this;
	}

	public void registerEvents(Listener listener, Plugin owner) {
		// The owner argument is ignored; after disabling, the enabled flag stops the listeners,
		// which are never removed.
		listeners.add(listener);
	}

	public void disablePlugin(Plugin owner) {
		if (enabled) {
			enabled = false;
			plugin.onDisable();
		}
	}
}
