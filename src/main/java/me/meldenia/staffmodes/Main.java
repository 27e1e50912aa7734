/*
 * A Bukkit plugin that keeps three staff modes per player by storing player names in the config
 * lists ModMode, AdminMode and TrollMode. The /mod, /admin and /troll commands check a permission
 * and refuse if the player is in one of the other two lists, so a player holds at most one mode
 * through these commands. Each command then toggles the player's name in its own list, saves and
 * reloads the config, and changes flight, visibility, game mode or item pickup. The event handlers
 * read the same lists to greet joining players and to cancel attacks.
 */
package me.meldenia.staffmodes;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener{
	
	
	@EventHandler
	public void playerRight(PlayerInteractEntityEvent e) {
		// The stick is rebuilt on every event with the same material and coloured name as the one
		// given in the troll branch of onCommand. isSimilar compares type and meta but not amount,
		// so only a blaze rod carrying exactly this name matches.
		String myDisplayName = ChatColor.RED + "Troll" + ChatColor.WHITE +  " Stick";
		ItemStack myItem = new ItemStack(Material.BLAZE_ROD);
		ItemMeta im = myItem.getItemMeta();
		im.setDisplayName(myDisplayName); 
		myItem.setItemMeta(im);
		if (e.getRightClicked() instanceof Player) {
			// getPlayer is the player who clicked, and getRightClicked is the entity that was
			// clicked.
			Player p = e.getPlayer();
			Player target = (Player) e.getRightClicked();
			if (myItem.isSimilar(p.getItemInHand())) {
				if (p.hasPermission("mode.trollstick")) {
					// Opens the clicked player's own inventory, only for a clicker who holds the
					// stick and has mode.trollstick.
					p.openInventory(target.getInventory());

				}
			}
		}
		
		
	}
	@EventHandler
	public void onJoin(PlayerJoinEvent e){
		String n = e.getPlayer().getName(); 
		Player p = e.getPlayer(); 
		
		// The lists are checked in the order ModMode, AdminMode, TrollMode, and only the first
		// match sends a message. Names are compared with String equality, so matching is
		// case-sensitive.
		if (getConfig().getStringList("ModMode").contains(n)) {
			p.sendMessage(ChatColor.RED + "StaffModes >>> " + ChatColor.WHITE + "You are in mode mode!");  
		} else if (getConfig().getStringList("AdminMode").contains(n)){
			p.sendMessage(ChatColor.RED + "StaffModes >>> " + ChatColor.WHITE + "You are in admin mode!");  
		} else if (getConfig().getStringList("TrollMode").contains(n)){
			p.sendMessage(ChatColor.RED + "StaffModes >>> " + ChatColor.WHITE + "You are in troll mode!"); 
		}
	} 	
	
	@EventHandler 
	public void onHit(EntityDamageByEntityEvent e){
		if(e.getDamager() instanceof Player){
			Player p=(Player)e.getDamager();
			String n = p.getName(); 
			
			// TrollMode is not checked here, so troll players can still deal damage. Damage whose
			// damager is not a player is never cancelled.
			if (getConfig().getStringList("ModMode").contains(n) || getConfig().getStringList("AdminMode").contains(n)) {
				e.setCancelled(true);
				p.sendMessage(ChatColor.RED + "ERROR >>> " + ChatColor.WHITE + "You may not attack players in this mode!");  
			} 
		}
	}
	
	/**
	 * Listeners are registered on every enable. When the file check finds an existing file, all
	 * three mode lists are overwritten with a single blank entry and saved, so no player keeps a
	 * mode across an enable.
	 */
	public void onEnable() {
		File file = new File(this.getDataFolder(), "config.yml"); 
		// Listeners are registered before the config is touched, so on first run they read the
		// default config that saveDefaultConfig writes.
		getServer().getPluginManager().registerEvents(this, this);	
			if (!file.exists()) {
				saveDefaultConfig(); 
			} else {
				List<String> mod = Arrays.asList(
				        ""
				);
				getConfig().set("ModMode",mod);
				List<String> admin = Arrays.asList(
				        ""
				);
				getConfig().set("AdminMode",admin);
				List<String> troll = Arrays.asList(
				        ""
				);
				getConfig().set("TrollMode",troll);
				saveConfig();
			}
	}
	
	public void onDisable() {
		
	}
	
	
	/**
	 * Non-player senders get true with no message. Returning true also stops Bukkit from printing
	 * the command's usage text.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (!(sender instanceof Player)) return true;
		if (cmd.getName().equalsIgnoreCase("mod")) {
			// The list is read once, edited in place, and written back with set. saveConfig then
			// writes it to disk and reloadConfig reads it back, so later getConfig calls see the
			// saved state.
			List<String> mod = getConfig().getStringList("ModMode");
			Player p = (Player) sender;
			String n = p.getName(); 
			
			if (!p.hasPermission("mode.mod")) {
				p.sendMessage(ChatColor.RED + "StaffModes >>> " + ChatColor.WHITE + "You do not have permissions to this command!");  
				
			}  else if (getConfig().getStringList("AdminMode").contains(n)){
				p.sendMessage(ChatColor.RED + "ERROR >>>" + ChatColor.WHITE + " Please exit Admin Mode first!");  
			}  else if (getConfig().getStringList("TrollMode").contains(n)){
				p.sendMessage(ChatColor.RED + "ERROR >>>" + ChatColor.WHITE + " Please exit Troll Mode first!");  
			} else if (getConfig().getStringList("ModMode").contains(n)){
			p.sendMessage(ChatColor.RED + "StaffModes >>> " + ChatColor.WHITE + "Disaling mod mode.");  
			mod.remove(n);
			getConfig().set("ModMode", mod); 
			saveConfig(); 
			reloadConfig(); 
			// Only the players online at this moment are looped over. This is the same for the
			// hidePlayer loops used when entering a mode.
			for (Player o : getServer().getOnlinePlayers()) o.showPlayer(p);
			p.setAllowFlight(false);
			p.setFlying(false); 
			} else if (p.hasPermission("mode.mod") && !mod.contains(n)){
				mod.add(n);	
				getConfig().set("ModMode", mod); 
				saveConfig(); 
				reloadConfig(); 
				p.sendMessage(ChatColor.RED + "StaffModes >>> " + ChatColor.WHITE + "You are now in mod mode!");  
				for (Player o : getServer().getOnlinePlayers()) o.hidePlayer(p);
				p.setAllowFlight(true);
				p.setFlying(true);
			} 
			}
			
		if (cmd.getName().equalsIgnoreCase("admin")) {
			List<String> admin = getConfig().getStringList("AdminMode");
			Player p = (Player) sender;
			String n = p.getName(); 
			
			if (!p.hasPermission("mode.admin")) {
				p.sendMessage(ChatColor.RED + "StaffModes >>> " + ChatColor.WHITE + "You do not have permissions to this command!");  
				
			} else if (getConfig().getStringList("ModMode").contains(n)){
				p.sendMessage(ChatColor.RED + "ERROR >>>" + ChatColor.WHITE + " Please exit Mod Mode first!");  
			}  else if (getConfig().getStringList("TrollMode").contains(n)){
				p.sendMessage(ChatColor.RED + "ERROR >>>" + ChatColor.WHITE + " Please exit Troll Mode first!"); 
			} else if (p.hasPermission("mode.admin") && !admin.contains(n)){
				p.setAllowFlight(true);
				p.setGameMode(GameMode.CREATIVE);
				p.setCanPickupItems(true);
				admin.add(n);	
				getConfig().set("AdminMode", admin); 
				saveConfig(); 
				reloadConfig(); 
				p.sendMessage(ChatColor.RED + "StaffModes >>> " + ChatColor.WHITE + "You are now in admin mode!");  
			} 
			else if (getConfig().getStringList("AdminMode").contains(n)){
				p.sendMessage(ChatColor.RED + "StaffModes >>> " + ChatColor.WHITE + "Disaling admin mode.");  
				admin.remove(n);
				getConfig().set("AdminMode", admin); 
				saveConfig(); 
				reloadConfig(); 
				p.setAllowFlight(false);
				// Leaving always sets SURVIVAL, whatever game mode the player had before entering.
				p.setGameMode(GameMode.SURVIVAL);
				p.setCanPickupItems(false);
				} 
			}
			
		if (cmd.getName().equalsIgnoreCase("troll")) {
			List<String> troll = getConfig().getStringList("TrollMode");
			Player p = (Player) sender;
			String n = p.getName(); 
			String myDisplayName = ChatColor.RED + "Troll" + ChatColor.WHITE +  " Stick";
			ItemStack myItem = new ItemStack(Material.BLAZE_ROD);
			ItemMeta im = myItem.getItemMeta();
			im.setDisplayName(myDisplayName); 
			myItem.setItemMeta(im);
			// A single permission check wraps the whole troll branch, and its else branch sends
			// the refusal message.
			if (p.hasPermission("mode.troll")) {
			
			
			if (getConfig().getStringList("AdminMode").contains(n)){
				p.sendMessage(ChatColor.RED + "ERROR >>>" + ChatColor.WHITE + " Please exit Admin Mode first!");  
			}  else if (getConfig().getStringList("ModMode").contains(n)){
				p.sendMessage(ChatColor.RED + "ERROR >>>" + ChatColor.WHITE + " Please exit Mod Mode first!");   
			} else if (p.hasPermission("mode.troll") && !troll.contains(n)){
				p.setAllowFlight(true);
				p.setGameMode(GameMode.CREATIVE);
				p.setCanPickupItems(true);
				for (Player o : getServer().getOnlinePlayers()) o.hidePlayer(p);
				// This replaces whatever item the player is holding with the stick that
				// playerRight recognises.
				p.getInventory().setItemInHand(myItem);
				troll.add(n);	
				getConfig().set("TrollMode", troll); 
				saveConfig(); 
				reloadConfig(); 
				p.sendMessage(ChatColor.RED + "StaffModes >>> " + ChatColor.WHITE + "You are now in troll mode!");  
			} 
			else if (getConfig().getStringList("TrollMode").contains(n)){
				p.sendMessage(ChatColor.RED + "StaffModes >>> " + ChatColor.WHITE + "Disaling troll mode.");  
				troll.remove(n);
				getConfig().set("TrollMode", troll); 
				saveConfig(); 
				reloadConfig(); 
				for (Player o : getServer().getOnlinePlayers()) o.showPlayer(p);
				p.setAllowFlight(false);
				p.setGameMode(GameMode.SURVIVAL);
				p.setCanPickupItems(false);
				} 
			} else {
				p.sendMessage(ChatColor.RED + "StaffModes >>> " + ChatColor.WHITE + "You do not have permissions to this command!");
			}
		// The troll branch returns here. Commands that match none of the three names fall through
		// to the final return.
		return true; 
		}
		return true;
		}

	}
