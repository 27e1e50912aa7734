// Stand-in for the Bukkit server API and a server: runs plugin.yml's plug-in on README's console lines.
package org.bukkit;

import java.io.File;
import java.util.*;

import org.bukkit.command.Command;
import org.bukkit.entity.*;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.*;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	public final JavaPlugin plugin;
	private final Map<String, Player> players = new HashMap<>();
	private final PluginManager pluginManager = new PluginManager();

	public Server(File plugins) throws Exception {
		Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).getConstructor().newInstance();
		plugin.init(this, new File(plugins, (String) description.get("name")));
		plugin.onEnable();
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("plugins"));
		Scanner in = new Scanner(System.in);
		while (in.hasNextLine()) {
			server.console(in.nextLine());
		}
		server.plugin.onDisable();
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	/**
	 * Returns every player ever named, joined or not; Bukkit lists only connected players.
	 */
	public Collection<Player> getOnlinePlayers() {
		return players.values();
	}

	public Player player(String name) {
		return players.computeIfAbsent(name, Player::new);
	}

	public void console(String line) throws Exception {
		String[] w = line.trim().split(" +");
		switch (w[0]) {
			case "op" -> player(w[1]).op = true;
			case "perm" -> player(w[1]).permissions.add(w[2]);
			case "join" -> pluginManager.callEvent(new PlayerJoinEvent(player(w[1])));
			case "click" -> pluginManager.callEvent(new PlayerInteractEntityEvent(player(w[1]), player(w[2])));
			case "status" -> System.out.println(player(w[1]));
			case "hit" -> {
				EntityDamageByEntityEvent e = new EntityDamageByEntityEvent(players.containsKey(w[1]) ? player(w[1]) : new Entity(w[1]));
				pluginManager.callEvent(e);
				System.out.println(w[2] + (e.isCancelled() ? " is not hurt by " : " is hurt by ") + w[1]);
			}
			default -> {
				if (w.length > 1 && w[1].startsWith("/")) {
					// Any slash word reaches onCommand, whose result is ignored; Bukkit routes
					// only plugin.yml commands and shows usage on false.
					plugin.onCommand(player(w[0]), new Command(w[1].substring(1)), w[1].substring(1), Arrays.copyOfRange(w, 2, w.length));
				} else {
					System.out.println("Unknown line: " + line);
				}
			}
		}
	}
}
