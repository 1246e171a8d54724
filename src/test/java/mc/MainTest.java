/*
 * Drives the plug-in through Server as a player would. Each test starts from an emptied plugins/
 * folder and builds a Server, which enables the plug-in. It joins players, dispatches command
 * lines, then checks two things: the messages each Player kept in received, and the inventory
 * slots. Emeralds held in slot 0 are the payment, so tests compare the hand amount before and
 * after and count other items with given. Tests that edit config.yml call reload afterwards, so
 * that a fresh instance reads the file.
 */
package mc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.junit.Before;
import org.junit.Test;

/** Each test loads the plug-in from plugin.yml into the stand-in server, in a fresh plugins/ folder. */
public class MainTest {
	static final String PREFIX = "§c§l[McDonalds] ";
	/**
	 * Relative to the working directory, like getConfig's plugins/NAME/config.yml, so this folder
	 * must match plugin.yml's name.
	 */
	static final Path CONFIG = Paths.get("plugins/mcdonalds/config.yml");
	/**
	 * The disable test expects each of these to be registered after enable and removed after
	 * disable.
	 */
	static final String[] PERMISSIONS = {"mac.all", "mac.bigmac", "mac.burger", "mac.chicken", "mac.salad", "mac.broadcast"};
	Server server;

	@Before
	public void start() throws Exception {
		if (new File("plugins").exists()) {
			// Reverse order deletes files before their folders, since File.delete fails on a
			// non-empty folder; otherwise a config edited by an earlier test would survive.
			Files.walk(Paths.get("plugins")).sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
		}
		// The constructor makes plugins/ and enables the plug-in at once, so every test begins
		// with the config already written.
		server = new Server();
	}

	Player player(String name, String permission, int emeralds) {
		Player player = server.join(name);
		player.permissions.add(permission);
		// With 0 the hand stays empty and getItemInHand reports an AIR stack of amount 0.
		if (emeralds > 0) {
			player.setItemInHand(new ItemStack(Material.EMERALD, emeralds));
		}
		return player;
	}

	/** The items other than emeralds that the player holds, counted. */
	static int given(Player player) {
		int count = 0;
		// getContents copies all 36 slots, empty ones as null.
		for (ItemStack item : player.getInventory().getContents()) {
			if (item != null && item.getType() != Material.EMERALD) {
				count += item.getAmount();
			}
		}
		return count;
	}

	@Test
	public void enableWritesTheDefaultConfigAndKeepsAnEditedOne() throws Exception {
		// The default file ends with AMMOUNT: 1; the edited value 2 survives reload, and with 3
		// emeralds the meal leaves 1, so it cost 2.
		assertTrue(new String(Files.readAllBytes(CONFIG), "UTF-8").endsWith("\nAMMOUNT: 1"));
		Files.write(CONFIG, "AMMOUNT: 2".getBytes("UTF-8"));
		server.reload();
		assertEquals("AMMOUNT: 2", new String(Files.readAllBytes(CONFIG), "UTF-8"));
		Player steve = player("Steve", "mac.bigmac", 3);
		server.dispatch(steve, "happymeal 1");
		assertEquals(1, steve.getItemInHand().getAmount());
	}

	@Test
	public void randomMealCostsOneEmeraldAndGivesOneWholeMenu() {
		Player steve = player("Steve", "mac.all", 3);
		server.dispatch(steve, "happymeal");
		// 3 emeralds minus 1 leaves 2; four totals are accepted because the menu is picked at
		// random.
		assertEquals(2, steve.getItemInHand().getAmount());
		assertTrue(Arrays.asList(14, 11, 19, 18).contains(given(steve)));
		assertTrue(steve.received.get(0).startsWith(PREFIX + "§eYou have been given the §2"));
	}

	@Test
	public void bigMacMenu() {
		Player steve = player("Steve", "mac.bigmac", 3);
		server.dispatch(steve, "HappyMeal 1");
		List<String> slots = new ArrayList<String>();
		for (ItemStack item : steve.getInventory().getContents()) {
			if (item != null) {
				slots.add(item.toString());
			}
		}
		// Each string is ItemStack.toString: amount, material, display name and lore list. Slot 0
		// keeps the 2 leftover emeralds, and addItem fills the following empty slots in the order
		// the items were given.
		assertEquals(Arrays.asList("2 EMERALD", "4 BREAD §eBread [§c§l[McDonalds]]",
				"2 GRILLED_PORK §3Burger [§c§l[McDonalds]]", "6 BAKED_POTATO §6Golden Fries [§c§l[McDonalds]]",
				"1 MILK_BUCKET §cStrawberry Milkshake [§c§l[McDonalds]]",
				"1 SPONGE §a[TOY] §eSponge [§7O! It's a Sponge!! Bong! Bong!]"), slots);
	}

	@Test
	public void helpPage() {
		Player steve = server.join("Steve");
		server.dispatch(steve, "mac anything");
		// mac with any argument sends the help page; index 7 is its eighth line.
		assertEquals(9, steve.received.size());
		assertEquals("§e/HappyMeal 4 §7[Salad Menu.]", steve.received.get(7));
	}

	@Test
	public void broadcastReachesEveryPlayer() {
		Player steve = player("Steve", "mac.broadcast", 0);
		Player alex = server.join("Alex");
		server.dispatch(steve, "macb hi &aall");
		// The & code is turned into § and every word is followed by a space, so "hi &aall" ends in
		// "all ".
		assertEquals(Arrays.asList(PREFIX + "§ehi §aall "), steve.received);
		assertEquals(steve.received, alex.received);
	}

	@Test
	public void developerJoinNoticeIgnoresCase() {
		Player steve = server.join("Steve");
		assertTrue(steve.received.isEmpty());
		// Steve's own join sent nothing; the notice for the upper-case name shows the name check
		// ignores case.
		server.join("DEVUSER01");
		assertEquals(Arrays.asList("§c§l[*] §eDeveloper §2DEVUSER01 §ejoined the game!"), steve.received);
	}

	@Test
	public void disableRemovesTheSixPermissionsSoAFreshInstanceCanAddThem() throws Exception {
		// reload disables first, so addPermission would throw on a duplicate unless onDisable
		// removed each node; the new instance then adds all six again.
		server.reload();
		for (String permission : PERMISSIONS) {
			assertNotNull(server.getPluginManager().getPermission(permission));
		}
		server.stop();
		for (String permission : PERMISSIONS) {
			assertNull(server.getPluginManager().getPermission(permission));
		}
	}

	@Test
	public void paymentErrorsTakeAndGiveNothing() throws Exception {
		Files.write(CONFIG, "AMMOUNT: 2".getBytes("UTF-8"));
		server.reload();
		// Each case gives the permission, the command, and the colour code expected before
		// "emerald(s)" in the message to the player holding one emerald.
		String[][] cases = {{"mac.all", "happymeal", "§a"}, {"mac.bigmac", "happymeal 1", "§2"}};
		for (String[] c : cases) {
			Player empty = player("Empty", c[0], 0);
			server.dispatch(empty, c[1]);
			Player poor = player("Poor", c[0], 1);
			server.dispatch(poor, c[1]);
			assertTrue(empty.received.contains(PREFIX + "§4You need to have 2 §2emerald(s) §4in your hand!"));
			assertTrue(poor.received.contains(PREFIX + "§4You need to have 2 " + c[2] + "emerald(s) §4in your hand!"));
			assertEquals(1, poor.getItemInHand().getAmount());
			assertEquals(0, given(empty) + given(poor));
		}
	}

	@Test
	public void permissionsGateTheMeals() {
		Player steve = player("Steve", "mac.bigmac", 3);
		server.dispatch(steve, "happymeal");
		assertEquals(PREFIX + "§4You don't have premission for the random Happy Meal!", steve.received.get(0));
		server.dispatch(steve, "happymeal 2");
		assertTrue(steve.received.contains(PREFIX + "§4You don't have premission for the Hamburger Menu!"));
		server.dispatch(steve, "happymeal 5");
		assertEquals(3, steve.getItemInHand().getAmount());
		Player alex = player("Alex", "none", 3);
		server.dispatch(alex, "happymeal 4");
		assertTrue(alex.received.contains(PREFIX + "§4You don't have premission for the Salad Menu!"));
		assertEquals(3, alex.getItemInHand().getAmount());
		assertEquals(0, given(steve) + given(alex));
	}

	@Test
	public void opEatsForFree() {
		Player op = server.join("Op");
		op.setOp(true);
		server.dispatch(op, "happymeal");
		server.dispatch(op, "happymeal 3");
		// An op holds every permission and is served with an empty hand.
		assertTrue(given(op) >= 19 + 11);
		assertTrue(op.received.contains(PREFIX + "§eYou have been given the §2Chicken Sensation§e menu."));
	}

	@Test
	public void broadcastNeedsWordsAndPermission() {
		Player steve = player("Steve", "mac.broadcast", 0);
		Player alex = server.join("Alex");
		server.dispatch(steve, "macb");
		assertEquals(Arrays.asList(PREFIX + "§4/macb {msg}"), steve.received);
		server.dispatch(alex, "macb hi");
		// Alex lacks mac.broadcast, so no one receives anything and Steve still has only the usage
		// line.
		assertEquals(1, steve.received.size());
		assertTrue(alex.received.isEmpty());
	}

	@Test
	public void consoleGetsNoReply() {
		List<String> replies = new ArrayList<String>();
		// CommandSender has one method, so a lambda can serve as the console; any reply, even
		// "Unknown command", would land in replies.
		CommandSender console = replies::add;
		for (String command : Arrays.asList("mac", "happymeal", "happymeal 1", "macb hi")) {
			server.dispatch(console, command);
		}
		assertTrue(replies.isEmpty());
	}
}
