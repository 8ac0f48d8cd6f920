/*
 * Poses the thrower's arms while the entity reports it is throwing rocks. The riding pose is
 * switched off for the parent's pass so it cannot override the throw. Both arms are then raised
 * and mirrored.
 */
package bribemex.features.halftroll;

import lotr.client.model.LOTRModelHalfTroll;

import net.minecraft.client.model.ModelRenderer;
import net.minecraft.entity.Entity;

public class LOTRModelHalfTrollThrower extends LOTRModelHalfTroll
{

    @Override
    public void setRotationAngles(float f, float f1, float f2, float f3, float f4, float f5, Entity entity)
    {
        LOTREntityHalfTrollThrower troll = ((LOTREntityHalfTrollThrower)entity);
        boolean aiming = troll.isThrowingRocks(); 
        boolean prevRiding = this.isRiding;
        // Suppresses the riding pose only for the parent call; the field is restored afterwards so
        // other renders keep the real riding state.
        this.isRiding = this.isRiding && !aiming;
        super.setRotationAngles(f, f1, f2, f3, f4, f5, entity);
        this.isRiding = prevRiding;

        if(aiming)
        {
            ModelRenderer rarm = this.bipedRightArm;
            rarm.rotateAngleX -= 0.5F;
            rarm.rotateAngleZ -= 0.4F;

            ModelRenderer larm = this.bipedLeftArm;
            // Left arm copies the right arm's X angle and negates Y and Z, giving a mirror-image
            // two-handed pose.
            larm.rotateAngleX = rarm.rotateAngleX;
            larm.rotateAngleY = -rarm.rotateAngleY;
            larm.rotateAngleZ = -rarm.rotateAngleZ;
        }
    }
}
