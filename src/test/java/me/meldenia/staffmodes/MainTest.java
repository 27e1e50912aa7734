/*
 * Drives the plug-in through the Server class: each test starts a server on a per-test temporary
 * plugins folder and replays console lines such as "op Al", "perm Cy mode.admin", "join Bo",
 * "click Di Bo" or "Al /mod". It then checks the players' flags, hidden names, open inventory and
 * messages, or the saved config. Players are created on first mention, so line order decides who
 * exists when someone is hidden.
 */
package me.meldenia.staffmodes;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.bukkit.*;
import org.bukkit.entity.*;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class MainTest {
	@TempDir
	File plugins;
	Server server;

	/**
	 * Each call builds a new server and player map on the same per-test folder, so it reloads
	 * config saved earlier in the test, and older Player objects no longer belong to it.
	 */
	Player start(String name, String... lines) throws Exception {
		server = new Server(plugins);
		for (String line : lines) {
			server.console(line);
		}
		return server.player(name);
	}

	void told(String name, String text) {
		List<String> messages = server.player(name).messages;
		// An empty message list fails with an index exception, not an assertion; the expected text
		// doubles as the failure message.
		assertTrue(messages.get(messages.size() - 1).endsWith(text), text);
	}

	boolean hurts(Entity damager) throws Exception {
		// The event names only the damager, so the result tests who hits, whatever the target.
		EntityDamageByEntityEvent e = new EntityDamageByEntityEvent(damager);
		server.getPluginManager().callEvent(e);
		return !e.isCancelled();
	}

	@Test
	public void enable() throws Exception {
		start("Al", "op Al", "Al /mod", "join Al");
		assertEquals("ModMode: [Al]\nAdminMode: []\nTrollMode: []\n", Files.readString(new File(plugins, "StaffModes/config.yml").toPath()));
		told("Al", "You are in mode mode!");
		start("Al");
		// After restarting on the saved file, ModMode is expected to hold one empty string rather
		// than Al.
		assertEquals(List.of(""), server.plugin.getConfig().getStringList("ModMode"));
	}

	@Test
	public void mod() throws Exception {
		Player al = start("Al", "Bo /mod", "op Al", "Al /mod", "op Cy", "Cy /admin", "Cy /mod");
		told("Al", "You are now in mod mode!");
		// Bo was named in the first line, so he already exists when Al enters mod mode.
		assertTrue(al.allowFlight && al.flying && server.player("Bo").hides.contains("Al"));
		assertEquals(List.of("Al"), server.plugin.getConfig().getStringList("ModMode"));
		server.console("Al /mod");
		assertTrue(!al.allowFlight && !al.flying && server.player("Bo").hides.isEmpty());
		told("Bo", "You do not have permissions to this command!");
		told("Cy", "Please exit Admin Mode first!");
	}

	@Test
	public void admin() throws Exception {
		Player cy = start("Cy", "perm Cy mode.admin", "Cy /admin", "op Di", "Di /troll", "Di /admin");
		assertTrue(cy.gameMode == GameMode.CREATIVE && cy.allowFlight);
		server.console("Cy /admin");
		assertTrue(cy.gameMode == GameMode.SURVIVAL && !cy.allowFlight && !cy.canPickupItems);
		told("Di", "Please exit Troll Mode first!");
	}

	@Test
	public void troll() throws Exception {
		Player di = start("Di", "op Al", "op Di", "Di /troll", "Al /mod", "Al /troll");
		assertTrue(di.gameMode == GameMode.CREATIVE && server.player("Al").hides.contains("Di"));
		assertEquals("BLAZE_ROD " + ChatColor.RED + "Troll" + ChatColor.WHITE + " Stick", String.valueOf(di.getItemInHand()));
		// Index 1 assumes Al got exactly one message, from his /mod, before this refusal.
		assertTrue(server.player("Al").messages.get(1).endsWith("Please exit Mod Mode first!"));
	}

	@Test
	public void trollStickNeedsStickAndNode() throws Exception {
		Player di = start("Di", "op Di", "Di /troll", "click Di Bo", "perm Ed mode.trollstick", "click Ed Bo",
				"perm Fe mode.troll", "Fe /troll", "click Fe Bo");
		assertSame(server.player("Bo").getInventory(), di.open);
		assertNull(server.player("Ed").open);
		assertNull(server.player("Fe").open);
	}

	@Test
	public void join() throws Exception {
		Player bo = start("Bo", "op Cy", "Cy /admin", "join Cy", "join Bo");
		told("Cy", "You are in admin mode!");
		assertTrue(bo.messages.isEmpty());
	}

	@Test
	public void hitsStoppedOnlyInModAndAdminMode() throws Exception {
		Player al = start("Al", "op Al", "Al /mod", "op Cy", "Cy /admin", "op Di", "Di /troll");
		assertFalse(hurts(al));
		told("Al", "You may not attack players in this mode!");
		assertFalse(hurts(server.player("Cy")));
		assertTrue(hurts(server.player("Di")));
		assertTrue(hurts(new Entity("Zombie")));
	}
}
