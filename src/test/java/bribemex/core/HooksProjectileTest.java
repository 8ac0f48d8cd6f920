/*
 * Exercises the static projectile hooks and the throwable-spear mode on hand-built server and
 * client worlds. Each test creates entities, calls one group of hooks and checks the results.
 * Tests flip BribeMex.lotr_2 and ASMConfig flags partway through to show which results depend on
 * them. Those flags are static and outlive a test, so the per-test reset returns them to one
 * baseline. Piercing blacklists belong to each projectile and are kept apart per side, and the
 * cancelling Forge listener one test adds is removed before that test ends.
 */
package bribemex.core;

import static bribemex.core.HooksProjectile.*;
import static bribemex.features.ThrowableSpearState.*;
import static org.junit.jupiter.api.Assertions.*;

import bribemex.*;
import bribemex.client.ClientEventHandler;
import bribemex.events.ServerEventsFML;
import bribemex.network.NetworkHandler;
import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.eventhandler.*;
import cpw.mods.fml.common.gameevent.*;
import cpw.mods.fml.common.gameevent.TickEvent.*;
import cpw.mods.fml.common.network.FMLNetworkEvent;
import java.util.*;
import lotr.common.entity.npc.LOTREntityNPC;
import lotr.common.entity.projectile.*;
import lotr.common.fac.LOTRFaction;
import lotr.common.item.LOTRItemSpear;
import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityClientPlayerMP;
import net.minecraft.entity.*;
import net.minecraft.entity.monster.EntityEnderman;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.entity.projectile.*;
import net.minecraft.item.ItemStack;
import net.minecraft.network.NetHandlerPlayServer;
import net.minecraft.network.play.server.S13PacketDestroyEntities;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.*;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import org.junit.jupiter.api.*;

public class HooksProjectileTest
{
	/**
	 * The server world is built with false and the client world with true, and several hooks
	 * answer differently depending on which side an entity lives on.
	 */
	World server = new World(false), client = new World(true);

	@BeforeEach
	void flags()
	{
		// Every test starts from these switches; some tests turn them off partway through and do
		// not all turn them back on, so this reset is what keeps the tests independent.
		BribeMex.lotr_2 = ASMConfig.throwableSpearToggle = ASMConfig.projectilePatchesReqClient = ASMConfig.allyProjectilesPassAllies = true;
		ASMConfig.alwaysAbsorbPiercingProjectiles = false;
	}

	LOTREntityNPC npc(LOTRFaction f)
	{
		LOTREntityNPC n = new LOTREntityNPC(server);
		n.faction = f;
		return n;
	}

	/**
	 * Argument order is target first and projectile second, the same order allowProjectileTarget
	 * takes.
	 */
	static boolean ok(Entity t, Entity p)
	{
		return allowProjectileTarget(t, p);
	}

	@Test
	public void piercingSpearSkipsTargetsItHitUntilReset()
	{
		LOTREntitySpear spear = new LOTREntitySpear(server);
		EntityLivingBase a = new EntityLivingBase(server), b = new EntityLivingBase(server);
		// A fresh spear is sent early, counts as piercing and accepts any target.
		assertTrue(sendLocationEarly(spear) && piercingProjectile(spear) && ok(a, spear));
		// Blacklisting blocks only that target for this spear: b is still accepted, and
		// resetBlacklist clears the entry for a.
		addToBlackList(spear, a);
		assertFalse(ok(a, spear));
		assertTrue(ok(b, spear));
		resetBlacklist(spear);
		assertTrue(ok(a, spear));
		// Another spear's landing, on either side, leaves this spear's list in force.
		addToBlackList(spear, a);
		resetBlacklist(new LOTREntitySpear(server));
		assertFalse(ok(a, spear));
		resetBlacklist(new LOTREntitySpear(client));
		assertFalse(ok(a, spear));
	}

	@Test
	public void spearModeFromClientSettingToServerState()
	{
		// Builds a server with one logged-in player and a client player of the same name, so the
		// spear setting that ClientEventHandler sends has a server-side player to land on.
		NetworkHandler.init();
		new ServerEventsFML();
		MinecraftServer mcs = new MinecraftServer();
		EntityPlayerMP steve = new EntityPlayerMP(server, "Steve");
		new NetHandlerPlayServer(mcs, null, steve);
		mcs.getConfigurationManager().playerEntityList.add(steve);
		new Minecraft().thePlayer = new EntityClientPlayerMP(client, "Steve");
		EventBus bus = FMLCommonHandler.instance().bus();
		bus.register(new ClientEventHandler());
		ItemStack spear = new ItemStack(new LOTRItemSpear());
		// Both start false, so the connect event reports the setting as off: the player is locked
		// and cancelGateActivation returns false.
		clientThrowable = prevClientThrowable = false;
		bus.post(new FMLNetworkEvent.ClientConnectedToServerEvent());
		assertTrue(isLockedMode(steve));
		assertFalse(cancelGateActivation(spear, steve));
		clientThrowable = true;
		// A START tick leaves the server state alone; only the END tick sends the changed setting,
		// after which the player is unlocked and the gate is cancelled for the spear.
		bus.post(new ClientTickEvent(Phase.START));
		assertTrue(isLockedMode(steve));
		bus.post(new ClientTickEvent(Phase.END));
		assertFalse(isLockedMode(steve));
		assertTrue(cancelGateActivation(spear, steve));
		clientThrowable = false;
		// Switching back to false takes effect on the next END tick.
		bus.post(new ClientTickEvent(Phase.END));
		assertTrue(isLockedMode(steve));
		// Logout drops the player's entry, and a player with no entry reads as not locked, unlike
		// a player who connected with the setting off.
		bus.post(new PlayerEvent.PlayerLoggedOutEvent(steve));
		assertFalse(isLockedMode(steve));
	}

	@Test
	public void earlyLocationAndPiercingPerSide()
	{
		// s lives on the server; the base projectile is not piercing on the client but is piercing
		// on the server while alive.
		LOTREntityProjectileBase s = new LOTREntityProjectileBase(server);
		// Vanilla arrows and fish hooks are sent early, and a plain living entity is not.
		assertTrue(sendLocationEarly(new EntityArrow(server)) && sendLocationEarly(new EntityFishHook(server)));
		assertFalse(sendLocationEarly(new EntityLivingBase(server)));
		// Crossbow bolts and throwing axes are piercing even on the client.
		assertTrue(piercingProjectile(new LOTREntityCrossbowBolt(client)) && piercingProjectile(new LOTREntityThrowingAxe(client)));
		assertFalse(piercingProjectile(new LOTREntityProjectileBase(client)));
		assertTrue(piercingProjectile(s));
		// Once dead, the projectile no longer counts as piercing.
		s.setDead();
		assertFalse(piercingProjectile(s));
		// With lotr_2 off, sendLocationEarly turns false for the LOTR projectile.
		BribeMex.lotr_2 = false;
		assertFalse(sendLocationEarly(s));
	}

	@Test
	public void blacklistPerSideResetAndAbsorbMode()
	{
		// Two spears on different sides blacklist the same target; resetting the client spear
		// clears only its own list, so the server spear still rejects a.
		LOTREntitySpear s = new LOTREntitySpear(server), c = new LOTREntitySpear(client);
		EntityLivingBase a = new EntityLivingBase(server);
		addToBlackList(s, a);
		addToBlackList(c, a);
		assertFalse(ok(a, c));
		resetBlacklist(c);
		assertTrue(ok(a, c));
		assertFalse(ok(a, s));
		// With lotr_2 off the blacklist is ignored and a is accepted; turning it back on restores
		// the block until the server spear's own reset.
		BribeMex.lotr_2 = false;
		assertTrue(ok(a, s));
		BribeMex.lotr_2 = true;
		resetBlacklist(s);
		assertTrue(ok(a, s));

		// In absorb mode, adding a target turns the projectile around: motionX 2.0 becomes -0.2, a
		// factor of -0.1, and yaw is set to 180.
		ASMConfig.alwaysAbsorbPiercingProjectiles = true;
		s.motionX = 2.0;
		addToBlackList(s, a);
		assertEquals(-0.2, s.motionX, 1e-9);
		assertEquals(180F, s.rotationYaw);
		ASMConfig.alwaysAbsorbPiercingProjectiles = false;
		// With the flag off again, the spear still accepts a.
		assertTrue(ok(a, s));
	}

	@Test
	public void shooterMountAndAllyRules()
	{
		// Three Gondor NPCs: the shooter, a same-faction ally, and one widened to 1.0. The shooter
		// rides horse.
		LOTREntityNPC archer = npc(LOTRFaction.GONDOR), ally = npc(LOTRFaction.GONDOR), big = npc(LOTRFaction.GONDOR);
		big.width = 1.0F;
		EntityLivingBase horse = new EntityLivingBase(server);
		archer.ridingEntity = horse;
		EntityArrow arrow = new EntityArrow(server);
		LOTREntitySpear spear = new LOTREntitySpear(server);
		arrow.shootingEntity = spear.shootingEntity = archer;
		// The shooter stays a valid target of its own spear even after being blacklisted.
		addToBlackList(spear, archer);
		assertTrue(ok(archer, spear));
		resetBlacklist(spear);
		// An arrow does not accept another arrow as a target, nor the shooter's mount.
		assertFalse(ok(new EntityArrow(server), arrow));
		assertFalse(ok(horse, arrow));
		// Allies of the shooter's faction are passed by both the arrow and the spear, while an
		// enemy faction and the wide ally are hit.
		assertFalse(ok(ally, arrow) || ok(ally, spear));
		assertTrue(ok(npc(LOTRFaction.MORDOR), arrow) && ok(big, arrow));
		// Turning lotr_2 off lets the arrow hit the ally.
		BribeMex.lotr_2 = false;
		assertTrue(ok(ally, arrow));
		BribeMex.lotr_2 = true;
		// With both config switches off, the mount and the ally are hit again.
		ASMConfig.projectilePatchesReqClient = ASMConfig.allyProjectilesPassAllies = false;
		assertTrue(ok(horse, arrow) && ok(ally, arrow));
	}

	@Test
	public void clientHurtWindowTakesOnlyStrongerHits()
	{
		// On the client a hit leaves health alone but sets a 20-tick resistance window. At 15
		// ticks a hit is taken only if it is stronger than the last one: 3 after 4 fails, 6
		// passes, then 5 fails against 6. At 10 ticks any hit is taken and the window restarts at
		// 20.
		EntityLivingBase t = new EntityLivingBase(client), s = new EntityLivingBase(server);
		DamageSource d = DamageSource.generic;
		assertTrue(attackEntityFromReplace(t, d, 4));
		assertEquals(20, t.hurtResistantTime);
		t.hurtResistantTime = 15;
		assertFalse(attackEntityFromReplace(t, d, 3));
		assertTrue(attackEntityFromReplace(t, d, 6));
		assertFalse(attackEntityFromReplace(t, d, 5));
		t.hurtResistantTime = 10;
		assertTrue(attackEntityFromReplace(t, d, 1));
		assertEquals(20, t.hurtResistantTime);
		assertEquals(20F, t.getHealth());
		// The server entity does lose health: 20 minus 4 leaves 16.
		assertTrue(attackEntityFromReplace(s, d, 4));
		assertEquals(16F, s.getHealth());
		// A LivingAttackEvent listener that cancels every event makes the hook return false, even
		// with no resistance left.
		Object cancel = new Object()
		{
			@SubscribeEvent
			public void on(LivingAttackEvent e) { e.setCanceled(true); }
		};
		MinecraftForge.EVENT_BUS.register(cancel);
		t.hurtResistantTime = 0;
		assertFalse(attackEntityFromReplace(t, d, 9));
		// The listener is removed so the shared Forge bus is left as found for later tests.
		MinecraftForge.EVENT_BUS.listeners.removeIf(l -> l.target == cancel);
	}

	@Test
	public void removalQueueSentInPacketsOf127()
	{
		// The handler is built for p, and its sentPackets list records what is sent to that
		// player.
		EntityPlayerMP p = new EntityPlayerMP(server, "Alex");
		NetHandlerPlayServer h = new NetHandlerPlayServer(null, null, p);
		List<Integer> q = new ArrayList<Integer>();
		// An empty queue sends nothing.
		handleEntityRemovalQueue(p, q);
		assertTrue(h.sentPackets.isEmpty());
		for (int i = 0; i < 300; i++) q.add(i);
		handleEntityRemovalQueue(p, q);
		// The 300 ids go out as 127 + 127 + 46, in queue order: the second packet begins at id 127
		// and the last ends at 299.
		assertEquals(3, h.sentPackets.size());
		int[] second = ((S13PacketDestroyEntities) h.sentPackets.get(1)).entityIDs, last = ((S13PacketDestroyEntities) h.sentPackets.get(2)).entityIDs;
		assertEquals(127, second.length);
		assertEquals(127, second[0]);
		assertEquals(46, last.length);
		assertEquals(299, last[45]);
	}

	@Test
	public void burningArrowSetsFireExceptOnEnderman()
	{
		// An unlit arrow sets nothing alight; once burning, it ignites a living target but not an
		// enderman.
		EntityArrow arrow = new EntityArrow(server);
		EntityLivingBase t = new EntityLivingBase(server);
		EntityEnderman e = new EntityEnderman(server);
		setTargetFireIfBurning(arrow, new MovingObjectPosition(t));
		assertFalse(t.isBurning());
		arrow.setFire(5);
		setTargetFireIfBurning(arrow, new MovingObjectPosition(t));
		setTargetFireIfBurning(arrow, new MovingObjectPosition(e));
		assertTrue(t.isBurning() && !e.isBurning());
	}
}
