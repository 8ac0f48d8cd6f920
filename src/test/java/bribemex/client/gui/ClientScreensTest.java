/*
 * Tests the notice screen, the tab list overlay, the unit-count HUD and the config parsing by
 * driving them through the event buses and reading back what was recorded as drawn or written to
 * disk. A static block registers one ClientEventHandler on both buses, so posted tick and overlay
 * events reach the code under test. Before each test, setUp builds a fresh Minecraft with a world
 * and a player, clears the shared recording and change lists, rereads the notice text and loads a
 * freshly written config. Helpers read values back from the saved files and filter the recorded
 * text by position.
 */
package bribemex.client.gui;

import static bribemex.client.gui.GuiUnitCountsOverlay.*;
import static bribemex.client.gui.TosNoticeReader.*;
import static org.junit.jupiter.api.Assertions.*;

import java.io.*;
import java.nio.file.Files;
import java.util.*;

import bribemex.*;
import bribemex.client.ClientEventHandler;
import bribemex.client.LOTRGuiElements;
import bribemex.client.healthbar.HealthBarConfig;
import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.gameevent.TickEvent;
import cpw.mods.fml.common.registry.GameRegistry;
import lotr.common.entity.npc.*;
import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityClientPlayerMP;
import net.minecraft.client.gui.*;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.scoreboard.Scoreboard;
import net.minecraftforge.client.event.*;
import net.minecraftforge.client.event.RenderGameOverlayEvent.ElementType;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.config.*;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;

class ClientScreensTest
{
	/**
	 * Runs once when the class loads, so one handler serves every test; the side is switched to
	 * client before that handler is constructed and registered.
	 */
	static
	{
		FMLCommonHandler.instance().side = cpw.mods.fml.relauncher.Side.CLIENT;
		ClientEventHandler handler = new ClientEventHandler();
		MinecraftForge.EVENT_BUS.register(handler);
		FMLCommonHandler.instance().bus().register(handler);
	}

	/**
	 * JUnit injects a new directory for each test, so the config and ASM files written here never
	 * leak from one test into the next.
	 */
	@TempDir
	File dir;
	Minecraft mc;
	File cfg;

	@BeforeEach
	void setUp() throws Exception
	{
		mc = new Minecraft();
		mc.theWorld = new WorldClient();
		mc.thePlayer = new EntityClientPlayerMP(mc.theWorld, "me");
		// These recordings are static and would otherwise keep the previous test's draws, breaking
		// index-based checks such as Gui.rects.get(0).
		Gui.rects.clear();
		Gui.texturedRects.clear();
		ASMConfig.file = new File(dir, "bribemex-ASM.properties");
		ASMConfig.tabListSort = ASMConfig.tabListShowMaxPlayers = true;
		// read below refills these shared lists, so they are emptied first; without this, every
		// setUp would append the notice lines and change entries again.
		for (List<String> l : Arrays.asList(linesLeft, linesRight, configChanges, configChangesASM)) l.clear();
		read(TosNoticeReader.class.getResourceAsStream(path));
		cfg = new File(dir, "bribemex.cfg");
		// With no arguments, load writes an empty "hud elements" category, so each test starts
		// from the defaults unless it reloads.
		load();
	}

	/**
	 * Wraps the given lines in a "hud elements" block; for example, load("B:X=true") writes "hud
	 * elements {\nB:X=true\n}\n". A caller can pass "}" and a new header such as "misc {" to fill
	 * a second category.
	 */
	void load(String... hud) throws Exception
	{
		Files.write(cfg.toPath(), ("hud elements {\n" + String.join("\n", hud) + "\n}\n").getBytes("UTF-8"));
		BribeMexConfig.load(cfg);
	}

	/**
	 * Builds a new Configuration from the file, so the check sees what was persisted rather than
	 * in-memory state; it gives null when the property is absent.
	 */
	String saved(String cat, String name)
	{
		Property p = new Configuration(cfg).getCategory(cat).get(name);
		return p == null ? null : p.getString();
	}

	/**
	 * Reads the ASM properties file straight from disk and throws if that file does not exist.
	 */
	String asm(String name) throws IOException
	{
		Properties p = new Properties();
		try (InputStream in = new FileInputStream(ASMConfig.file))
		{
			p.load(in);
		}
		return p.getProperty(name);
	}

	/**
	 * If the screen has not built a button with this id, an unlisted one is returned, so
	 * actionPerformed can still be driven on a screen that was never displayed.
	 */
	static GuiButton button(GuiScreen gui, int id)
	{
		for (GuiButton b : gui.buttonList) if (b.id == id) return b;
		return new GuiButton(id, 0, 0, 0, 0, "");
	}

	/**
	 * A negative x selects player-name entries, which addPlayers names "p" plus two digits; a
	 * header such as the player count starts with a colour code and is excluded.
	 */
	List<FontRenderer.Drawn> drawnAt(int x)
	{
		List<FontRenderer.Drawn> out = new ArrayList<FontRenderer.Drawn>();
		for (FontRenderer.Drawn d : mc.fontRenderer.drawn) if (x < 0 ? d.text.startsWith("p") : d.x == x) out.add(d);
		return out;
	}

	/**
	 * Requires the lines at y 10, 25, 40 and so on, 15 apart, each no wider than 198, and in the
	 * given order; the third line, for example, must sit at 10+15*2=40.
	 */
	void assertColumn(int x, List<String> lines)
	{
		List<String> got = new ArrayList<String>();
		for (FontRenderer.Drawn d : drawnAt(x))
		{
			assertEquals(10 + 15 * got.size(), d.y);
			assertTrue(mc.fontRenderer.getStringWidth(d.text) <= 198, d.text);
			got.add(d.text);
		}
		assertEquals(String.join(" ", lines), String.join(" ", got));
	}

	/**
	 * Adds the names in descending order, so addPlayers(3) gives p02, p01, p00; when sorting is
	 * off, the highest number is drawn first.
	 */
	void addPlayers(int n)
	{
		for (int i = n - 1; i >= 0; i--) mc.thePlayer.sendQueue.playerInfoList.add(new GuiPlayerInfo(String.format("p%02d", i)));
	}

	@Test
	void noticeOpensShowsAndConfirmsOrCloses() throws Exception
	{
		// Starts with the overlay and throwable spears disabled and tabListSort off, so confirming
		// can be seen to switch all three on.
		load("B:Enable Unitcounts Overlay=false", "}", "misc {", "B:Throwable Spears=false");
		Files.write(ASMConfig.file.toPath(), "tabListSort=false\n".getBytes("UTF-8"));
		mc.gameSettings.guiScale = 3;
		mc.displayGuiScreen(new GuiMainMenu());
		GuiTOSNotice gui = (GuiTOSNotice) mc.currentScreen;
		// Opening the main menu replaces it with the notice and lowers guiScale from 3 to 2;
		// closing the notice restores 3.
		assertEquals(2, mc.gameSettings.guiScale);
		gui.drawScreen(0, 0, 0);
		assertColumn(10, linesLeft);
		assertColumn(218, linesRight);
		assertEquals("Open bribemex.cfg", button(gui, 4).displayString);

		// Taken before the click, so the saved reenable time must be no earlier than the moment of
		// closing.
		long before = System.currentTimeMillis();
		gui.actionPerformed(button(gui, 2));
		assertNull(mc.currentScreen);
		assertEquals(3, mc.gameSettings.guiScale);
		assertEquals("1", saved("general", "Show TOS Notice"));
		assertTrue(Long.parseLong(saved("general", "Reenable Notice Time")) >= before);
		assertFalse(isDue());

		// Button 0 applies the notice's config and ASM changes, then clears mc.running.
		// lotrHolidays is not in the file written above, so its value comes from the change list.
		mc.displayGuiScreen(gui = new GuiTOSNotice());
		gui.actionPerformed(button(gui, 0));
		assertEquals("true", saved("hud elements", "Enable Unitcounts Overlay"));
		assertEquals("true", saved("misc", "Throwable Spears"));
		assertEquals("true", asm("tabListSort"));
		assertEquals("1", asm("lotrHolidays"));
		assertFalse(mc.running);
	}

	@Test
	void tabListSortsAndLaysOutPlayers()
	{
		Scoreboard board = mc.theWorld.getScoreboard();
		board.createTeam("a");
		board.createTeam("b");
		board.func_151392_a("p10", "a");
		board.func_151392_a("p84", "b");
		board.func_151392_a("p50", "b");
		board.func_96530_a(0, board.addScoreObjective("kills"));
		board.func_96529_a("p84", board.func_96539_a(0)).setScorePoints(1234);
		board.func_96529_a("p50", board.func_96539_a(0)).setScorePoints(7);
		addPlayers(85);
		mc.thePlayer.sendQueue.playerInfoList.get(34).responseTime = 200;
		mc.thePlayer.sendQueue.currentServerMaxPlayers = 100;

		// Forge's post returns true when the event is cancelled, so this checks that the overlay
		// replaced the vanilla player list.
		assertTrue(MinecraftForge.EVENT_BUS.post(new RenderGameOverlayEvent.Pre(0, new ScaledResolution(mc, 854, 480), ElementType.PLAYER_LIST)));
		// 85 players are queued, but the header and the 80 drawn names both stop at 80.
		assertEquals("\u00a7780/100 players\u00a7r@171,10", mc.fontRenderer.drawn.get(0).toString());
		List<FontRenderer.Drawn> names = drawnAt(-1);
		assertEquals(80, names.size());
		// The expected order puts team b (p50, p84) first, then team a (p10), then the players
		// with no team from p00 on.
		assertEquals("[p50@84,20, p84@84,29, p10@84,38, p00@84,47]", names.subList(0, 4).toString());
		// Each column holds 20 rows, 9 apart, from y=20 to 20+9*19=191. Name 20 opens the second
		// column 66 to the right at x=150, and name 79 ends the fourth column at 84+66*3=282.
		assertEquals("p17@84,191 p18@150,20 p78@282,191", names.get(19) + " " + names.get(20) + " " + names.get(79));
		// Scores share their player's row, and the wider 1234 starts further left (109) than 7
		// (127).
		assertTrue(mc.fontRenderer.drawn.toString().contains("p50@84,20, \u00a7e7@127,20, p84@84,29, \u00a7e1234@109,29"));
		assertArrayEquals(new int[] { 134, 20, 0, 184, 10, 8 }, Gui.texturedRects.get(0));
	}

	/**
	 * A null player leaves the NPC unhired; it is still spawned, so the counter has to skip it.
	 */
	void hire(EntityPlayer player)
	{
		LOTREntityNPC npc = new LOTREntityNPC(mc.theWorld);
		if (player != null) npc.hiredNPCInfo.hireUnit(player, false, null, new LOTRUnitTradeEntry(LOTREntityNPC.class, 0, 0), null, null);
		mc.theWorld.spawnEntityInWorld(npc);
	}

	/**
	 * Counts are gathered on the end-of-tick event and drawn on the overlay Post event, so both
	 * are needed to see a fresh number.
	 */
	void tickAndRender()
	{
		FMLCommonHandler.instance().bus().post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
		MinecraftForge.EVENT_BUS.post(new RenderGameOverlayEvent.Post(0, new ScaledResolution(mc, 854, 480), ElementType.ALL));
	}

	@Test
	void unitCountsHudCountsAndDraws() throws Exception
	{
		BribeMex.lotr_2 = true;
		Item icon = new Item();
		GameRegistry.registerItem(icon, "hudicon", "bribemex");
		load("B:Enable Unitcounts Overlay=true", "S:Unitcounts Color=#11223344", "S:Unitcounts Background Color=#00000080",
			"S:Unitcounts Icon=bribemex:hudicon:3", "I:Unitcounts X=5", "I:Unitcounts Y=20", "B:Unitcounts Right=true",
			"B:Unitcounts Bottom=false", "B:Unitcounts Center Vertical=false", "B:Unitcounts Center Horizontal=false",
			"D:Unitcounts Scale=2.0", "B:Auto Adjust=true");
		assertSame(icon, unitcountsIcon);
		assertEquals(3, unitcountsIcon_meta);
		// Two units are hired by this player, one by another player and one by nobody, so the
		// first render shows 2. The fifth NPC, hired after that tick, makes the second render show
		// 3.
		hire(mc.thePlayer);
		hire(mc.thePlayer);
		hire(new EntityPlayer(mc.theWorld, "other"));
		hire(null);
		tickAndRender();
		hire(mc.thePlayer);
		int vertices = Tessellator.instance.vertexCount;
		tickAndRender();
		assertEquals(8, Tessellator.instance.vertexCount - vertices);
		// The recorded text is not cleared between renders, so both numbers appear, at the same
		// place.
		assertEquals("[2@205,10, 3@205,10]", mc.fontRenderer.drawn.toString());
		// The colour is configured as RGBA #11223344 and drawn as ARGB, so the alpha byte 44 moves
		// to the top.
		assertEquals(0x44112233, mc.fontRenderer.drawn.get(1).color);
	}

	@Test
	void confirmSkipsMalformedAndUnknownEntries() throws Exception
	{
		// Only the first entry is well formed and names a known category and property. The others
		// lack a category, an "=", or a value, or name an unknown category or property, and none
		// of them is saved.
		configChanges.addAll(Arrays.asList("general/Debug=3", "general/Debug", "Debug=5", "general/Debug=", "bogus/Debug=6", "general/Nope=1"));
		configChangesASM.clear();
		configChangesASM.addAll(Arrays.asList("smoothEntityMovement=2", "lotrHolidays=", "noequals"));
		GuiTOSNotice gui = new GuiTOSNotice();
		gui.actionPerformed(button(gui, 0));
		assertEquals("3", saved("general", "Debug"));
		assertNull(saved("general", "Nope"));
		assertNull(saved("bogus", "Debug"));
		assertEquals("2", asm("smoothEntityMovement"));
		// The empty "lotrHolidays=" does not overwrite the value, which is written as 1, and
		// "noequals" is not written at all.
		assertEquals("1", asm("lotrHolidays"));
		assertNull(asm("noequals"));

		// Once the file is deleted and the only valid ASM entry removed, confirming again does not
		// recreate the file, so it is written only when some entry applies.
		assertTrue(ASMConfig.file.delete());
		configChangesASM.remove(0);
		gui.actionPerformed(button(gui, 0));
		assertFalse(ASMConfig.file.exists());
	}

	@Test
	void onDemandFlagAndDueNotice()
	{
		// setEnableOnDemand(1) leaves 0 at 0 but lowers 2 to 1 and saves it, while
		// setEnableOnDemand(2) sets 2. The notice becomes due once reenableNoticeTime falls before
		// time.
		BribeMexConfig.tosNotice = 0;
		GuiTOSNotice.setEnableOnDemand(1);
		assertEquals(0, BribeMexConfig.tosNotice);
		assertFalse(isDue());
		BribeMexConfig.tosNotice = 2;
		GuiTOSNotice.setEnableOnDemand(1);
		assertEquals(1, BribeMexConfig.tosNotice);
		assertEquals("1", BribeMexConfig.config.getCategory("general").get("Show TOS Notice").getString());
		assertFalse(isDue());
		BribeMexConfig.reenableNoticeTime = String.valueOf(time - 1);
		assertTrue(isDue());
		GuiTOSNotice.setEnableOnDemand(2);
		assertEquals(2, BribeMexConfig.tosNotice);
	}

	@Test
	void columnLayoutAndPingBands()
	{
		ASMConfig.tabListSort = ASMConfig.tabListShowMaxPlayers = false;
		// Sorting and the max-player header are off here, so the 45 names are drawn in list order,
		// with no header.
		addPlayers(45);
		int[] pings = { -1, 0, 149, 150, 299, 300, 599, 600, 999, 1000 };
		for (int i = 0; i < 10; i++) mc.thePlayer.sendQueue.playerInfoList.get(i).responseTime = pings[i];
		GuiTabListOverlay.instance.renderPlayerlist(427);
		List<FontRenderer.Drawn> names = drawnAt(-1);
		assertEquals(45, mc.fontRenderer.drawn.size());
		// Columns are 36 apart and hold 15 rows. Index 15 opens the second column at x=198, and
		// index 44 falls in the third column (44/15=2) on row 14, at y=10+9*14=136.
		assertEquals("p44@162,10 p29@198,10 p00@234,136", names.get(0) + " " + names.get(15) + " " + names.get(44));
		assertArrayEquals(new int[] { 161, 9, 265, 145, Integer.MIN_VALUE }, Gui.rects.get(0));
		int[] v = new int[10];
		for (int i = 0; i < 10; i++) v[i] = Gui.texturedRects.get(i)[3];
		// The icon's texture row changes at pings of 150, 300, 600 and 1000, and a negative ping
		// gets its own row (216).
		assertArrayEquals(new int[] { 216, 176, 176, 184, 184, 192, 192, 200, 200, 208 }, v);
	}

	@Test
	void positionAnchoringAndAutoAdjust() throws Exception
	{
		// Without anchoring the offset is used as is, and with the end flag it is taken from the
		// size (400-10=390). With centring it is applied around the given value: 200+10, or 200-10
		// from the end.
		assertEquals(10, LOTRGuiElements.getPosition(10, 400, false, false));
		assertEquals(390, LOTRGuiElements.getPosition(10, 400, true, false));
		assertEquals(210, LOTRGuiElements.getPosition(10, 200, false, true));
		assertEquals(190, LOTRGuiElements.getPosition(10, 200, true, true));
		String[] hud = { "I:Unitcounts X=1000", "I:Unitcounts Y=1000", "B:Unitcounts Right=false", "B:Unitcounts Bottom=true",
			"B:Unitcounts Center Vertical=false", "B:Unitcounts Center Horizontal=false", "D:Unitcounts Scale=5.0", "B:Auto Adjust=true" };
		// With auto adjust on, scale 5 is capped to 2, and the 1000 offsets are pulled back on
		// screen: X becomes 423 of width 427, and bottom-anchored Y becomes 22 of 240.
		load(hud);
		assertEquals(2f, unitcountsScale);
		assertEquals(423, getUnitcountsX(427));
		assertEquals(22, getUnitcountsY(240));
		hud[5] = "B:Unitcounts Center Horizontal=true";
		load(hud);
		// Horizontal centring puts X at 427/2, rounded down to 213.
		assertEquals(213, getUnitcountsX(427));
		hud[7] = "B:Auto Adjust=false";
		load(hud);
		assertEquals(5f, unitcountsScale);
		// Without auto adjust, the scale stays 5 and Y is left at 240-1000=-760, off screen.
		assertEquals(-760, getUnitcountsY(240));
	}

	@Test
	void colourAndIconParsing() throws Exception
	{
		load("S:Unitcounts Color=red", "S:Unitcounts Icon=bad:text");
		// "red" is not hex, so the colour falls back to 6F FC 03 FF and that value is written back
		// to the config; the unreadable icon leaves the icon null.
		assertArrayEquals(new int[] { 0x6F, 0xFC, 0x03, 0xFF }, unitcountsColor);
		assertEquals("#6FFC03FF", saved("hud elements", "Unitcounts Color"));
		assertNull(unitcountsIcon);
		// Six hex digits take the supplied alpha (128). Seven digits fail and give back the
		// previous array itself, and with no previous array the result is opaque white.
		assertArrayEquals(new int[] { 0x11, 0x22, 0x33, 128 }, BribeMexAPI.parseHexColor("#112233", null, 128));
		int[] previous = { 1, 2, 3, 4 };
		assertSame(previous, BribeMexAPI.parseHexColor("#1122334", previous, 0));
		assertArrayEquals(new int[] { 255, 255, 255, 255 }, BribeMexAPI.parseHexColor("red", null, 0));
		Item item = new Item();
		Property icon = BribeMexConfig.config.getCategory("hud elements").get("Unitcounts Icon");
		// An unparsable icon gives back the supplied item and meta, and a default icon string is
		// written into the property.
		assertArrayEquals(new Object[] { item, 7 }, HealthBarConfig.parseIcon(icon, item, 7));
		assertEquals("lotr:item.commandSword:0", icon.getString());
	}
}
