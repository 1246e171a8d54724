/*
 * Server plugin that builds four fixed meal kits of renamed, lore-tagged items and hands one out
 * on command, taking emeralds from the player's hand unless the player is op. onEnable must run
 * before any command: it writes the default config, loads the price into the static AMMOUNT,
 * registers the join listener and the permissions, and fills the bigmac, burger, chicken and salad
 * lists that givemenu reads. onCommand dispatches by label: happymeal charges and then gives a
 * random or chosen kit, mac prints help, and macb sends text through broadcast and
 * broadcastString. onDisable removes the same permission objects that onEnable added.
 */
package mc;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.permissions.Permission;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

	public Config cfg = new Config();
	/**
	 * Registered with the plugin manager in onEnable so that it receives join events.
	 */
	public playerListener pl = new playerListener();
	
	/**
	 * Each list is filled once in onEnable with repeated references to one prepared stack per
	 * item, one entry per unit handed out, and givemenu adds the entries in order.
	 */
	public ArrayList<ItemStack> bigmac = new ArrayList<ItemStack>();
	public ArrayList<ItemStack> burger = new ArrayList<ItemStack>();
	public ArrayList<ItemStack> chicken = new ArrayList<ItemStack>();
	public ArrayList<ItemStack> salad = new ArrayList<ItemStack>();
	/**
	 * Gates only the random meal; in onCommand the four menu permissions below are picked by menu
	 * id minus one.
	 */
	public Permission all = new Permission("mac.all");
	public Permission bigmacperm = new Permission("mac.bigmac");
	public Permission burgerperm = new Permission("mac.burger");
	public Permission chickenperm = new Permission("mac.chicken");
	public Permission saladperm = new Permission("mac.salad");
	/**
	 * Needed for macb unless the sender is op.
	 */
	public Permission mcbroad = new Permission("mac.broadcast");
	
	/**
	 * Price per meal, overwritten in onEnable from the config; every payment check and refusal
	 * message reads it.
	 */
	public static int AMMOUNT = 1;
	
	public void onDisable() {
		PluginManager pm = getServer().getPluginManager();
		
		// Removes the exact Permission objects added in onEnable, so both methods must list the
		// same fields.
		pm.removePermission(all);
		pm.removePermission(bigmacperm);
		pm.removePermission(burgerperm);
		pm.removePermission(chickenperm);
		pm.removePermission(saladperm);
		pm.removePermission(mcbroad);

		}
	
	public void onEnable() {
		
		try {
			// Writes the default file before the price is read below; an IOException is caught and
			// startup goes on.
			cfg.write();
			} catch (IOException e) {
			}
		
		AMMOUNT = this.getConfig().getInt("AMMOUNT");
		
		
		 PluginManager pm = getServer().getPluginManager();
		  pm.registerEvents(pl, this);
	    
		  pm.addPermission(all);
		  pm.addPermission(bigmacperm);
		  pm.addPermission(burgerperm);
		  pm.addPermission(chickenperm);
		  pm.addPermission(saladperm);
		  pm.addPermission(mcbroad);
		  
		  // Each food stack gets one lore line with the same tag, while the four toys c1 to c4 get
		  // their own lines below.
		  List<String> breadLore = new ArrayList<String>();
		     breadLore.add("§c§l[McDonalds]");
		     List<String> milkLore = new ArrayList<String>();
		     milkLore.add("§c§l[McDonalds]");
		     List<String> friesLore = new ArrayList<String>();
		     friesLore.add("§c§l[McDonalds]");
		     List<String> porkLore = new ArrayList<String>();
		     porkLore.add("§c§l[McDonalds]");
		     List<String> beefLore = new ArrayList<String>();
		     beefLore.add("§c§l[McDonalds]");
		     List<String> chickensLore = new ArrayList<String>();
		     chickensLore.add("§c§l[McDonalds]");
		     List<String> carrotLore = new ArrayList<String>();
		     carrotLore.add("§c§l[McDonalds]");
		     List<String> appleLore = new ArrayList<String>();
		     appleLore.add("§c§l[McDonalds]");
		     List<String> potatoLore = new ArrayList<String>();
		     potatoLore.add("§c§l[McDonalds]");
		     
		     List<String> c1Lore = new ArrayList<String>();
		     c1Lore.add("§7O! It's a Sponge!! Bong! Bong!");
		     List<String> c2Lore = new ArrayList<String>();
		     c2Lore.add("§eO! It's a Blaze Staff!! WOOSHHH!");
		     List<String> c3Lore = new ArrayList<String>();
		     c3Lore.add("§6WUT! A BitCoin?? Sell THEM!!!!!!");
		     List<String> c4Lore = new ArrayList<String>();
		     c4Lore.add("§cA God Apple? No, It's a n00b apple!");
		   
		     // renameItem and giveLore change the stack in place and return it, so each
		     // reassignment keeps the same object and its name and lore.
		     ItemStack bread = new ItemStack(Material.BREAD);
		     bread = renameItem(bread, "§eBread");
		     bread = giveLore(bread, breadLore);
		     ItemStack milk = new ItemStack(Material.MILK_BUCKET);
		     milk = renameItem(milk, "§cStrawberry Milkshake");
		     milk = giveLore(milk, milkLore);
		     ItemStack fries = new ItemStack(Material.BAKED_POTATO);
		     fries = renameItem(fries, "§6Golden Fries");
		     fries = giveLore(fries, friesLore);
		     ItemStack pork = new ItemStack(Material.GRILLED_PORK);
		     pork = renameItem(pork, "§3Burger");
		     pork = giveLore(pork, porkLore);
		     ItemStack beef = new ItemStack(Material.COOKED_BEEF);
		     beef = renameItem(beef, "§3Burger");
		     beef = giveLore(beef, beefLore);
		     ItemStack chickens = new ItemStack(Material.COOKED_CHICKEN);
		     chickens = renameItem(chickens, "§3Chicken Burger");
		     chickens = giveLore(chickens, chickensLore);
		     ItemStack carrot = new ItemStack(Material.CARROT_ITEM);
		     carrot = renameItem(carrot, "§6Carrot");
		     carrot = giveLore(carrot, carrotLore);
		     ItemStack apple = new ItemStack(Material.APPLE);
		     apple = renameItem(apple, "§cApple");
		     apple = giveLore(apple, appleLore);
		     ItemStack potato = new ItemStack(Material.POTATO_ITEM);
		     potato = renameItem(potato, "§ePotato");
		     potato = giveLore(potato, potatoLore);
		     
		     ItemStack c1 = new ItemStack(Material.SPONGE);
		     c1 = renameItem(c1, "§a[TOY] §eSponge");
		     c1 = giveLore(c1, c1Lore);
		     ItemStack c2 = new ItemStack(Material.BLAZE_ROD);
		     c2 = renameItem(c2, "§4[TOY] §6Blaze Staff");
		     c2 = giveLore(c2, c2Lore);
		     ItemStack c3 = new ItemStack(Material.GOLD_NUGGET);
		     c3 = renameItem(c3, "§a[TOY] §6BitCoin");
		     c3 = giveLore(c3, c3Lore);
		     ItemStack c4 = new ItemStack(Material.GOLDEN_APPLE);
		     c4 = renameItem(c4, "§a[TOY] §eGod Apple");
		     c4 = giveLore(c4, c4Lore);
		     
		     
		     // Entry counts equal units given: bigmac holds 4 + 2 + 6 + 1 + 1 = 14 entries, burger
		     // 11, chicken 19 including nine c3 toys, and salad 18.
		     for (int i = 0; i < 4; i++) {
		    	 bigmac.add(bread);
		     }
		     for (int i = 0; i < 2; i++) {
		    	 bigmac.add(pork);
		     }
		     for (int i = 0; i < 6; i++) {
		    	 bigmac.add(fries);
		     }
		     bigmac.add(milk);
		     bigmac.add(c1);
		      
		     for (int i = 0; i < 2; i++) {
		    	 burger.add(bread);
		     }
		     burger.add(beef);
		     for (int i = 0; i < 6; i++) {
		    	 burger.add(fries);
		     }
		     burger.add(milk);
		     burger.add(c2);
		     for (int i = 0; i < 2; i++) {
		    	 chicken.add(bread);
		     }
		     chicken.add(chickens);
		     for (int i = 0; i < 6; i++) {
		    	 chicken.add(fries);
		      }
		      chicken.add(milk);
		      for (int i = 0; i < 9; i++) {
			    	 chicken.add(c3);
			     }
		      for (int i = 0; i < 4; i++) {
		    	  salad.add(carrot);
		      }
		      for (int i = 0; i < 3; i++) {
		    	  salad.add(apple);
		      }
		      for (int i = 0; i < 3; i++) {
		    	  salad.add(potato);
		      }
		      for (int i = 0; i < 6; i++) {
		    	  salad.add(fries);
		      }
		      salad.add(milk);
		      salad.add(c4);
	    }
	
	/**
	 * Only players are handled; any other sender gets no reply. A missing or short payment returns
	 * false; every other path returns true.
	 */
	public boolean onCommand(CommandSender sender,Command cmd,String commandLabel,String[] args) {
	  // A non-player sender skips every branch and falls through to return true.
	  if (sender instanceof Player) {
	      Player player = (Player) sender;
			  if(commandLabel.equalsIgnoreCase("happymeal")) {
				  // With no argument, a player holding the all permission gets a random menu and
				  // pays unless op.
				  if(args.length == 0) {
					  if(player.hasPermission(all)) {	
						  // Ops get the meal for free
						  if(player.isOp()) {
						  } else {
							  // Only the item type is checked here; the amount is checked
							  // separately below.
							  if(player.getInventory().getItemInHand().getType() != Material.EMERALD) {
									  player.sendMessage("§c§l[McDonalds] §4You need to have " + AMMOUNT +" §2emerald(s) §4in your hand!");
								  return false; 
							  }
							  ItemStack hand = player.getItemInHand();
							  // Refuses when the held stack is smaller than the price: holding 1
							  // emerald with AMMOUNT 2 gives 1 - 2 = -1, so the player is refused.
							  if(hand.getAmount() - AMMOUNT <= -1) {
								  player.sendMessage("§c§l[McDonalds] §4You need to have " + AMMOUNT +" §aemerald(s) §4in your hand!");
								  return false;
							  }
							  // Puts the reduced stack back into the hand, so holding 3 emeralds
							  // with AMMOUNT 1 leaves 2.
							  hand.setAmount(hand.getAmount() - AMMOUNT);
							  player.setItemInHand(hand);
							  
						  }
					  
					  Random random = new Random();
					  // nextInt(4) yields 0 to 3, and each value maps to menu id value plus one.
					  int menu = random.nextInt(4);
					  
					  if(menu == 0) {
						  givemenu(1, player);
					  }
					  if(menu == 1) {
						  givemenu(2, player);
					  }
					  if(menu == 2) {
						  givemenu(3, player);
					  }
					  if(menu == 3) {
						  givemenu(4, player);
					  }
					  } else {
							player.sendMessage("§c§l[McDonalds] §4You don't have premission for the random Happy Meal!");
						}
					// Plays whether or not a meal was given.
					player.playSound(player.getLocation(), Sound.GHAST_SCREAM, 3, 1);
				  } else if(args.length == 1) { 
					  // Ops skip payment. A non-op is charged only when "1" to "4" names a menu
					  // whose permission the player holds.
					  int menu = Arrays.asList("1", "2", "3", "4").indexOf(args[0]);
					  // The array order matches menu ids 1 to 4, so index menu picks the
					  // permission that the matching branch below checks. indexOf gives -1 for any
					  // other argument, and the menu >= 0 test stops evaluation before the array
					  // is indexed.
					  if(!player.isOp() && menu >= 0 && player.hasPermission(new Permission[] {bigmacperm, burgerperm, chickenperm, saladperm}[menu])) {
						  if(player.getInventory().getItemInHand().getType() != Material.EMERALD) {
							  player.sendMessage("§c§l[McDonalds] §4You need to have " + AMMOUNT + " §2emerald(s) §4in your hand!");
							  return false;
						  }
						  // Plays once the held item is confirmed as emeralds, even if the amount
						  // check then refuses.
						  player.playSound(player.getLocation(), Sound.CHEST_CLOSE, 3, 1);
						  ItemStack hand = player.getItemInHand();
						  if(hand.getAmount() - AMMOUNT <= -1) {
							  player.sendMessage("§c§l[McDonalds] §4You need to have " + AMMOUNT + " §2emerald(s) §4in your hand!");
							  return false;
						  }
						  hand.setAmount(hand.getAmount() - AMMOUNT);
						  player.setItemInHand(hand);
					  }
			        // Each numbered branch checks its own permission again, so a player without it
			        // is told so and was not charged above; an op gets the menu without paying.
			        if(args[0].equalsIgnoreCase("1")) {
			        	if(player.hasPermission(bigmacperm)) {
			        		givemenu(1, player);
			        	} else {
			        		player.sendMessage("§c§l[McDonalds] §4You don't have premission for the BigMac Menu!");
			        	}
			        }
			        player.playSound(player.getLocation(), Sound.GHAST_SCREAM, 3, 1);
			        if(args[0].equalsIgnoreCase("2")) {
			        	if(player.hasPermission(burgerperm)) {
			        		givemenu(2, player);
			        		} else {
				        		player.sendMessage("§c§l[McDonalds] §4You don't have premission for the Hamburger Menu!");
				        	}
			        }
			        player.playSound(player.getLocation(), Sound.GHAST_SCREAM, 3, 1);
			        if(args[0].equalsIgnoreCase("3")) {
			        	if(player.hasPermission(chickenperm)) {
			        		givemenu(3, player);
			        		} else {
				        		player.sendMessage("§c§l[McDonalds] §4You don't have premission for the Chicken Sensation Menu!");
				        	}
			        }
			        player.playSound(player.getLocation(), Sound.GHAST_SCREAM, 3, 1);
			        if(args[0].equalsIgnoreCase("4")) {
			        	if(player.hasPermission(saladperm)) {
			        		givemenu(4, player);
			        		} else {
				        		player.sendMessage("§c§l[McDonalds] §4You don't have premission for the Salad Menu!");
				        	}
			        }
				  player.playSound(player.getLocation(), Sound.GHAST_SCREAM, 3, 1);
				  }
			  }
			  // Each label is compared separately; a single label can match at most one of these
			  // blocks.
			  if(commandLabel.equalsIgnoreCase("mac")) {
				  player.sendMessage("§e------------§c§lMc Donalds§e-------------");
				  player.sendMessage("§e/mac         §7[Shows this help page.]");
				  player.sendMessage("§e/macb {MSG}  §7[Broadcast a msg!]");
				  player.sendMessage("§e/HappyMeal   §7[Random Happy Meal!]");
				  player.sendMessage("§e/HappyMeal 1 §7[BigMac Menu.]");
				  player.sendMessage("§e/HappyMeal 2 §7[Hamburger Menu.]");
				  player.sendMessage("§e/HappyMeal 3 §7[Chicken Sensation Menu.]");
				  player.sendMessage("§e/HappyMeal 4 §7[Salad Menu.]");
				  player.sendMessage("§e------------§c§lMc Donalds§e-------------");
			  }
			  if(commandLabel.equalsIgnoreCase("macb")) {
				  // Senders without the permission who are not op get no reply.
				  if(player.hasPermission(mcbroad) || player.isOp()) {
					  if(args.length == 0) {
						  player.sendMessage("§c§l[McDonalds] §4/macb {msg}");
					  } else {
						  broadcast(args);
					  }
				  }
			  }
		  }
	  return true;
		  }
	/**
	 * An id outside 1 to 4 gives nothing and sends no message; each list entry goes to its own
	 * addItem call.
	 */
	public void givemenu(int id, Player player) {
		if(id == 1) {
			player.sendMessage("§c§l[McDonalds] §eYou have been given the §2BigMac§e menu.");
			for (int i = 0; i < bigmac.size(); i++) {
				player.getInventory().addItem(bigmac.get(i));
			}
		} else if(id == 2) {
			player.sendMessage("§c§l[McDonalds] §eYou have been given the §2Hamburger§e menu.");
			for (int i = 0; i < burger.size(); i++) {
				player.getInventory().addItem(burger.get(i));
			}
		} else if(id == 3) {
			player.sendMessage("§c§l[McDonalds] §eYou have been given the §2Chicken Sensation§e menu.");
			for (int i = 0; i < chicken.size(); i++) {
				player.getInventory().addItem(chicken.get(i));
			}
		} else if(id == 4) {
			player.sendMessage("§c§l[McDonalds] §eYou have been given the §2Salad§e menu.");
			for (int i = 0; i < salad.size(); i++) {
				player.getInventory().addItem(salad.get(i));
			}
		}
	}
	  public void broadcast(String[] args) {
		  
		  StringBuilder b = new StringBuilder();
		  	// Each word gets a trailing space, so args {"&aHi", "all"} become "&aHi all " before
		  	// the color conversion.
		  	for (int i = 0; i < args.length; i++) {
		  		b.append(args[i] + " ");
		  	}
		  	// '&' color codes become Minecraft section-sign codes
		  	String message = b.toString().replaceAll("&", "§");

		  	// The prefix is added after the conversion, so its codes are already in section-sign
		  	// form.
		  	broadcastString("§c§l[McDonalds] §e" + message);
		  }
	  /**
	   * Static so that the join listener can call it without a Main instance.
	   */
	  public static void broadcastString(String string) {
		  Bukkit.broadcastMessage(string);
	  }
	  
	  /**
	   * Replaces the whole lore with l rather than appending to it.
	   */
	  public ItemStack giveLore(ItemStack i, List<String> l) {
		     ItemMeta im = i.getItemMeta();
		     im.setLore(l);
		     i.setItemMeta(im);
		     return i;
		  }
		  /**
		   * Sets the display name on the stack it was given and returns that same stack.
		   */
		  public ItemStack renameItem(ItemStack i, String n) {
		      ItemMeta im = i.getItemMeta();
		      im.setDisplayName(n);
		      i.setItemMeta(im);
		      return i;
		  }
}
