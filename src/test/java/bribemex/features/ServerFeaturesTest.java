/*
 * Tests server-side features by posting events on the FML and Forge buses and calling static
 * helpers, then reading the static state those features keep. The features covered are logout
 * cleanup, the update notice, conquest-decay sync, unit tracking, hireable Ents, editable LOTR
 * event tables, fast travel with followers and carts, death logging and reach logging. Handlers
 * and entity names are set up once before all tests. Each test gets a new server, world and client
 * world, a temporary save root, and event tables reset to their defaults. join adds a server
 * player and a client player with the same name, so messages and packets sent either way end up on
 * a player the test can inspect.
 */
package bribemex.features;

import static bribemex.BribeMexConfig.*;
import static bribemex.features.LOTREventControl.*;
import static java.util.Arrays.asList;
import static java.util.Collections.*;
import static lotr.common.fac.LOTRFaction.FANGORN;
import static lotr.common.world.biome.LOTRBiome.*;
import static lotr.common.world.spawning.LOTREventSpawner.EventChance.*;
import static lotr.common.world.spawning.LOTRInvasions.*;
import static net.minecraft.util.EnumChatFormatting.*;
import static org.junit.jupiter.api.Assertions.*;

import astikoor.entity.EntityCart;
import bribemex.*;
import bribemex.block.VerticalSlab;
import bribemex.command.CommandEntityStack;
import bribemex.events.*;
import bribemex.features.isolated.FastTravelHandler;
import bribemex.network.*;
import bribemex.proxy.UpdateCheck;
import cpw.mods.fml.common.*;
import cpw.mods.fml.common.eventhandler.Event;
import cpw.mods.fml.common.gameevent.PlayerEvent.*;
import cpw.mods.fml.common.gameevent.TickEvent.*;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.relauncher.Side;
import java.io.*;
import java.util.*;
import lotr.common.*;
import lotr.common.entity.ai.*;
import lotr.common.entity.npc.*;
import lotr.common.world.map.LOTRWaypoint;
import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityClientPlayerMP;
import net.minecraft.entity.*;
import net.minecraft.entity.player.*;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.*;
import net.minecraft.network.NetHandlerPlayServer;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.*;
import net.minecraft.world.*;
import net.minecraftforge.common.*;
import net.minecraftforge.event.entity.player.*;
import noppes.npcs.entity.EntityNPCInterface;
import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.core.LogEvent;
import org.apache.logging.log4j.core.Logger;
import org.apache.logging.log4j.core.appender.AbstractAppender;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;

class ServerFeaturesTest {
	/**
	 * Two trader NPC classes, used as trader entries in the event tables; init maps them and the
	 * cart class to entity names.
	 */
	static final Class INN = LOTREntityHobbitInnkeeper.class, SMITH = LOTREntityRohanBlacksmith.class;
	@TempDir File tmp;
	MinecraftServer server;
	WorldServer world;
	World client;

	@BeforeAll
	static void init() {
		// Constructed once here; later tests depend on these handlers receiving the events they
		// post.
		NetworkHandler.init();
		new ServerEventsFML();
		new HireableEnts();
		new FastTravelHandler();
		EntityList.addMapping(INN, "Innkeeper");
		EntityList.addMapping(SMITH, "Smith");
		EntityList.addMapping(EntityCart.class, "Cart");
	}

	@BeforeEach
	void setUp() {
		// Integration switches and feature flags every test starts from; conquestDecay 3600 is the
		// value the sync check expects back.
		BribeMex.lotr_2 = BribeMex.astikoor = BribeMex.customNpcs = true;
		fixMountsRunningAway = unitTracking = verticalSlabs = updateCheck = true;
		conquestDecay = 3600;
		debug = 0;
		ASMConfig.lotrHolidays = 1;
		ASMConfig.throwableSpearToggle = ASMConfig.entityStackCommand = true;
		UnitMonitor.modes.clear();
		server = new MinecraftServer();
		world = new WorldServer();
		client = new World(true);
		new Minecraft();
		// Saves go to the per-test temporary folder, and setDefaults plus initializeDefaults
		// return the event tables to their default state.
		DimensionManager.setCurrentSaveRootDirectory(tmp);
		setDefaults();
		initializeDefaults();
	}

	EntityPlayerMP join(String name) {
		EntityPlayerMP p = new EntityPlayerMP(world, name);
		new NetHandlerPlayServer(server, null, p);
		server.getConfigurationManager().playerEntityList.add(p);
		Minecraft.getMinecraft().thePlayer = new EntityClientPlayerMP(client, name);
		return p;
	}

	/**
	 * Both helpers return the bus result, which is true when a handler cancelled the event.
	 */
	static boolean fml(Event e) { return FMLCommonHandler.instance().bus().post(e); }
	static boolean forge(Event e) { return MinecraftForge.EVENT_BUS.post(e); }
	/**
	 * The most recent chat message the player received.
	 */
	static IChatComponent last(EntityPlayer p) { return p.chat.get(p.chat.size() - 1); }
	/**
	 * Hires n for p using a unit trade entry of n's own class.
	 */
	static void hire(LOTREntityNPC n, EntityPlayer p) { n.hiredNPCInfo.hireUnit(p, false, null, new LOTRUnitTradeEntry(n.getClass(), 0, 0), null, null); }
	static void reach(EntityPlayerMP p, Entity t, double r, double d, double b) { InteractReachLogger.verboseInteractReach(p, t, r, d, b); }
	static String text(EntityPlayer p) { return last(p).getUnformattedText(); }

	@Test
	void serverEvents() throws Exception {
		EntityPlayerMP p = join("Al");
		world.spawnEntityInWorld(p);
		UUID id = p.getUniqueID();
		Entity horse = p.ridingEntity = new EntityCart(world);
		// A START server tick records p's mount under p's UUID and fills the date cache.
		fml(new ServerTickEvent(Phase.START));
		assertSame(horse, PlayerRidingTracker.mounts.get(id));
		assertTrue(LOTRDateCache.month > 0);
		// Mode 1 plus a world tick gives a count of 0, because p has no hired units.
		UnitMonitor.setUnitTrackingMode(p, 1);
		fml(new WorldTickEvent(Side.SERVER, Phase.START, world));
		assertEquals(0, UnitMonitor.unitCounts.get(id));
		horse.motionX = 1;
		VerticalSlab.setVerticalMode(p, true);
		ThrowableSpearState.setThrowableMode(p, false);
		CommandEntityStack.entitystack_states = new HashMap<UUID, Boolean>(singletonMap(id, true));
		// Logout clears the player's entry in each per-player map set above and stops the mount,
		// whose motionX returns to 0.
		fml(new PlayerLoggedOutEvent(p));
		assertTrue(VerticalSlab.verticalMode.isEmpty() && ThrowableSpearState.modes.isEmpty() && UnitMonitor.modes.isEmpty());
		assertTrue(CommandEntityStack.entitystack_states.isEmpty() && PlayerRidingTracker.mounts.isEmpty() && horse.motionX == 0);
		// The update check reads the latest version from a local file holding 1.2, so both players
		// are told about 1.2 while reporting 1.0 as current.
		File f = new File(tmp, "v");
		try (Writer w = new FileWriter(f)) { w.write("1.2"); }
		updateCheckAddress = f.toURI().toString();
		UpdateCheck.check();
		Map<String, IMessageHandler> h = NetworkHandler.networkWrapper.handlers;
		String k = SyncConquestDecayPacket.class.getName() + "@CLIENT";
		// The client handler for the conquest-decay packet is wrapped to zero the value before the
		// real handler runs.
		IMessageHandler real = h.get(k);
		// only the packet restores it
		h.put(k, (m, c) -> { conquestDecay = 0; return real.onMessage(m, c); });
		fml(new PlayerLoggedInEvent(p));
		assertEquals(3600, conquestDecay);
		assertEquals("BribeMex 1.2 is available; this server has 1.0.", text(p));
		assertEquals("BribeMex 1.2 is available; you have 1.0.", text(Minecraft.getMinecraft().thePlayer));
		// The login packet carries the server's current value, so the changed 1800 arrives
		// unchanged.
		conquestDecay = 1800;
		fml(new PlayerLoggedInEvent(p));
		assertEquals(1800, conquestDecay);
	}

	@Test
	void unitTrackingMode() {
		EntityPlayerMP p = join("Bo");
		world.spawnEntityInWorld(p);
		LOTREntityNPC hired = new LOTREntityNPC(world);
		hire(hired, p);
		world.spawnEntityInWorld(hired);
		world.spawnEntityInWorld(new LOTREntityNPC(world));
		// The mode packet sent from the client sets mode 2 for p on the server.
		NetworkHandler.networkWrapper.sendToServer(new SyncUnitTrackingModePacket(2));
		assertEquals(2, UnitMonitor.modes.get(p.getUniqueID()));
		// Only the hired NPC is counted, not the unhired one spawned beside it, and ticking a
		// world with no units leaves p's count at 1.
		UnitMonitor.tick(world);
		assertEquals(1, UnitMonitor.unitCounts.get(p.getUniqueID()));
		UnitMonitor.tick(new WorldServer());
		assertEquals(1, UnitMonitor.unitCounts.get(p.getUniqueID()));
	}

	@Test
	void hireableEnts() {
		EntityPlayerMP p = join("Cy");
		// Alignment 600 with Fangorn plus a Fangorn pledge meets both requirements that hireRules
		// shows failing; the held stack is two Ent draughts of damage 2.
		LOTRPlayerData d = LOTRLevelData.getData(p);
		d.setAlignment(FANGORN, 600);
		d.setPledgeFaction(FANGORN);
		LOTREntityEnt ent = new LOTREntityEnt(world);
		p.inventory.setInventorySlotContents(0, new ItemStack(LOTRMod.entDraught, 2, 2));
		// nextFloat is pinned: the first interaction rolls 0.21 and the second rolls 0.2, both
		// interactions are cancelled, and after the second the Ent is hired by p.
		float[] roll = { 0.21F };
		world.rand = new Random() { public float nextFloat() { return roll[0]; } };
		assertTrue(forge(new EntityInteractEvent(p, ent)));
		roll[0] = 0.2F;
		assertTrue(forge(new EntityInteractEvent(p, ent)));
		// After hiring, the hand holds a bowl, the achievement is granted, and the world has
		// played a drink sound followed by a grass sound.
		assertSame(Items.bowl, p.getHeldItem().getItem());
		assertEquals(p.getUniqueID(), ent.hiredNPCInfo.getHiringPlayerUUID());
		assertTrue(d.achievements.contains(HireableEnts.hireEnt));
		assertEquals(asList("random.drink", "dig.grass"), world.sounds);
		// handle gives the hired Ent a remain-still task first and a follow-hiring-player task
		// second.
		HireableEnts.handle(ent);
		assertTrue(ent.tasks.taskEntries.get(0).action instanceof LOTREntityAIHiredRemainStill);
		assertTrue(ent.tasks.taskEntries.get(1).action instanceof LOTREntityAIFollowHiringPlayer);
	}

	@Test
	void eventControl() {
		// Makes one change of each kind to the shire, rohan and tundra tables. An unmarked table
		// is not saved, so no events file exists yet.
		addOrSetInvasion(shire, MORDOR, COMMON, true);
		removeInvasion(rohan, DUNLAND, false, true);
		addTrader(shire, SMITH, true);
		removeTrader(rohan, SMITH, true);
		setBanditChance(tundra, COMMON);
		save();
		assertFalse(new File(tmp, "LOTR/LOTREvents.dat").exists());
		// Once the tables are marked dirty, the changes are written. setDefaults then shows the
		// default values: the shire is invaded only by GUNDABAD and has one INN trader, and tundra
		// bandits are RARE.
		markDirty();
		save();
		setDefaults();
		EventData s = table.get(shire);
		assertTrue(s.invasionsByChance.getOrDefault(COMMON, emptyList()).isEmpty() && s.registeredInvasions.equals(asList(GUNDABAD)));
		assertTrue(s.traders.equals(asList(INN)) && tundra.getBanditChance() == RARE && s.invasion_overrides == null);
		// Loading after initializeDefaults reapplies the saved changes on top of the defaults.
		// MORDOR joins the shire at COMMON, rohan loses DUNLAND, SMITH moves from rohan to the
		// shire, and tundra bandits become COMMON.
		initializeDefaults();
		load();
		assertEquals(asList(GUNDABAD, MORDOR), s.registeredInvasions);
		assertEquals(asList(MORDOR), s.invasionsByChance.get(COMMON));
		assertEquals(asList(MORDOR), table.get(rohan).registeredInvasions);
		assertEquals(asList(INN, SMITH), s.traders);
		assertTrue(table.get(rohan).traders.isEmpty() && tundra.getBanditChance() == COMMON && table.get(tundra).banditchance == COMMON);
	}

	@Test
	void fastTravel() {
		EntityPlayerMP p = join("Di");
		// follower is owned by p, while stranger has no owner set. horse is p's mount and pulls
		// cart, while other is pulled by stranger.
		EntityNPCInterface follower = new EntityNPCInterface(world), stranger = new EntityNPCInterface(world), horse = new EntityNPCInterface(world);
		follower.follower = stranger.follower = true;
		follower.owner = p;
		p.ridingEntity = horse;
		EntityCart cart = new EntityCart(world), other = new EntityCart(world);
		cart.pulling = horse;
		other.pulling = stranger;
		for (Entity e : new Entity[] { follower, stranger, horse, cart, other }) world.spawnEntityInWorld(e);
		Set<EntityLiving> queued = new HashSet<EntityLiving>();
		// Only p's follower is queued to travel. The cart pulled by p's mount is killed and a
		// replacement cart, the sixth entity after the five spawned, appears at 300.5, 860.5,
		// while the other cart stays.
		forge(new LOTRFastTravelEvent.Transport(p, new ArrayList(), queued, LOTRWaypoint.EDORAS));
		assertEquals(singleton(follower), queued);
		assertTrue(cart.isDead && !other.isDead);
		Entity moved = (Entity) world.loadedEntityList.get(5);
		assertTrue(moved instanceof EntityCart && moved.posX == 300.5 && moved.posZ == 860.5);
	}

	@Test
	void deathLog() {
		EntityPlayerMP p = join("Ed");
		List<String> lines = new ArrayList<String>();
		// Captures each formatted line the FML logger writes at INFO.
		AbstractAppender a = new AbstractAppender("t", null, null) { public void append(LogEvent e) { lines.add(e.getMessage().getFormattedMessage()); } };
		a.start();
		Logger log = (Logger) FMLLog.getLogger();
		log.addAppender(a);
		log.setLevel(Level.INFO);
		p.setPosition(1.5, 64, -2.5);
		// Only the server player's death is logged. Coordinates are floored, so 1.5 and -2.5 print
		// as 1 and -3, and the world is named Overworld.
		PlayerDeathLogger.logDeath(p);
		PlayerDeathLogger.logDeath(new EntityPlayer(client, "Fa"));
		assertEquals(asList("Ed died in Overworld at 1 64 -3"), lines);
	}

	@Test
	void hireRules() {
		EntityPlayerMP p = join("Hu");
		// With no Fangorn alignment, the draught interaction is cancelled with an
		// insufficient-alignment message. With alignment but no pledge, it is cancelled with a
		// require-pledge message, and the single draught is kept.
		LOTREntityEnt ent = new LOTREntityEnt(world);
		p.inventory.setInventorySlotContents(0, new ItemStack(LOTRMod.entDraught, 1, 2));
		assertTrue(forge(new EntityInteractEvent(p, ent)));
		assertEquals("chat.lotr.insufficientAlignment", ((ChatComponentTranslation) last(p)).getKey());
		LOTRLevelData.getData(p).setAlignment(FANGORN, 600);
		assertTrue(forge(new EntityInteractEvent(p, ent)));
		assertEquals("chat.lotr.requirePledge", ((ChatComponentTranslation) last(p)).getKey());
		assertEquals(1, p.getHeldItem().stackSize);
		EntityPlayer c = Minecraft.getMinecraft().thePlayer;
		// On the client the same interaction is cancelled without any chat. The pledge is set on
		// the server player only, yet the client's interactions are all cancelled: the Ent
		// interaction, a right-click in air, and an interaction after hiring with slot 1 selected.
		LOTREntityEnt cEnt = new LOTREntityEnt(client);
		c.inventory.setInventorySlotContents(0, new ItemStack(LOTRMod.entDraught, 2, 2));
		assertTrue(forge(new EntityInteractEvent(c, cEnt)));
		assertTrue(c.chat.isEmpty());
		LOTRLevelData.getData(p).setPledgeFaction(FANGORN);
		assertTrue(forge(new EntityInteractEvent(c, cEnt)));
		assertTrue(forge(new PlayerInteractEvent(c, PlayerInteractEvent.Action.RIGHT_CLICK_AIR, 0, 0, 0, -1, client)));
		hire(cEnt, c);
		c.inventory.currentItem = 1;
		assertTrue(forge(new EntityInteractEvent(c, cEnt)));
	}

	@Test
	void tryClearBookkeeping() {
		// addOrSetInvasion returns 1 for adding MORDOR, 2 when given the already registered
		// GUNDABAD at COMMON, and 0 when setting GUNDABAD to RARE, which leaves only MORDOR in the
		// overrides.
		EventData s = table.get(shire);
		assertEquals(1, addOrSetInvasion(shire, MORDOR, COMMON, true));
		assertEquals(2, addOrSetInvasion(shire, GUNDABAD, COMMON, true));
		assertEquals(0, addOrSetInvasion(shire, GUNDABAD, RARE, true));
		assertEquals(asList(MORDOR), s.invasion_overrides.get(COMMON));
		// Removing the added MORDOR leaves no difference from the defaults, so both the override
		// record and the remove record become null.
		assertTrue(removeInvasion(shire, MORDOR, false, true));
		assertTrue(s.invasion_overrides == null && s.invasion_removes == null);
		// Removing a default trader is recorded in trader_removes; adding it back clears both
		// trader records.
		removeTrader(shire, INN, true);
		assertEquals(asList(INN), s.trader_removes);
		addTrader(shire, INN, true);
		assertTrue(s.trader_removes == null && s.trader_overrides == null);
		// Setting UNCOMMON after COMMON leaves rohan with no stored bandit chance.
		setBanditChance(rohan, COMMON);
		setBanditChance(rohan, UNCOMMON);
		assertNull(table.get(rohan).banditchance);
	}

	@Test
	void loadSkipsUnknownNames() throws IOException {
		// The same invasion tag is written under "shire" and "gondor". It lists the unknown name
		// ANGMAR beside MORDOR, both under COMMON and under the unknown chance SOMETIMES.
		NBTTagList list = new NBTTagList();
		list.appendTag(new NBTTagString("ANGMAR"));
		list.appendTag(new NBTTagString("MORDOR"));
		NBTTagCompound inv = new NBTTagCompound(), biome = new NBTTagCompound(), nbt = new NBTTagCompound();
		inv.setTag("COMMON", list);
		inv.setTag("SOMETIMES", list);
		biome.setTag("Invasion", inv);
		nbt.setTag("shire", biome);
		nbt.setTag("gondor", biome);
		File dat = new File(LOTRLevelData.getOrCreateLOTRDir(), name);
		LOTRLevelData.saveNBTToFile(dat, nbt);
		// Loading keeps only entries that resolve: MORDOR at COMMON for the shire. "gondor" has no
		// biome alias, so the next save writes only the shire.
		load();
		assertEquals(asList(GUNDABAD, MORDOR), table.get(shire).registeredInvasions);
		assertEquals(singletonMap(COMMON, asList(MORDOR)), table.get(shire).invasion_overrides);
		markDirty();
		save();
		nbt = CompressedStreamTools.readCompressed(new FileInputStream(dat));
		assertEquals(singleton("shire"), nbt.func_150296_c());
	}

	@Test
	void namesAndAliases() {
		// Alias lookup maps northlands and northernForests to tundra and taiga and maps the shire
		// to itself, but finds nothing for "gondor"; strBiomes lists seven names, none of them
		// null.
		assertTrue(getBiomeWithAlias("northlands") == tundra && getBiomeWithAlias("northernForests") == taiga);
		assertTrue(getBiomeWithAlias("shire") == shire && getBiomeWithAlias("gondor") == null);
		assertTrue(strBiomes.length == 7 && !asList(strBiomes).contains(null) && asList(strBiomes).containsAll(asList("northlands", "northernForests")));
		// invasionFor takes the lower-case name, while invasionOf needs the exact enum name;
		// chanceOf rejects "Rare" but resolves every name in strChances.
		assertTrue(invasionFor("mordor") == MORDOR && invasionOf("MORDOR") == MORDOR && invasionOf("mordor") == null);
		assertTrue(chanceFor("bandit_common") == BANDIT_COMMON && chanceOf("Rare") == null);
		for (String c : strChances) assertNotNull(chanceOf(c));
	}

	@Test
	void reachColours() {
		EntityPlayerMP p = join("Jo");
		// The target is placed at x = 5.
		Entity target = new EntityCart(world);
		target.setPosition(5, 0, 0);
		// With a maximum of 4, the values 16, 25 and 25.01 colour the first reach value plain,
		// gold and red respectively.
		reach(p, target, 4, 16, 1);
		reach(p, target, 4, 25, 1);
		reach(p, target, 4, 25.01, 1);
		assertEquals("Reach: 5.0 Max: 4.0", text(p));
		// At debug level 2, a second value (5.0 here) follows the first; it is gold against a
		// maximum of 4 and red against 3.8, while the first value, 1.0, stays plain.
		debug = 2;
		reach(p, target, 4, 1, 0.5);
		reach(p, target, 3.8, 1, 0.5);
		assertEquals("Reach: 1.0 5.0 Max: 3.8", text(p));
		List<EnumChatFormatting> colours = new ArrayList<EnumChatFormatting>();
		for (IChatComponent c : p.chat) colours.add(c.getSiblings().get(0).getChatStyle().getColor());
		for (IChatComponent c : p.chat.subList(3, 5)) colours.add(c.getSiblings().get(1).getChatStyle().getColor());
		assertEquals(asList(null, GOLD, RED, null, null, GOLD, RED), colours);
	}
}
