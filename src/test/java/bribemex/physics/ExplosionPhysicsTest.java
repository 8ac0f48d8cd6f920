/*
 * Runs explosion handling on a server world: boom posts ExplosionEvent.Start, fills in the
 * affected positions, counts each block through incrementBlock and calls postDetonate. Thrown
 * blocks then exist as PhysicsEntity instances, which fly ticks until they land, break or drop.
 * The settings in HooksPhysics and HandleExplosion are static and shared by all tests, so reset
 * puts every one back and reseeds the world before each test. Each test then changes a few
 * settings and checks the thrown blocks, the blocks left in the world and the explosion packets
 * players received. One test also round-trips the settings through the config file and the
 * per-save settings file.
 */
package bribemex.physics;

import static bribemex.core.HooksPhysics.*;
import static bribemex.physics.HandleExplosion.*;
import static java.util.Arrays.asList;
import static lotr.common.LOTRMod.*;
import static net.minecraft.init.Blocks.*;
import static org.junit.jupiter.api.Assertions.*;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.io.File;
import java.nio.file.Files;
import java.util.*;

import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;

import bribemex.*;
import lotr.common.*;
import lotr.common.entity.npc.LOTREntityWargBombardier;
import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.entity.*;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.Item;
import net.minecraft.network.NetHandlerPlayServer;
import net.minecraft.network.play.server.S27PacketExplosion;
import net.minecraft.util.IIcon;
import net.minecraft.world.*;
import net.minecraftforge.common.*;
import net.minecraftforge.event.world.ExplosionEvent;

class ExplosionPhysicsTest {
	World w;
	EntityPlayerMP p;

	/**
	 * The instance is discarded, so only the side effects of constructing it matter to the tests.
	 */
	@BeforeAll static void handler() { new HandleExplosion(); }

	/**
	 * Each test starts from these values: physics on at factor 100, cap 900, no drops, sizes and
	 * depths unscaled, no warg distance limit.
	 */
	@BeforeEach void reset() {
		BribeMex.lotr_2 = false; explosionPhysics = true; explosionPhysicsFactor = 100; maxPhysicsPerExplosion = 900; fallingblockDropChance = 0;
		explosionSizeFactor = 1; holeDepthFactor = 1; decreaseBigExplosions = false; forceBlockDamage = false;
		maxWargPlayerDistance = -1; particleFactor = 0.1f; fastMoveImpl = false;
		// particleFactorActual is derived, so updateParticleFactorActual must follow any change to
		// particleFactor or explosionPhysicsFactor, as the tests below do.
		updateParticleFactorActual(); ExplosionPhysicsSettings.playBlockSounds = ExplosionPhysicsSettings.fastRenderImpl = true;
		(w = new WorldServer()).rand.setSeed(1);
		// Default watcher 10 blocks along z from the usual blast centre, well inside packet range.
		p = player(10);
	}

	/**
	 * Builds the net handler around the player before spawning, so the player has a
	 * playerNetServerHandler whose sentPackets the tests read.
	 */
	EntityPlayerMP player(double z) {
		EntityPlayerMP pl = new EntityPlayerMP(w, "p");
		new NetHandlerPlayServer(null, null, pl).playerEntity.setPosition(0.5, 61.5, z);
		w.spawnEntityInWorld(pl);
		return pl;
	}

	/**
	 * Counts block positions in the first packet only; later packets are ignored, and an empty
	 * list makes get(0) throw.
	 */
	int packet(EntityPlayerMP pl) { return ((S27PacketExplosion)pl.playerNetServerHandler.sentPackets.get(0)).blocks.size(); }

	void set(Block b, int... xyz) { for (int i = 0; i < xyz.length; i += 3) w.setBlock(xyz[i], xyz[i + 1], xyz[i + 2], b); }

	/**
	 * Explosion replayed by hand: Start is posted first so handlers can change the size, positions
	 * are added only afterwards, and postDetonate then does the throwing and the packet sending.
	 */
	Explosion boom(Entity by, double x, double y, double z, float size, int... xyz) {
		Explosion e = new Explosion(w, by, x, y, z, size);
		MinecraftForge.EVENT_BUS.post(new ExplosionEvent.Start(w, e));
		for (int i = 0; i < xyz.length; i += 3) {
			e.affectedBlockPositions.add(new ChunkPosition(xyz[i], xyz[i + 1], xyz[i + 2]));
			// Start resets nonAirBlocks to 0 (see sizeFactorsAtStart), so this counting has to
			// come after the post.
			incrementBlock(true, w.getBlock(xyz[i], xyz[i + 1], xyz[i + 2]));
		}
		postDetonate(e, w);
		return e;
	}

	<T> List<T> all(Class<T> c) {
		List<T> l = new ArrayList<T>();
		for (Object o : w.loadedEntityList) if (c.isInstance(o)) l.add(c.cast(o));
		return l;
	}

	List<PhysicsEntity> thrown() { return all(PhysicsEntity.class); }

	/**
	 * thrown() is read again every round, so blocks spawned meanwhile are ticked too and dead ones
	 * are skipped; 700 rounds leave time to land.
	 */
	void fly() { for (int t = 0; t < 700; t++) for (PhysicsEntity f : thrown()) if (!f.isDead) w.updateEntity(f); }

	@Test void explosionThrowsSolidBlocksAndSendsPacket() {
		set(stone, 1, 61, 0); set(grass, -1, 61, 0); set(dirt, 0, 61, 1); set(tnt, 0, 61, -1); set(wooden_door, 2, 61, 0); set(water, -2, 61, 0);
		Explosion e = boom(null, 0.5, 61.5, 0.5, 4, 1, 61, 0, -1, 61, 0, 0, 61, 1, 0, 61, -1, 2, 61, 0, -2, 61, 0, 0, 62, 0);
		List<Block> blocks = new ArrayList<Block>();
		for (PhysicsEntity f : thrown()) blocks.add(f.func_145805_f());
		// Grass comes out as dirt; TNT, the door, water and air are not thrown.
		assertEquals(asList(stone, dirt, dirt), blocks);
		// The grass block is removed from the world even though its thrown copy is dirt.
		assertEquals(air, w.getBlock(-1, 61, 0));
		// The packet lists all seven positions while the explosion keeps only four of them
		// afterwards.
		assertEquals(4, e.affectedBlockPositions.size()); assertEquals(7, packet(p));
	}

	@Test void thrownBlocksFlyLandHurtSoundOrDrop() {
		set(stone, 0, 60, 0, 0, 63, 0);
		EntityLivingBase mob = new EntityLivingBase(w);
		mob.setPosition(0.5, 61, 0.5); w.spawnEntityInWorld(mob);
		boom(null, 0, 61, 0, 3, 0, 63, 0);
		PhysicsEntity f = thrown().get(0);
		w.updateEntity(f); assertTrue(f.posY > f.prevPosY);
		fly();
		// The stone settles at y 61 on the stone at y 60, the mob standing there ends with 10
		// health, and landing plays the stone dig sound once.
		assertEquals(stone, w.getBlock(0, 61, 0)); assertEquals(10f, mob.getHealth()); assertEquals(asList("dig.stone"), w.sounds);
		// With drop chance 1, the dirt falling onto the sapling at y 62 becomes a dirt item at y
		// 62 instead of a block.
		fallingblockDropChance = 1;
		set(dirt, 0, 63, 0); set(sapling2, 0, 62, 0);
		boom(null, 0, 61, 0, 3, 0, 63, 0); fly();
		EntityItem item = all(EntityItem.class).get(0);
		assertEquals(Item.getItemFromBlock(dirt), item.getEntityItem().getItem()); assertEquals(62.0, item.posY);
		// The fast movement path must still land the block from y 68 on the stone at y 61.
		fastMoveImpl = true;
		set(air, 0, 62, 0); set(dirt, 0, 68, 0);
		boom(null, 0, 61, 0, 3, 0, 68, 0); fly();
		assertEquals(dirt, w.getBlock(0, 62, 0));
	}

	@Test void settingsFromConfigSaveAndLoadBack(@TempDir File dir) throws Exception {
		File cfg = new File(dir, "bribemex.cfg"), dat = new File(dir, ExplosionPhysicsSettings.name);
		Files.write(cfg.toPath(), asList("\"explosion physics\" {", "D:\"Explosion Physics Factor\"=0.555",
			"I:\"Max Physics Per Explosion\"=300", "D:\"Max Warg To Player Distance\"=16", "S:\"Shadow Size\"=2", "}"));
		BribeMexConfig.load(cfg);
		// 0.555 becomes 55, so the factor is read as a fraction and cut to a whole percent; the
		// warg distance is kept squared, 16 giving 256.
		assertEquals(55, explosionPhysicsFactor); assertEquals(300f, maxPhysicsPerExplosion); assertEquals(256.0, maxWargPlayerDistanceSq);
		// particleFactorActual is recomputed on load: 45 here, 80 once the factor is 20 further
		// down.
		assertEquals(45, particleFactorActual); assertEquals(1f, ExplosionPhysicsSettings.shadowSize);
		DimensionManager.setCurrentSaveRootDirectory(dir);
		explosionPhysicsFactor = 20; maxWargPlayerDistance = 8; holeDepthFactor = 0.5f;
		ExplosionPhysicsSettings.save();
		// Saving writes nothing until needsSave is set.
		assertFalse(dat.exists());
		ExplosionPhysicsSettings.needsSave = true;
		ExplosionPhysicsSettings.save();
		// Reloading the config puts 55 back, so the 20 asserted after load() can only come from
		// the per-save file.
		BribeMexConfig.load(cfg);
		assertEquals(55, explosionPhysicsFactor);
		ExplosionPhysicsSettings.load();
		assertEquals(20, explosionPhysicsFactor); assertEquals(64.0, maxWargPlayerDistanceSq); assertEquals(0.5f, holeDepthFactor);
		assertEquals(300f, maxPhysicsPerExplosion); assertEquals(80, particleFactorActual);
	}

	@Test void renderersDrawOneBlock() {
		Minecraft mc = new Minecraft();
		List<Object> seen = new ArrayList<Object>();
		Block cube = new Block(Material.rock) {
			public IIcon getIcon(int side, int meta) { seen.add(side); return null; }
			public int colorMultiplier(IBlockAccess a, int x, int y, int z) {
				seen.addAll(asList(a.getBlock(x, y, z), a.getBlock(x, y - 1, z), a.getBlockMetadata(x, y, z)));
				return 0xFFFFFF;
			}
		};
		// The client's copy, as FML makes it: the (World) constructor, then the spawn data the server's entity wrote.
		PhysicsEntity f = new PhysicsEntity(w);
		ByteBuf data = Unpooled.buffer();
		// The server-side entity holds the cube with metadata 7, and only its spawn data reaches
		// f.
		new PhysicsEntity(w, 3.5, 70.2, -2.5, cube, 7).writeSpawnData(data);
		f.readSpawnData(data);
		f.setPosition(3.5, 70.2, -2.5);
		RenderPhysicsEntityFast r = new RenderPhysicsEntityFast();
		Tessellator t = Tessellator.instance;
		int draws = t.drawCount;
		r.doRender(f, 0, 0, 0, 0, 0);
		// The fast path asks for the colour once, through an access that reports the cube and
		// metadata 7 at the entity's cell and air below it, then for the icon of each of the six
		// sides in order.
		assertEquals(asList(cube, air, 7, 0, 1, 2, 3, 4, 5), seen);
		seen.clear();
		r.doRender(new PhysicsEntity(w, 0.5, 70, 0.5, fire, 0), 0, 0, 0, 0, 0);
		ExplosionPhysicsSettings.fastRenderImpl = false;
		r.doRender(f, 0, 0, 0, 0, 0);
		// Neither the fire block nor the non-fast path asks the cube for anything, the three
		// renders add three Tessellator draws, and ambient occlusion is expected at 2 afterwards.
		assertTrue(seen.isEmpty()); assertEquals(draws + 3, t.drawCount); assertEquals(2, mc.gameSettings.ambientOcclusion);
		set(stone, 3, 70, -3);
		r.doRender(f, 0, 0, 0, 0, 0);
		ExplosionPhysicsSettings.fastRenderImpl = true;
		r.doRender(f, 0, 0, 0, 0, 0);
		assertEquals(draws + 3, t.drawCount);
	}

	@Test void blacklistHoldsLotrBlocksOnlyWithLotr2() {
		set(orcBomb, 0, 61, 0);
		boom(null, 0.5, 61.5, 0.5, 3, 0, 61, 0);
		// Without the lotr_2 flag the orc bomb is thrown like any other block.
		assertEquals(1, thrown().size());
		BribeMex.lotr_2 = true;
		set(orcBomb, 0, 61, 0); set(rhunFireJar, 1, 61, 0); set(termiteMound, 2, 61, 0); set(mudGrass, 3, 61, 0);
		Explosion e = boom(null, 0.5, 61.5, 0.5, 3, 0, 61, 0, 1, 61, 0, 2, 61, 0, 3, 61, 0);
		// Index 0 is the orc bomb from the first blast, so index 1 is the first block this blast
		// threw: the mud grass, thrown as mud.
		assertEquals(3, e.affectedBlockPositions.size()); assertEquals(mud, thrown().get(1).func_145805_f());
	}

	@Test void percentageCapCountsNonAirBlocks() {
		int[] xyz = new int[1200];
		// i steps by 3, so the 400 triples cover x = 0, 3, ..., 57 and z = 0 to 19 at y 61; only
		// the first 200 get stone and the other 200 are air.
		for (int i = 0; i < 1200; i += 3) { xyz[i] = i % 60; xyz[i + 1] = 61; xyz[i + 2] = i / 60; }
		set(stone, Arrays.copyOf(xyz, 600));
		maxPhysicsPerExplosion = 100;
		boom(null, 10, 61, 10, 3, xyz);
		int n = thrown().size();
		// With the cap at 100 the count varies, but it must fall between 75 and 125 of the 200
		// stones.
		assertTrue(n > 75 && n < 125, "" + n);
		maxPhysicsPerExplosion = 0;
		boom(null, 10, 61, 10, 3, xyz);
		explosionPhysics = false; maxPhysicsPerExplosion = 900;
		boom(null, 10, 61, 10, 3, xyz);
		// Neither a cap of 0 nor physics turned off throws anything more, yet each of the three
		// blasts still sent p a packet.
		assertEquals(n, thrown().size()); assertEquals(3, p.playerNetServerHandler.sentPackets.size());
	}

	@Test void holeDepthFactorDropsLowPositions() {
		set(stone, 0, 62, 0, 0, 63, 0, 0, 64, 0, 0, 66, 0);
		holeDepthFactor = 0.5f;
		boom(null, 0.5, 64.5, 0.5, 3, 0, 62, 0, 0, 63, 0, 0, 64, 0, 0, 66, 0);
		// At half depth and size 3 the packet lists two of the four positions and the stone at y
		// 63 stays in place.
		assertEquals(2, thrown().size()); assertEquals(stone, w.getBlock(0, 63, 0)); assertEquals(2, packet(p));
		boom(null, 0.5, 64.5, 0.5, 2, 0, 62, 0, 0, 63, 0);
		// At size 2 both low stones are thrown, taking the count to 4, which also shows the first
		// blast had left the y 62 stone in place.
		assertEquals(4, thrown().size());
	}

	@Test void wargAbortsFarFromPlayers() {
		// The square is set by hand here; in the config test it is derived on load.
		maxWargPlayerDistance = 16; maxWargPlayerDistanceSq = 256;
		LOTREntityWargBombardier warg = new LOTREntityWargBombardier(w);
		warg.setPosition(0.5, 61.5, 30);
		set(stone, 0, 61, 30);
		Explosion e = boom(warg, 0.5, 61.5, 30.5, 3, 0, 61, 30);
		// Warg at z 30 and player at z 10 are 20 apart, past 16, so nothing is destroyed, yet a
		// packet with no blocks is still sent.
		assertTrue(e.affectedBlockPositions.isEmpty()); assertEquals(stone, w.getBlock(0, 61, 30)); assertEquals(0, packet(p));
		warg.setPosition(0.5, 61.5, 20);
		// Only the warg moves, to 10 blocks from the player, while the blast centre stays at z
		// 30.5, so the distance is measured from the warg.
		boom(warg, 0.5, 61.5, 30.5, 3, 0, 61, 30);
		assertEquals(1, thrown().size());
		warg.setPosition(0.5, 61.5, 30);
		// forceBlockDamage lets the far warg's blast throw blocks after all.
		forceBlockDamage = true;
		set(stone, 0, 61, 30);
		boom(warg, 0.5, 61.5, 30.5, 3, 0, 61, 30);
		assertEquals(2, thrown().size());
	}

	@Test void packetOnlyWithin64BlocksAndAirDroppedWithoutParticles() {
		// From the centre at z 0.5 these players are 63.9 and 64.1 blocks away, on either side of
		// 64.
		EntityPlayerMP near = player(64.4), far = player(64.6);
		set(stone, 0, 61, 0);
		particleFactor = 0; updateParticleFactorActual();
		w.clientUpdates.clear();
		boom(null, 0.5, 61.5, 0.5, 3, 0, 61, 0, 0, 62, 0);
		// Only the stone is in the packet: with particles off, the air position is dropped.
		assertEquals(1, packet(near)); assertTrue(far.playerNetServerHandler.sentPackets.isEmpty());
		// The far player's client still hears of the thrown block through its chunk.
		assertEquals(asList(new ChunkPosition(0, 61, 0)), w.clientUpdates);
		// One that destroys nothing, as in water, is sent too.
		boom(null, 0.5, 61.5, 0.5, 3);
		assertEquals(2, near.playerNetServerHandler.sentPackets.size());
	}

	@Test void sizeFactorsAtStart() {
		nonAirBlocks = 5;
		explosionSizeFactor = 0.5f;
		// Start scales 6 by 0.5 to 3 and also zeroes the non-air count left over from before.
		assertEquals(3f, boom(null, 0, 0, 0, 6).explosionSize); assertEquals(0, nonAirBlocks);
		decreaseBigExplosions = true;
		// Decreasing big explosions cuts 6 to 2.4, where the factor alone gives 3, but leaves 4 at
		// 2 (4 × 0.5).
		assertEquals(2.4f, boom(null, 0, 0, 0, 6).explosionSize, 1e-6); assertEquals(2f, boom(null, 0, 0, 0, 4).explosionSize);
	}

	@Test void landingRefusedByBannerAndFireIntoLiquid() {
		set(stone, 0, 60, 0, 0, 63, 0, 5, 60, 0, 8, 60, 0, 8, 63, 0); set(water, 5, 61, 0, 8, 61, 0); set(fire, 5, 63, 0);
		BribeMex.lotr_2 = true;
		LOTRBannerProtection.addBanner(0, 61, 0, 2);
		// The blast is caused by player p; with lotr_2 on, a banner over the landing spot must
		// keep the thrown stone from being placed.
		boom(p, 0, 61, 0, 3, 0, 63, 0); fly();
		LOTRBannerProtection.banners.clear();
		fallingblockDropChance = 1;
		// The fire block thrown at x 5 must not replace the water, while the stone at x 8 does; no
		// item is left anywhere despite drop chance 1.
		boom(null, 5, 61, 0, 3, 5, 63, 0); boom(null, 8, 61, 0, 3, 8, 63, 0); fly();
		assertEquals(air, w.getBlock(0, 61, 0)); assertEquals(water, w.getBlock(5, 61, 0)); assertEquals(stone, w.getBlock(8, 61, 0));
		assertTrue(all(EntityItem.class).isEmpty());
	}

	@Test void particlesFollowFactorBounds() {
		particleFactor = 0; updateParticleFactorActual();
		assertFalse(canSpawnParticles());
		explosionPhysicsFactor = 0; updateParticleFactorActual();
		// With the physics factor at 0, particles are allowed even though particleFactor is still
		// 0.
		assertTrue(canSpawnParticles());
		explosionPhysicsFactor = 50; updateParticleFactorActual();
		int n = 0;
		for (int i = 0; i < 1000; i++) if (canSpawnParticles()) n++;
		// At factor 50 about half the calls allow particles; the range 400 to 600 of 1000 allows
		// for chance.
		assertTrue(n > 400 && n < 600, "" + n);
	}
}
