package mc.kitplugin;

import java.util.ArrayList;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.block.Sign;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * The plugin is its own command handler and event listener. The cooldown list lives only in
 * memory, so it is empty after each start.
 */
public class Main extends JavaPlugin implements Listener {

	// A list to insert and
	// remove the UUID of every player who uses the kit
	public ArrayList<UUID> kit = new ArrayList<UUID>();
	
	// When the plugin starts,
	// the config will be loaded and
	// the events will be registered
	
	public void onEnable() {
		loadConfig();
		
		System.out.println("[KitPlugin] erfolgreich geladen");
		Bukkit.getPluginManager().registerEvents(this, this);
	}
	
	// When the plugin shuts down
	
	public void onDisable() {
		System.out.println("[KitPlugin] erfolgreich heruntergefahren");
	}
	
	
	// The part when the player writes /kit
	
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Only players can receive a kit. For any other sender this returns false, so Bukkit shows
		// the command usage.
		if(!(sender instanceof Player p)) return false;
		
		// if the label is kit
		
		if(label.equalsIgnoreCase("kit")) {
			// Up to four worlds allow the kit, and names are compared ignoring case.
			String Welt1 = getConfig().getString("Konfiguration.Welten.Welt1");
			String Welt2 = getConfig().getString("Konfiguration.Welten.Welt2");
			String Welt3 = getConfig().getString("Konfiguration.Welten.Welt3");
			String Welt4 = getConfig().getString("Konfiguration.Welten.Welt4");
			
			// worlds, where the player can use the kit
			
			if(p.getWorld().getName().equalsIgnoreCase(Welt1) || p.getWorld().getName().equalsIgnoreCase(Welt2) 
				|| p.getWorld().getName().equalsIgnoreCase(Welt3) || p.getWorld().getName().equalsIgnoreCase(Welt4)) {
				
				
				// when the UUID isn't in the list, so when the player didn't use the kit less then 10 minutes
			
				if(kit.contains(p.getUniqueId()) == false) {
				
					
					
				
					// if the player has the premium permission he'll
					// get the premium items
					
					if(p.hasPermission("KitPlugin.premium")) {
						String PremiumKitMsg = getConfig().getString("Konfiguration.PremiumKit.Msg");
						// '&' becomes '§' so configured messages carry Minecraft colour codes.
						PremiumKitMsg = PremiumKitMsg.replace("&", "§");
						p.sendMessage(PremiumKitMsg);
						
						String PremiumKitItem1 = getConfig().getString("Konfiguration.PremiumKit.Item1");
						PremiumKitItem1 = PremiumKitItem1.replace("&", "§");
						String PremiumKitItem2 = getConfig().getString("Konfiguration.PremiumKit.Item2");
						PremiumKitItem2 = PremiumKitItem2.replace("&", "§");
						String PremiumKitItem3 = getConfig().getString("Konfiguration.PremiumKit.Item3");
						PremiumKitItem3 = PremiumKitItem3.replace("&", "§");
						String PremiumKitItem4 = getConfig().getString("Konfiguration.PremiumKit.Item4");
						PremiumKitItem4 = PremiumKitItem4.replace("&", "§");
						// Material.getMaterial expects the enum name, so the config value is
						// upper-cased and "diamond_sword" matches DIAMOND_SWORD. Each entry gives
						// one item.
						p.getInventory().addItem(new ItemStack(Material.getMaterial(PremiumKitItem1.toUpperCase()), 1));
						p.getInventory().addItem(new ItemStack(Material.getMaterial(PremiumKitItem2.toUpperCase()), 1));
						p.getInventory().addItem(new ItemStack(Material.getMaterial(PremiumKitItem3.toUpperCase()), 1));
						p.getInventory().addItem(new ItemStack(Material.getMaterial(PremiumKitItem4.toUpperCase()), 1));
						
						// The UUID is what blocks a second kit until the scheduled removal runs.
						kit.add(p.getUniqueId());
					
				
					
					
					// when the player hasn't
					// the premium permission, he'll get standard items
					
					} else if(p.hasPermission("KitPlugin.premium") == false) {
						String StandardKitMsg = getConfig().getString("Konfiguration.StandardKit.Msg");
						StandardKitMsg = StandardKitMsg.replace("&", "§");
						p.sendMessage(StandardKitMsg);
						
						String StandardKitItem1 = getConfig().getString("Konfiguration.StandardKit.Item1");
						StandardKitItem1 = StandardKitItem1.replace("&", "§");
						String StandardKitItem2 = getConfig().getString("Konfiguration.StandardKit.Item2");
						StandardKitItem2 = StandardKitItem2.replace("&", "§");
						String StandardKitItem3 = getConfig().getString("Konfiguration.StandardKit.Item3");
						StandardKitItem3 = StandardKitItem3.replace("&", "§");
						String StandardKitItem4 = getConfig().getString("Konfiguration.StandardKit.Item4");
						StandardKitItem4 = StandardKitItem4.replace("&", "§");
						p.getInventory().addItem(new ItemStack(Material.getMaterial(StandardKitItem1.toUpperCase()), 1));
						p.getInventory().addItem(new ItemStack(Material.getMaterial(StandardKitItem2.toUpperCase()), 1));
						p.getInventory().addItem(new ItemStack(Material.getMaterial(StandardKitItem3.toUpperCase()), 1));
						p.getInventory().addItem(new ItemStack(Material.getMaterial(StandardKitItem4.toUpperCase()), 1));
						
						kit.add(p.getUniqueId());
					}
					
					
				
				
				// when the player has already used the kit
				
				} else if(kit.contains(p.getUniqueId())) {
					String nichtSpammen = getConfig().getString("Konfiguration.nichtSpammen");
					nichtSpammen = nichtSpammen.replace("&", "§");
					p.sendMessage(nichtSpammen);
					// Returning here keeps a refused attempt from scheduling another removal.
					return true;
				}
				
				
			
			
			// worlds, where the player can't use the kit
			
			} else if(p.getWorld().getName().equalsIgnoreCase(Welt1) == false 
				&& p.getWorld().getName().equalsIgnoreCase(Welt2) == false
				&& p.getWorld().getName().equalsIgnoreCase(Welt3) == false
				&& p.getWorld().getName().equalsIgnoreCase(Welt4) == false) {
				
				String falscheWelt = getConfig().getString("Konfiguration.Welten.falscheWelt");
				falscheWelt = falscheWelt.replace("&", "§");
				// [Welt] is replaced with the current world name in upper case.
				falscheWelt = falscheWelt.replace("[Welt]", p.getWorld().getName().toUpperCase());
				p.sendMessage(falscheWelt);
				return true;
				
			}
			
			
			
			// the scheduler, so the player's UUID
			// will be removed from the list
			
			int Sekunden = 60;
			// Delay is 200 * 60 = 12000 ticks, which is 600 seconds or 10 minutes at 20 ticks per
			// second. After that the UUID leaves the list and the player can take the kit again.
			// Only a granted kit reaches this point, because the other branches return first.
			new BukkitRunnable() {
				@Override
				public void run() {
				
					kit.remove(p.getUniqueId());
				
				
				}
			}.runTaskLater(this, 200*Sekunden);
		}
		
		return true;
	}
	
	
	// when the player writes on a sign something
	
	@EventHandler
	public void onSignChange(SignChangeEvent e) {
		Player p = e.getPlayer();
		
		// every line is replaced by the configured sign lines
		
		if(e.getBlock().getState() instanceof Sign) {
			// A sign whose first line is "[Kit]", in any case, has all four lines replaced with
			// the configured text.
			if(e.getLine(0).equalsIgnoreCase("[Kit]")) {
				String Line1 = getConfig().getString("Konfiguration.Schild.Line1");
				Line1 = Line1.replace("&", "§");
				String Line2 = getConfig().getString("Konfiguration.Schild.Line2");
				Line2 = Line2.replace("&", "§");
				String Line3 = getConfig().getString("Konfiguration.Schild.Line3");
				Line3 = Line3.replace("&", "§");
				String Line4 = getConfig().getString("Konfiguration.Schild.Line4");
				Line4 = Line4.replace("&", "§");
				
				e.setLine(0, Line1);
				e.setLine(1, Line2);
				e.setLine(2, Line3);
				e.setLine(3, Line4);
			
				String erstellenMsg = getConfig().getString("Konfiguration.Schild.erstellenMsg");
				erstellenMsg = erstellenMsg.replace("&", "§");
				p.sendMessage(erstellenMsg);
			}
		}
	}
	
	
	// if the player interact with the sign
	
	@EventHandler
	public void onSignInteract(PlayerInteractEvent e) {
		Player p = e.getPlayer();
		
		// For RIGHT_CLICK_BLOCK the clicked block is never null.
		if(e.getAction() == Action.RIGHT_CLICK_BLOCK) {
			if( (e.getClickedBlock().getState() instanceof Sign)) {
				Sign s = (Sign) e.getClickedBlock().getState();
				String Schild = getConfig().getString("Konfiguration.Schild.Line1");
				Schild = Schild.replace("&", "§");
				
				// Compares against the same colour-translated Line1 that onSignChange writes,
				// ignoring case. Any sign with that first line works.
				if(s.getLine(0).equalsIgnoreCase(Schild)) {
					// Going through the command runs the same world and cooldown checks as typing
					// /kit.
					p.performCommand("kit");
					p.updateInventory();
				}
				
			}
		}	
	}
	
	
	// loads the config
	
	public void loadConfig() {
		// Copies keys from the bundled config.yml that are missing, then saves them, so later
		// lookups find every key.
		getConfig().options().copyDefaults(true);
		saveConfig();
	}
}
