// Stand-in for the LOTR mod's lotr.common.LOTRLevelData: player data by UUID and the LOTR save folder.
package lotr.common;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.CompressedStreamTools;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraftforge.common.DimensionManager;

/**
 * Player data lives only in a static in-memory map, created on the first getData for each UUID;
 * saveNBTToFile writes gzip-compressed NBT.
 */
public class LOTRLevelData {
    private static final Map<UUID, LOTRPlayerData> playerDataMap = new HashMap<UUID, LOTRPlayerData>();

    public static LOTRPlayerData getData(EntityPlayer player) {
        UUID uuid = player.getUniqueID();
        LOTRPlayerData data = playerDataMap.get(uuid);
        if (data == null) {
            data = new LOTRPlayerData(uuid);
            playerDataMap.put(uuid, data);
        }
        return data;
    }

    public static File getOrCreateLOTRDir() {
        File dir = new File(DimensionManager.getCurrentSaveRootDirectory(), "LOTR");
        dir.mkdirs();
        return dir;
    }

    public static void saveNBTToFile(File file, NBTTagCompound nbt) throws IOException {
        FileOutputStream out = new FileOutputStream(file);
        try {
            CompressedStreamTools.writeCompressed(nbt, out);
        } finally {
            out.close();
        }
    }
}
