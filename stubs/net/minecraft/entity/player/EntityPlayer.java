// Stand-in for Minecraft 1.7.10's net.minecraft.entity.player.EntityPlayer: a named player (UUID from the name) with inventory and chat.
package net.minecraft.entity.player;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.ItemStack;
import net.minecraft.util.IChatComponent;
import net.minecraft.world.World;

public class EntityPlayer extends EntityLivingBase
{
    private final String name;
    public InventoryPlayer inventory = new InventoryPlayer(this);
    public PlayerCapabilities capabilities = new PlayerCapabilities();
    /** Chat messages received, in order. */
    public final List<IChatComponent> chat = new ArrayList<IChatComponent>();
    public boolean sleeping;

    public EntityPlayer(World world, String name)
    {
        super(world);
        this.name = name;
        this.entityUniqueID = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public String getCommandSenderName() { return name; }

    public String getDisplayName() { return name; }

    public void addChatMessage(IChatComponent message) { chat.add(message); }

    public ItemStack getHeldItem() { return inventory.getCurrentItem(); }

    public boolean isPlayerSleeping() { return sleeping; }

    /**
     * Records no statistics; Minecraft adds walked, swum, climbed and flown distances here.
     */
    public void addMovementStat(double dx, double dy, double dz) {}
}
