package mc.kitplugin;

import static org.junit.Assert.*;

import java.io.*;
import java.nio.file.*;

import org.bukkit.Bukkit;
import org.junit.*;
import org.yaml.snakeyaml.Yaml;

public class MainTest {
	static final Path CONFIG = Path.of("plugins/KitPlugin/config.yml");
	static final String ITEMS = "[Steve] + 1 BREAD\n[Steve] + 1 LEATHER_CHESTPLATE\n[Steve] + 1 TORCH\n";
	static final String KIT = "[Steve] §aDu hast das Standard-Kit bekommen!\n[Steve] + 1 STONE_SWORD\n" + ITEMS;
	static final String SPAM = "[Steve] §cDu kannst nur alle 10 Minuten ein Kit bekommen!\n";
	static final String SIGN = "[Steve] §aKit-Schild erstellt!\nsign: §1[Kit]|§aRechtsklick|für dein Kit|\n";

	/**
	 * Lines are joined with newlines and fed as standard input, and output is captured as UTF-8 so
	 * the § colour codes compare intact. Input need not end in stop, because the server also shuts
	 * down at end of input, so the shutdown line is always expected.
	 */
	static void assertPrinted(String expected, String... lines) throws Exception {
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		PrintStream console = System.out;
		System.setIn(new ByteArrayInputStream(String.join("\n", lines).getBytes()));
		System.setOut(new PrintStream(printed, true, "UTF-8"));
		Bukkit.main(null);
		System.setOut(console);
		assertEquals("[KitPlugin] erfolgreich geladen\n" + expected + "[KitPlugin] erfolgreich heruntergefahren\n", printed.toString("UTF-8"));
	}

	@Before
	public void startWithoutConfig() throws Exception {
		Files.deleteIfExists(CONFIG);
	}

	@Test
	public void enableWritesConfigAndDisableSaysSo() throws Exception {
		assertPrinted("", "stop");
		// The Object cast picks assertEquals(Object, Object) for the generic load result, and
		// comparing parsed YAML ignores layout.
		assertEquals((Object) new Yaml().load(getClass().getResourceAsStream("/config.yml")), new Yaml().load(Files.readString(CONFIG)));
	}

	@Test
	public void kitIsStandardOrPremiumByPermission() throws Exception {
		// The console's /kit adds nothing to the output. Only Alex, who holds KitPlugin.premium,
		// gets the premium kit.
		assertPrinted(KIT + "[Alex] §6Du hast das Premium-Kit bekommen!\n[Alex] + 1 DIAMOND_SWORD\n[Alex] + 1 GOLDEN_APPLE\n"
				+ "[Alex] + 1 DIAMOND_CHESTPLATE\n[Alex] + 1 ENDER_PEARL\n", "/kit", "join Steve world", "join Alex world_nether KitPlugin.premium", "Steve /kit", "Alex /kit");
	}

	@Test
	public void kitOnlyInListedWorldsInAnyCase() throws Exception {
		assertPrinted(KIT + "[Bob] §cIn der Welt FARMWELT gibt es keine Kits!\n", "join Steve KitWelt", "join Bob FarmWelt", "Steve /kit", "Bob /kit");
	}

	@Test
	public void kitOnceInTenMinutes() throws Exception {
		// Each wait counts seconds at 20 ticks apiece. At 599 s the kit is still refused, and at
		// 600 s it is granted and the ten minutes start over.
		assertPrinted(KIT + SPAM + KIT + SPAM,
				"join Steve world", "Steve /kit", "wait 599", "Steve /kit", "wait 1", "Steve /kit", "wait 599", "Steve /kit");
	}

	@Test
	public void kitSignInAnyCaseIsRewrittenOtherSignsStayAndDoNothing() throws Exception {
		// [kIT] on the first line is rewritten, while Hallo|[Kit] is echoed unchanged, and the
		// click on that last sign prints nothing.
		assertPrinted(SIGN + "sign: Hallo|[Kit]||\n", "join Steve world", "Steve sign [kIT]|von Steve", "Steve sign Hallo|[Kit]", "Steve click");
	}

	@Test
	public void clickOnKitSignRunsKit() throws Exception {
		assertPrinted(SIGN + KIT, "join Steve world", "Steve sign [Kit]", "Steve click");
	}

	@Test
	public void adminConfigTakesEffectAndMissingKeysFallBack() throws Exception {
		Files.createDirectories(CONFIG.getParent());
		Files.writeString(CONFIG, "Konfiguration:\n  Welten:\n    Welt1: lobby\n  StandardKit:\n    Msg: '&eHallo'\n    Item1: torch\n");
		assertPrinted("[Steve] §eHallo\n[Steve] + 1 TORCH\n" + ITEMS, "join Steve lobby", "Steve /kit");
		String written = Files.readString(CONFIG);
		assertTrue(written.contains("Welt1: lobby") && written.contains("Msg: '&eHallo'") && written.contains("Line1: '&1[Kit]'"));
	}
}
