/*
 * Checks a half-troll thrower's ranged attack and its rendering. The first test runs the troll's
 * first AI task and expects a single thrown rock of 5 damage that touches a target at (12, 0, 5)
 * within 40 ticks. The second registers the renderer and renders the troll through RenderManager.
 * Outside ranged mode it expects no rock drawn and a fixed right-arm angle. In ranged mode it
 * expects one rock drawn, one right-arm post-render and a set left-arm pose, and no further rock
 * while a swing is under way.
 */
package bribemex.features.halftroll;

import static org.junit.jupiter.api.Assertions.*;

import cpw.mods.fml.client.registry.RenderingRegistry;
import java.util.*;
import lotr.common.entity.ai.LOTREntityAIRangedAttack;
import lotr.common.entity.npc.LOTREntityNPC.AttackMode;
import lotr.common.entity.projectile.LOTREntityThrownRock;
import net.minecraft.client.model.ModelBiped;
import net.minecraft.client.renderer.entity.*;
import net.minecraft.entity.*;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;
import org.junit.jupiter.api.Test;

public class HalfTrollThrowerTest
{
	/**
	 * Subclassed only to reach the protected mainModel as a ModelBiped, so the test can set and
	 * read pose fields on the model the renderer actually uses.
	 */
	static class R extends LOTRRenderHalfTrollThrower
	{
		ModelBiped m() { return (ModelBiped) mainModel; }
	}

	@Test
	public void rangedAiThrowsRockThatReachesTarget()
	{
		World world = new World(false);
		LOTREntityHalfTrollThrower troll = new LOTREntityHalfTrollThrower(world);
		EntityLivingBase target = new EntityLivingBase(world);
		target.setPosition(12, 0, 5);
		troll.setAttackTarget(target);
		// Takes the first task entry, so the test depends on the ranged attack being registered
		// first.
		LOTREntityAIRangedAttack ai = (LOTREntityAIRangedAttack) troll.tasks.taskEntries.get(0).action;
		ai.updateTask();
		ai.updateTask();
		// Neither the troll nor the target was spawned into the world, so after the two updates
		// the only loaded entity must be the rock.
		assertEquals(1, world.loadedEntityList.size());
		LOTREntityThrownRock rock = (LOTREntityThrownRock) world.loadedEntityList.get(0);
		assertEquals(5.0F, rock.getDamage());
		boolean hit = false;
		// hit latches true if the rock's box overlaps the target's on any of the 40 ticks, not
		// just the last one.
		for (int t = 0; t < 40; t++)
		{
			world.updateEntity(rock);
			hit |= rock.boundingBox.intersectsWith(target.boundingBox);
		}
		assertTrue(hit);
	}

	@Test
	public void attackModeShowsAimingPoseAndRockInHand()
	{
		LOTREntityHalfTrollThrower troll = new LOTREntityHalfTrollThrower(new World(true));
		final List<Entity> drawn = new ArrayList<Entity>();
		// A recording renderer for rocks lets the test count how often the troll's renderer draws
		// the rock held in its hand.
		RenderManager.instance.entityRenderMap.put(LOTREntityThrownRock.class, new Render()
		{
			public void doRender(Entity e, double x, double y, double z, float yaw, float t) { drawn.add(e); }
			protected ResourceLocation getEntityTexture(Entity e) { return null; }
		});
		R r = new R();
		RenderingRegistry.registerEntityRenderingHandler(LOTREntityHalfTrollThrower.class, r);
		ModelBiped m = r.m();
		// Set before any render so the check after the ranged render shows the renderer left it
		// true.
		m.isRiding = true;
		RenderManager.instance.renderEntityWithPosYaw(troll, 0, 0, 0, 0, 0);
		assertTrue(drawn.isEmpty());
		// Outside ranged mode no rock is drawn and the right arm is held at -pi/5, that is -36
		// degrees.
		assertEquals(-Math.PI / 5, m.bipedRightArm.rotateAngleX, 1e-6);

		troll.setAttackMode(AttackMode.RANGED);
		// Ranged mode is expected to show up as byte 1 in data watcher slot 21.
		assertEquals(1, troll.getDataWatcher().getWatchableObjectByte(21));
		RenderManager.instance.renderEntityWithPosYaw(troll, 0, 0, 0, 0, 0);
		assertEquals(1, drawn.size());
		assertEquals(1, m.bipedRightArm.postRenderCount);
		assertEquals(-0.5F, m.bipedLeftArm.rotateAngleX, 1e-6);
		assertEquals(0.4F, m.bipedLeftArm.rotateAngleZ, 1e-6);
		assertTrue(m.isRiding);
		// With onGround nonzero the next render must not draw another rock, so the count stays at
		// 1.
		m.onGround = 0.3F;
		RenderManager.instance.renderEntityWithPosYaw(troll, 0, 0, 0, 0, 0);
		assertEquals(1, drawn.size());

		troll.setAttackMode(AttackMode.IDLE);
		assertFalse(troll.isThrowingRocks());
	}
}
