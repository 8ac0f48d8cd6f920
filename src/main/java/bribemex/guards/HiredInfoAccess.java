/*
 * Static accessors for the wander range, guard range, owning NPC and ExtraHiredData of a
 * LOTRHiredNPCInfo, and for the wander-range slider of a LOTRGuiHiredWarrior; as written, each
 * setter returns without effect and each getter returns 0 or null.
 */
package bribemex.guards;

import lotr.client.gui.LOTRGuiHiredWarrior;
import lotr.client.gui.LOTRGuiSlider;
import lotr.common.entity.npc.LOTREntityNPC;
import lotr.common.entity.npc.LOTRHiredNPCInfo;

public class HiredInfoAccess {
	
	public static void setWanderRange(LOTRHiredNPCInfo hiredNPCInfo, int wanderRange)
	{
	}
	
	public static int getWanderRange(LOTRHiredNPCInfo hiredNPCInfo)
	{
		return 0;
	}
	
	public static LOTREntityNPC getNPC(LOTRHiredNPCInfo hiredNPCInfo)
	{
		// Callers get null here for any argument, so they must check the result before using it.
		return null;
	}
	
	public static ExtraHiredData getExt(LOTRHiredNPCInfo hiredNPCInfo)
	{
		return null;
	}
	public static void setExt(LOTRHiredNPCInfo hiredNPCInfo, ExtraHiredData ext)
	{
	}
	public static LOTRGuiSlider getSliderWanderRange(LOTRGuiHiredWarrior gui)
	{
		return null;
	}
	public static void setSliderWanderRange(LOTRGuiHiredWarrior gui, LOTRGuiSlider sliderWanderRange)
	{
	}
	
	public static void setGuardRange(LOTRHiredNPCInfo hiredNPCInfo, int guardRange)
	{
	}
}
