/*
 * Rebinds the tile entities of a kept chunk to a new world when far view reuses a previous world's
 * chunks. With LOTR loaded, it also sets the spawnedMob and rackEntity fields of LOTR mob spawner
 * and weapon rack tiles to null, so those tiles carry nothing over from before the switch.
 */
package bribemex.farview;

import cpw.mods.fml.relauncher.ReflectionHelper;

import java.lang.reflect.Field;
import java.util.Iterator;

import lotr.common.tileentity.LOTRTileEntityMobSpawner;
import lotr.common.tileentity.LOTRTileEntityWeaponRack;

import bribemex.BribeMex;

import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;
import net.minecraft.world.chunk.Chunk;

public class TileEntitySyncer
{
    /**
     * Each field is looked up by reflection the first time such a tile is met, then cached for
     * later chunks.
     */
    private static Field field_rackEntity;
    private static Field field_spawnedMob;

    public static void syncTileEntities(Chunk chunk, World world)
    {
        Iterator<TileEntity> iterator = chunk.chunkTileEntityMap.values().iterator();

        while(iterator.hasNext())
        {
            TileEntity tile = iterator.next();

            // Only tiles that already have a world are rebound; the rest are left unchanged.
            if(tile.hasWorldObj())
            {
                tile.setWorldObj(world);
            }

            if(BribeMex.lotr_2)
            {
                if(tile instanceof LOTRTileEntityMobSpawner)
                {
                    if(field_spawnedMob == null)
                    {
                        field_spawnedMob = ReflectionHelper.findField(LOTRTileEntityMobSpawner.class, "spawnedMob");
                    }

                    // A reflection failure is printed and the loop moves on to the next tile.
                    try
                    {
                        field_spawnedMob.set(tile, null);
                    }
                    catch(Exception e)
                    {
                        e.printStackTrace();
                    }
                }
                else if(tile instanceof LOTRTileEntityWeaponRack)
                {
                    if(field_rackEntity == null)
                    {
                        field_rackEntity = ReflectionHelper.findField(LOTRTileEntityWeaponRack.class, "rackEntity");
                    }

                    try
                    {
                        field_rackEntity.set(tile, null);
                    }
                    catch(Exception e)
                    {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
