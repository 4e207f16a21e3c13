/*
 * Runs the RalteTo plug-in end to end: before each test a new Server starts in a temporary folder,
 * standard output is captured, and typed lines act as players or the console. The setup joins
 * Steve as an op with 150 money and Alex with 50 and no op. It then moves Steve to 10 65 -20.5 and
 * has him create the position station, so every test begins with that one saved position. Results
 * are read back from the captured text, the config.yml under plugins/RalteTo, sign lines and the
 * world's entities. Player.hasPermission answers with op status alone, so Alex's refused commands
 * are expected to print nothing.
 */
package RalteTo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Sign;
import org.bukkit.entity.Entity;
import org.bukkit.entity.minecart.RideableMinecart;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

// Each job typed into the stand-in server, with the plug-in loaded from plugin.yml as the server loads it.
class RalteToTest {

	@TempDir
	File folder;
	private Server server;
	private final PrintStream standardOut = System.out;
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();

	@BeforeEach
	void start() throws Exception {
		// Autoflush puts each println into the buffer at once, and UTF-8 matches the decoding in
		// type, so the § colour sign survives the round trip.
		System.setOut(new PrintStream(out, true, "UTF-8"));
		server = new Server(folder);
		server.start();
		type("join Steve 150", "op Steve", "join Alex 50", "tp Steve 10 65 -20.5", "Steve: /ralteto create station");
	}

	@AfterEach
	void restore() {
		System.setOut(standardOut);
	}

	private String type(String... lines) {
		// Clearing first makes the result only what these lines print; an unknown action or a
		// player who is not online throws IllegalArgumentException out of handle and fails the
		// test.
		out.reset();
		for(String line : lines) {
			server.handle(line);
		}
		return new String(out.toByteArray(), StandardCharsets.UTF_8);
	}

	private Path config() {
		return folder.toPath().resolve("plugins/RalteTo/config.yml");
	}

	private String configText() throws IOException {
		return new String(Files.readAllBytes(config()), StandardCharsets.UTF_8);
	}

	private void edit(String from, String to) throws IOException {
		// Asserting first stops a changed default from turning the replace into a silent no-op;
		// the reload is sent as Steve because Alex's reload does nothing.
		assertTrue(configText().contains(from));
		Files.write(config(), configText().replace(from, to).getBytes(StandardCharsets.UTF_8));
		type("Steve: /ralteto reload");
	}

	private List<Entity> entities() {
		return Bukkit.getWorld("world").getEntities();
	}

	private String line(int x, int y, int z, int index) {
		// Index runs from 0 to 3; a block where no sign was written holds a plain BlockState, so
		// the cast fails.
		return ((Sign) Bukkit.getWorld("world").getBlockAt(x, y, z).getState()).getLine(index);
	}

	private void assertSeated(String player, double x, double y, double z) {
		assertEquals(1, entities().size());
		Entity minecart = entities().get(0);
		assertTrue(minecart instanceof RideableMinecart);
		assertEquals("\u00a7cRalteTo", minecart.getCustomName());
		assertSame(minecart, Bukkit.getPlayer(player).getVehicle());
		Location location = minecart.getLocation();
		// The three coordinates are compared as one string; int arguments such as 10 widen to
		// double and print as 10.0, as the getters' values do.
		assertEquals(x + " " + y + " " + z, location.getX() + " " + location.getY() + " " + location.getZ());
	}

	@Test
	void enablingWritesTheDefaults() throws IOException {
		String text = configText();
		assertTrue(text.contains("Prefix: '&7[&eRalteTo&7] '"));
		assertTrue(text.contains("  Amount: 100.0"));
		assertTrue(text.contains("PermissionCreate: ralteto.create"));
	}

	@Test
	void helpShowsTheCommandsThatThePlayerMayUse() {
		String help = type("Steve: /ralteto");
		assertEquals(5, help.split("\n").length);
		assertTrue(help.startsWith("[Steve] \u00a77[\u00a7eRalteTo\u00a77] \u00a77/ralteto \u00a7bcreate <name>"));
		assertEquals("", type("Alex: /ralteto"));
	}

	@Test
	void createSavesWhereThePlayerStands() throws IOException {
		assertTrue(configText().contains("TrainLocation:\n  station:\n    World: world\n    X: 10.0\n    Y: 65.0\n    Z: -20.5\n"));
		// The configured prefix ends in a space, which is one of the two spaces after its closing
		// bracket here.
		assertEquals("[Steve] \u00a77[\u00a7eRalteTo\u00a77]  \u00a7cTrain Position with Name \u00a7bstation \u00a7cdoes already exist.\n", type("Steve: /ralteto create station"));
		assertEquals("", type("Alex: /ralteto create depot"));
		assertFalse(configText().contains("depot"));
	}

	@Test
	void deleteRemovesThePosition() throws IOException {
		assertEquals("", type("Alex: /ralteto delete station"));
		assertTrue(type("Steve: /ralteto delete station").endsWith("\u00a77Train Position with Name \u00a7bstation \u00a77deleted.\n"));
		assertTrue(type("Steve: /ralteto delete station").endsWith("\u00a7cTrain Position with Name \u00a7bstation \u00a7cdoes not exist.\n"));
		assertFalse(configText().contains("station"));
	}

	@Test
	void listNamesEveryPosition() {
		// The order follows creation, station then depot, because the YAML maps read and the ones
		// set keep insertion order.
		assertTrue(type("Steve: /ralteto create depot", "Steve: /ralteto list").endsWith("saved: \u00a7astation\u00a77, \u00a7adepot\n"));
		assertEquals("", type("Alex: /ralteto list"));
		assertTrue(type("Steve: /ralteto delete station", "Steve: /ralteto delete depot", "Steve: /ralteto list").endsWith("\u00a7cThere are no Train Positions stored.\n"));
	}

	@Test
	void enterSeatsThePlayerInAMinecartAtThePosition() {
		assertEquals("", type("Alex: /ralteto enter station"));
		assertTrue(type("Steve: /ralteto enter nowhere").endsWith("\u00a7bnowhere \u00a7cdoes not exist.\n"));
		assertTrue(entities().isEmpty());
		assertTrue(type("Steve: /ralteto enter station").endsWith("\u00a77Train Position with Name \u00a7bstation \u00a77entered.\n"));
		assertSeated("Steve", 10, 65, -20.5);
	}

	@Test
	void reloadRereadsTheConfiguration() throws IOException {
		edit("Reloaded: '%prefix% &aConfiguration reloaded.'", "Reloaded: '&bRead again'");
		assertEquals("[Steve] \u00a7bRead again\n", type("Steve: /ralteto reload"));
		assertEquals("", type("Alex: /ralteto reload"));
	}

	@Test
	void theConsoleSeatsAnotherPlayer() {
		// Console replies print without the [name] tag that player replies get; without a player
		// name the console gets only the usage line.
		assertEquals("/ralteto enter <name> <playerName>\n", type("ralteto"));
		assertEquals("Player with Name Bob is not available.\n", type("ralteto enter station Bob"));
		assertTrue(type("ralteto enter nowhere Alex").endsWith("\u00a7bnowhere \u00a7cdoes not exist.\n"));
		assertTrue(type("ralteto enter station Alex").endsWith("Alex entered the following Train Position: station\n"));
		assertSeated("Alex", 10, 65, -20.5);
	}

	@Test
	void aRalteToSignTakesTheDesignOfTheConfiguration() throws IOException {
		edit("Line1: '&7[", "Line1: '&a%name% &7[");
		// Four signs: a proper one, one naming an unknown position, one with another header, and
		// one written by Alex; only the first is rewritten in the lines checked.
		type("Steve: sign 1 64 1 [RalteTo]|station", "Steve: sign 2 64 2 [RalteTo]|nowhere", "Steve: sign 3 64 3 [Train]|station", "Alex: sign 4 64 4 [RalteTo]|station");
		assertTrue(line(1, 64, 1, 0).startsWith("\u00a7astation \u00a77["));
		assertEquals("\u00a7fstation", line(1, 64, 1, 1));
		assertEquals(" ", line(1, 64, 1, 3));
		assertEquals("nowhere", line(2, 64, 2, 1));
		assertEquals("[Train]", line(3, 64, 3, 0));
		assertEquals("[RalteTo]", line(4, 64, 4, 0));
	}

	@Test
	void clickingASignThatNamesAPositionSeatsThePlayer() {
		type("Alex: sign 1 64 1 [Train]|nowhere", "Alex: sign 2 64 2 Go to|station");
		assertEquals("", type("Alex: click 1 64 1", "Alex: click 5 64 5"));
		assertTrue(entities().isEmpty());
		// Alex is no op, yet a sign whose second line names station seats Alex, and its first line
		// need not be [RalteTo].
		assertTrue(type("Alex: click 2 64 2").endsWith("\u00a77Train Position with Name \u00a7bstation \u00a77entered.\n"));
		assertSeated("Alex", 10, 65, -20.5);
	}

	@Test
	void withVaultTheRideIsPaid() throws IOException {
		// With payment on and the default Amount of 100.0, Alex has 50, is refused and keeps 50,
		// while Steve pays 150 - 100 = 50 and rides.
		edit("  Enabled: false", "  Enabled: true");
		Economy economy = Bukkit.getServer().getServicesManager().getRegistration(Economy.class).getProvider();
		type("Steve: sign 1 64 1 station");
		assertTrue(type("Alex: click 1 64 1").endsWith("\u00a7cYou don't have enough money!\n"));
		assertEquals(50, economy.getBalance(Bukkit.getPlayer("Alex")));
		assertTrue(entities().isEmpty());
		type("Steve: click 1 64 1");
		assertEquals(50, economy.getBalance(Bukkit.getPlayer("Steve")));
		assertSeated("Steve", 10, 65, -20.5);
		// Bob has 500, but with Vault disabled the ride is refused with the same message and his
		// money stays, so Steve's cart is still the only entity.
		assertTrue(type("join Bob 500", "disable Vault", "Bob: click 1 64 1").endsWith("\u00a7cYou don't have enough money!\n"));
		assertEquals(500, economy.getBalance(Bukkit.getPlayer("Bob")));
		assertEquals(1, entities().size());
	}

	@Test
	void ralteToMinecartsAreRemovedOnlyWhenTheSettingIsOn() throws Exception {
		type("Steve: /ralteto enter station", "Steve: dismount", "ralteto enter station Alex", "Alex: quit");
		assertEquals(2, entities().size());
		edit("AutomaticMinecartRemove: false", "AutomaticMinecartRemove: true");
		// An unnamed minecart serves as a control: stopping disables the plug-in, which must
		// remove the two RalteTo carts and keep this one.
		Bukkit.getWorld("world").spawn(new Location(Bukkit.getWorld("world"), 1, 64, 1), RideableMinecart.class);
		server.stop();
		assertEquals(1, entities().size());
		// A new Server brings a new, empty world and becomes the one Bukkit returns, while the
		// same folder keeps the edited config.
		server = new Server(folder);
		World world = Bukkit.getWorld("world");
		world.spawn(new Location(world, 1, 64, 1), RideableMinecart.class).setCustomName("\u00a7cRalteTo");
		RideableMinecart other = world.spawn(new Location(world, 1, 64, 1), RideableMinecart.class);
		server.start();
		assertSame(other, entities().get(0));
		// Two enters by Steve and one for Alex make carts that are left by dismount, quit and
		// kick; in the end only the unnamed cart remains.
		type("join Steve", "op Steve", "join Alex", "Steve: /ralteto enter station", "Steve: dismount", "Steve: /ralteto enter station", "Steve: quit", "ralteto enter station Alex", "kick Alex");
		assertEquals(1, entities().size());
	}

}
