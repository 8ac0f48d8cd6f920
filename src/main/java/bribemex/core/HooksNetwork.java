/*
 * Static hooks that replace parts of the network and entity tick: received packet queues are
 * drained directly, player movement packets are checked and applied, and players are ticked in a
 * pass separate from other entities. Most hooks first compare the shared specialDebugMode level
 * with a threshold and leave the regular behaviour in place below it. onNetworkTick and
 * processPlayer share per-handler state through Getters: a reference position taken at each tick,
 * the last accepted position, move packet counters, a moved flag and the floating tick count.
 * onNetworkTick takes the reference before the player update, and processPlayer measures each
 * packet in that tick against it.
 */
package bribemex.core;

import com.google.common.primitives.Doubles;
import com.google.common.primitives.Floats;

import cpw.mods.fml.client.FMLClientHandler;

import io.netty.util.concurrent.Future;
import io.netty.util.concurrent.GenericFutureListener;

import java.util.List;
import java.util.Queue;
import java.util.concurrent.Callable;

import lotr.common.entity.LOTRMountFunctions;

import bribemex.ASMConfig;
import bribemex.BribeMex;
import bribemex.features.Getters;
import bribemex.features.NetworkCalls;

import net.minecraft.crash.CrashReport;
import net.minecraft.crash.CrashReportCategory;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.network.EnumConnectionState;
import net.minecraft.network.INetHandler;
import net.minecraft.network.NetHandlerPlayServer;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.NetworkSystem;
import net.minecraft.network.Packet;
import net.minecraft.network.play.client.C03PacketPlayer;
import net.minecraft.network.play.server.S40PacketDisconnect;
import net.minecraft.profiler.Profiler;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.util.ChatComponentText;
import net.minecraft.util.MathHelper;
import net.minecraft.util.ReportedException;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.minecraft.world.chunk.IChunkProvider;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class HooksNetwork {
    /**
     * Feature level; each hook below is only active once this reaches its threshold.
     */
    public static int specialDebugMode = 8;

    /**
     * Returns -1 at level 7 or above, when on the server or when the client has a connection to a
     * server, and 1000 in every other case.
     */
    public static int processPacketsAmount(boolean client, NetworkManager netManager) {
        if (specialDebugMode >= 7 && (!client || FMLClientHandler.instance().getClientToServerNetworkManager() != null)) {
            return -1;
        } else {
            return 1000;
        }
    }

    private static final Logger log = LogManager.getLogger();

    /**
     * Flags a packet when x, y, z, pitch or yaw is infinite or NaN, or a coordinate lies more than
     * 32,000,000 from the origin; for example x = 32000000.5 is flagged while x = -31999999
     * passes.
     */
    private static final boolean isInvalidPlayerPacket(final C03PacketPlayer p) {
        final double x = p.func_149464_c(), y = p.func_149467_d(), z = p.func_149472_e();

        if (!Doubles.isFinite(x)
         || !Doubles.isFinite(y)
         || !Doubles.isFinite(z)
         || !Floats.isFinite(p.func_149470_h())
         || !Floats.isFinite(p.func_149462_g())) {
            return true;
        }

        return Math.abs(x) > 32000000.0D || Math.abs(y) > 32000000.0D || Math.abs(z) > 32000000.0D
            || (Double.isNaN(x) || Double.isNaN(y) || Double.isNaN(z));
    }

    /**
     * Stamps the current network tick as the last position update, which restarts the 20-tick wait
     * before processPlayer resends the last accepted position.
     */
    public static void markLastPosUpdate(final NetHandlerPlayServer handler) {
        Getters.lastPositionUpdate(handler, Getters.networkTickCount(handler));
    }

    /**
     * At level 8 this takes the reference position, runs the player's entity update, then puts the
     * player back at that reference, so the entity update does not shift the server position. It
     * also closes the move-packet window and counts consecutive floating ticks.
     */
    public static void onNetworkTick(final NetHandlerPlayServer handler) {
        if (specialDebugMode < 8) return;

        captureCurrentPosition(handler);
        final EntityPlayerMP player = handler.playerEntity;
        if (player.playerNetServerHandler != null) {
            player.onUpdateEntity();
        }
        player.setPositionAndRotation(Getters.firstGoodX(handler), Getters.firstGoodY(handler), Getters.firstGoodZ(handler), player.rotationYaw, player.rotationPitch);
        // Copying the counter makes movePacketCounter minus lastMovePacketCounter count only
        // packets received since this tick.
        Getters.lastMovePacketCounter(handler, Getters.movePacketCounter(handler));
        // A player riding or dead was not found floating on this tick.
        if (Getters.floating(handler) && player.ridingEntity == null && !player.isDead) {
            // The kick comes on the 81st consecutive floating tick; any tick where the player is
            // not floating, is riding or is dead resets the count to 0.
            final int floatingTickCount = Getters.floatingTickCount(handler) + 1;
            Getters.floatingTickCount(handler, floatingTickCount);
            if (floatingTickCount > 80) {
                log.warn(player.getCommandSenderName() + " was kicked for floating too long!");
                handler.kickPlayerFromServer("Flying is not enabled on this server");
                return;
            }
        } else {
            Getters.floating(handler, false);
            Getters.floatingTickCount(handler, 0);
        }
    }

    /**
     * Sets both the reference position used by the speed check (firstGood) and the last accepted
     * position (lastPos) to where the entity is now.
     */
    public static void captureCurrentPosition(final NetHandlerPlayServer handler) {
        final EntityPlayerMP player = handler.playerEntity;
        Getters.firstGoodX(handler, player.posX);
        Getters.firstGoodY(handler, player.posY);
        Getters.firstGoodZ(handler, player.posZ);
        Getters.lastPosX(handler, player.posX);
        Getters.lastPosY(handler, player.posY);
        Getters.lastPosZ(handler, player.posZ);
    }

    /**
     * Returns false only below level 8; every other path returns true. Packets with infinite, NaN
     * or out-of-range values kick the player, and a player who has finished the end is left
     * unchanged. Until a packet matches the last accepted position, the last accepted position is
     * resent every 20 ticks. After that, riding players only get rotation updates, and others go
     * through stance, speed, collision and floating checks.
     */
    public static boolean processPlayer(final NetHandlerPlayServer handler, final C03PacketPlayer packetIn) {
        if (specialDebugMode < 8) return false;

        if (isInvalidPlayerPacket(packetIn)) {
            handler.kickPlayerFromServer("Illegal position");
            return true;
        }

        final EntityPlayerMP player = handler.playerEntity;
        final WorldServer worldserver = MinecraftServer.getServer().worldServerForDimension(player.dimension);

        if (!player.playerConqueredTheEnd) {
            int networkTickCount = Getters.networkTickCount(handler);
            // While the tick count is still 0, the current position is captured here so the checks
            // below have a reference.
            if (networkTickCount == 0) {
                captureCurrentPosition(handler);
            }
            boolean hasMoved = Getters.hasMoved(handler);
            // The player stays unmoved until a packet reports the last accepted x and z exactly
            // and a y within 0.1 (squared difference under 0.01); a y off by 0.05 gives 0.0025 and
            // passes. Nothing in this class clears the flag once set.
            if (!hasMoved) {
                final double yDifference = packetIn.func_149467_d() - Getters.lastPosY(handler);
                if (packetIn.func_149464_c() == Getters.lastPosX(handler) && yDifference * yDifference < 0.01D && packetIn.func_149472_e() == Getters.lastPosZ(handler)) {
                    hasMoved = true;
                    Getters.hasMoved(handler, true);
                }
            }

            if (hasMoved && !player.isDead) {
                Getters.lastPositionUpdate(handler, networkTickCount);
                // A riding player keeps its position; only the packet's yaw and pitch are applied,
                // then its nearby chunks are updated.
                if (player.ridingEntity != null) {
                    float yaw = player.rotationYaw;
                    float pitch = player.rotationPitch;

                    boolean hasRotation = packetIn.func_149463_k();
                    if (hasRotation) {
                        yaw = packetIn.func_149462_g();
                        pitch = packetIn.func_149470_h();
                    }

                    player.setPositionAndRotation(player.posX, player.posY, player.posZ, yaw, pitch);
                    MinecraftServer.getServer().getConfigurationManager().updatePlayerPertinentChunks(player);
                } else {

                    // oldPos is the position the player is sent back to if the collision check
                    // fails; prevPosY gives the vertical change for fall handling.
                    double oldPosX = player.posX;
                    double oldPosY = player.posY;
                    double oldPosZ = player.posZ;
                    double prevPosY = player.posY;

                    double newPosX = player.posX;
                    double newPosY = player.posY;
                    double newPosZ = player.posZ;

                    boolean hasPos = packetIn.func_149466_j();

                    // A y and stance of -999 together mean the packet carries no usable position,
                    // so the current position is kept while rotation may still apply.
                    if (hasPos && packetIn.func_149467_d() == -999.0D && packetIn.func_149471_f() == -999.0D) {
                        hasPos = false;
                    }

                    if (hasPos) {
                        newPosX = packetIn.func_149464_c();
                        newPosY = packetIn.func_149467_d();
                        newPosZ = packetIn.func_149472_e();
                    }

                    float rotationYaw = player.rotationYaw;
                    float rotationPitch = player.rotationPitch;
                    boolean hasRotation = packetIn.func_149463_k();

                    if (hasRotation) {
                        rotationYaw = packetIn.func_149462_g();
                        rotationPitch = packetIn.func_149470_h();
                    }

                    // The speed check measures from the reference taken at the start of the tick,
                    // not from the last packet, so several packets in one tick add up.
                    double deltaX = newPosX - Getters.firstGoodX(handler);
                    double deltaY = newPosY - Getters.firstGoodY(handler);
                    double deltaZ = newPosZ - Getters.firstGoodZ(handler);
                    double totalMotionSq = player.motionX * player.motionX + player.motionY * player.motionY + player.motionZ * player.motionZ;
                    double totalPosSq = deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ;

                    // A sleeping player is not moved; if the packet lies more than 1 block from
                    // the reference (squared distance over 1), the client is sent back to the
                    // current position.
                    if (player.isPlayerSleeping()) {
                        if (totalPosSq > 1.0D) {
                            handler.setPlayerLocation(player.posX, player.posY, player.posZ, rotationYaw, rotationPitch);
                        }
                    } else {

                        // Stance minus y must lie between 0.1 and 1.65; y 64.0 with stance 65.62
                        // gives 1.62 and passes, while stance 64.05 gives 0.05 and kicks. Packets
                        // without a position skip this check.
                        final double yDifference = packetIn.func_149471_f() - newPosY;

                        if (hasPos && (yDifference > 1.65D || yDifference < 0.1D)) {
                            handler.kickPlayerFromServer("Illegal stance");
                            log.warn(player.getCommandSenderName() + " had an illegal stance: " + yDifference);
                            return true;
                        }

                        // packetsThisTick counts packets since onNetworkTick copied the counter;
                        // above 5 it drops back to 1, so the allowance cannot grow past 500.
                        int movePacketCounter = Getters.movePacketCounter(handler) + 1;
                        Getters.movePacketCounter(handler, movePacketCounter);
                        int packetsThisTick = movePacketCounter - Getters.lastMovePacketCounter(handler);
                        if (packetsThisTick > 5) {
                            log.debug(player.getCommandSenderName() + " is sending move packets too frequently (" + packetsThisTick + " packets since last tick)");
                            packetsThisTick = 1;
                        }

                        float maxMovementSq = 100.0F;

                        // Rejects when squared distance from the reference, minus squared
                        // velocity, exceeds 100 per packet; two packets allow 200, so a 15-block
                        // move (225) with no velocity fails. A single-player server's owner is
                        // exempt. The client is sent back to the current position and nothing
                        // moves.
                        if (totalPosSq - totalMotionSq > maxMovementSq * packetsThisTick && (!MinecraftServer.getServer().isSinglePlayer() || !MinecraftServer.getServer().getServerOwner().equals(player.getCommandSenderName()))) {
                            log.warn(player.getCommandSenderName() + " moved too quickly! " + newPosX + "," + newPosY + "," + newPosZ + " (" + deltaX + ", " + deltaY + ", " + deltaZ + ")");
                            handler.setPlayerLocation(player.posX, player.posY, player.posZ, player.rotationYaw, player.rotationPitch);

                            return true;

                        }

                        // Records whether the box shrunk by 0.0625 was free of collisions before
                        // the move; only a player who started clear can be sent back by the
                        // collision check below.
                        final boolean clearBefore = worldserver.getCollidingBoundingBoxes(player, player.boundingBox.copy().contract(0.0625D, 0.0625D, 0.0625D)).isEmpty();

                        // The move itself is applied from the last accepted position, not from the
                        // reference.
                        deltaX = newPosX - Getters.lastPosX(handler);
                        deltaY = newPosY - Getters.lastPosY(handler);
                        deltaZ = newPosZ - Getters.lastPosZ(handler);

                        final boolean newOnGround = packetIn.func_149465_i();

                        // Leaving the ground while moving upward is treated as a jump.
                        if (player.onGround && !newOnGround && deltaY > 0.0D) {
                            player.jump();
                        }

                        // moveEntity stops at collisions, so the gap between where it ends and the
                        // packet position shows whether the client passed through blocks.
                        player.moveEntity(deltaX, deltaY, deltaZ);
                        player.onGround = newOnGround;

                        // The requested vertical delta, from before moveEntity.
                        final double requestedDeltaY = deltaY;
                        // Vertical gaps under 0.5 are ignored so steps and small y drift do not
                        // count; a remaining squared gap over 0.0625 (0.25 blocks) marks the move
                        // wrong outside creative mode.
                        deltaX = newPosX - player.posX;
                        deltaY = newPosY - player.posY;

                        if (deltaY > -0.5D && deltaY < 0.5D) {
                            deltaY = 0.0D;
                        }

                        deltaZ = newPosZ - player.posZ;
                        totalPosSq = deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ;
                        boolean movedWrongly = false;

                        if (totalPosSq > 0.0625D && !player.isPlayerSleeping() && !player.theItemInWorldManager.isCreative()) {
                            movedWrongly = true;
                            log.warn(player.getCommandSenderName() + " moved wrongly!");
                        }

                        // The packet position then replaces the moveEntity result, and the
                        // distance from the start goes to the movement statistics.
                        player.setPositionAndRotation(newPosX, newPosY, newPosZ, rotationYaw, rotationPitch);
                        player.addMovementStat(player.posX - oldPosX, player.posY - oldPosY, player.posZ - oldPosZ);

                        // A player who started clear is sent back to the start if the move was
                        // wrong or the new box collides; noclip and sleeping players skip this.
                        if (!player.noClip && !player.isPlayerSleeping()) {
                            boolean clearAfter = worldserver.getCollidingBoundingBoxes(player, player.boundingBox.copy().contract(0.0625D, 0.0625D, 0.0625D)).isEmpty();

                            if (clearBefore && (movedWrongly || !clearAfter)) {
                                handler.setPlayerLocation(oldPosX, oldPosY, oldPosZ, rotationYaw, rotationPitch);

                                return true;
                            }
                        }

                        // Floating means the requested vertical move was not a fall of 1/32 block
                        // or more, flight is allowed by neither the server nor the player's
                        // capabilities, and no block touches a box grown by 0.0625 and stretched
                        // 0.55 below the feet; onNetworkTick counts the ticks this holds.
                        boolean floating = requestedDeltaY >= -0.03125D;
                        floating &= !MinecraftServer.getServer().isFlightAllowed() && !player.capabilities.allowFlying;

                        final AxisAlignedBB axisalignedbb = player.boundingBox.copy().expand(0.0625D, 0.0625D, 0.0625D).addCoord(0.0D, -0.55D, 0.0D);

                        floating &= !worldserver.checkBlockCollision(axisalignedbb);
                        Getters.floating(handler, floating);
                        player.onGround = newOnGround;

                        // After chunk and fall updates, the resulting position becomes the last
                        // accepted position for the next packet.
                        MinecraftServer.getServer().getConfigurationManager().updatePlayerPertinentChunks(player);
                        player.handleFalling(player.posY - prevPosY, newOnGround);

                        Getters.lastPosX(handler, player.posX);
                        Getters.lastPosY(handler, player.posY);
                        Getters.lastPosZ(handler, player.posZ);

                    }
                }
            } else if (networkTickCount - Getters.lastPositionUpdate(handler) > 20) {
                // An unmoved player gets the last accepted position resent once more than 20 ticks
                // have passed, e.g. at tick 45 when the last update was at tick 24.
                Getters.lastPositionUpdate(handler, networkTickCount);
                handler.setPlayerLocation(Getters.lastPosX(handler), Getters.lastPosY(handler), Getters.lastPosZ(handler), player.rotationYaw, player.rotationPitch);
            }
        }
        return true;
    }

    /**
     * Decides whether client-side movement should be cancelled for the given entity. Players and,
     * with LotR present, player-controlled mounts are excluded. When cancelling, the ground state
     * and limb swing are updated here instead.
     *
     * @param entity
     *            - The {@link EntityLivingBase} in question.
     * @return True if it is appropriate to cancel any movement for the given entity right now.
     */
    public static boolean cancelClientMovement(EntityLivingBase entity) {
        if (entity.worldObj.isRemote) {
            // With smoothing above 1, a positive cmTick lets movement run normally for that many
            // more calls, counting down by one per call.
            if (specialDebugMode >= 6 && ASMConfig.smoothEntityMovement > 1) {
                final int cmTick = Getters.cmTick(entity);

                if (cmTick > 0) {
                    Getters.cmTick(entity, (cmTick - 1));
                    return false;
                }
            }

            // Other entities get their ground state and limb swing from computeOnGround, and their
            // movement is cancelled.
            if (specialDebugMode >= 0 && !(entity instanceof EntityPlayer) && !(BribeMex.lotr_2 && LOTRMountFunctions.isPlayerControlledMount(entity))) {
                computeOnGround(entity);
                return true;
            }
        }
        return false;
    }

    /**
     * Probes one 0.08 gravity step downward: if any box below shortens that step, the entity is on
     * the ground. Limb swing then eases 40% toward four times the horizontal distance moved,
     * capped at 1; moving 0.1 gives a target of 0.4, so from 0 the amount rises to 0.16.
     */
    private static void computeOnGround(EntityLivingBase entity) {
        double y = -0.08D; // Gravity
        final double unchanged = y;
        final List<AxisAlignedBB> boxes = entity.worldObj.getCollidingBoundingBoxes(entity, entity.boundingBox.addCoord(0.0D, y, 0.0D));

        for (final AxisAlignedBB box : boxes) {
            y = box.calculateYOffset(entity.boundingBox, y);
        }

        entity.isCollidedVertically = unchanged != y;
        entity.onGround = unchanged != y;
        entity.prevLimbSwingAmount = entity.limbSwingAmount;
        final double x = entity.posX - entity.prevPosX;
        final double z = entity.posZ - entity.prevPosZ;
        final float progress = Math.min((float) Math.sqrt(x * x + z * z) * 4.0F, 1.0F);
        entity.limbSwingAmount += (progress - entity.limbSwingAmount) * 0.4F;
        entity.limbSwing += entity.limbSwingAmount;
    }

    public static void livingUpdateHead(EntityLivingBase entity, int newHeadRotationIncrements, float newRotationYawHead) {
        // Turns the head by the wrapped angle difference split over the remaining steps; a
        // 90-degree difference with 3 increments turns 30 degrees now.
        entity.rotationYawHead += MathHelper.wrapAngleTo180_float(newRotationYawHead - entity.rotationYawHead) / newHeadRotationIncrements;
    }

    /**
     * Disallows the regular server-side ticking of player entities, which are ticked by
     * {@link HooksNetwork#tickPlayers(World)} instead.
     *
     * @param world
     *            - The {@link World} in question.
     * @param entity
     *            - The {@link Entity} in question.
     * @return True if the entity is allowed to tick right now.
     */
    public static boolean canTickHere(final World world, final Entity entity) {
        // On the client or below level 3 every entity ticks normally, matching the early returns
        // in tickPlayers.
        return world.isRemote || specialDebugMode < 3 || !(entity instanceof EntityPlayer);
    }

    /**
     * Ticks the player entities of a server world, removing dead ones, in place of the regular
     * entity update. Also see {@link HooksNetwork#canTickHere(World, Entity)}.
     *
     * @param world
     *            - The {@link World} in question.
     */
    public static void tickPlayers(final World world) {
        if (specialDebugMode < 3) return;
        if (world.isRemote) return;

        final Profiler profiler = world.theProfiler;
        final IChunkProvider provider = world.getChunkProvider();

        final List<Entity> players = world.playerEntities;

        profiler.endStartSection("players");
        for (final Entity entity : players) {

            // A rider whose mount is alive and still points back at it is skipped here; otherwise
            // the broken link is cleared on both sides and the player ticks on its own.
            if (entity.ridingEntity != null) {
                if (!entity.ridingEntity.isDead && entity.ridingEntity.riddenByEntity == entity) {
                    continue;
                }
                entity.ridingEntity.riddenByEntity = null;
                entity.ridingEntity = null;
            }

            profiler.startSection("tick");
            if (!entity.isDead) {
                try {
                    // Any failure while ticking is rethrown as a crash report carrying the
                    // player's details.
                    world.updateEntity(entity);
                } catch (Throwable throwable) {
                    CrashReport crashreport = CrashReport.makeCrashReport(throwable, "Ticking player");
                    CrashReportCategory crashreportcategory = crashreport.makeCategory("Player being ticked");
                    entity.addEntityCrashInfo(crashreportcategory);
                    throw new ReportedException(crashreport);
                }
            }
            profiler.endSection();

            profiler.startSection("remove");
            // A dead player is removed from its chunk when it was added to one and that chunk
            // exists, then from the loaded entity list.
            if (entity.isDead) {
                final int x = entity.chunkCoordX;
                final int z = entity.chunkCoordZ;
                if (entity.addedToChunk && provider.chunkExists(x, z)) {
                    world.getChunkFromChunkCoords(x, z).removeEntity(entity);
                }

                world.loadedEntityList.remove(entity);
                world.onEntityRemoved(entity);
            }
            profiler.endSection();
        }
    }

    /**
     * Processes the packets in the queue. For client only.
     *
     * @param netManager
     *            - The {@link NetworkManager} to use, or null for the client's connection to the
     *            server.
     */
    public static void processPacketsClient(NetworkManager netManager) {
        if (specialDebugMode < 2) return;

        if (netManager == null) {
            netManager = FMLClientHandler.instance().getClientToServerNetworkManager();
        }

        // Packets are drained only when the channel is open and a handler is set; otherwise they
        // stay queued.
        if (netManager != null && netManager.isChannelOpen()) {
            Queue<Packet> queue = NetworkCalls.getReceivedPacketsQueue(netManager);

            INetHandler handler = netManager.getNetHandler();
            if (handler != null) {
                // The whole queue is drained in one call, with no limit on the count.
                while (!queue.isEmpty()) {
                    queue.poll().processPacket(handler);
                }
            }
        } else {
            return;
        }
    }

    /**
     * Handles processing packets in the queue. For Server only.
     */
    public static void processPacketsServer() {
        if (specialDebugMode < 1) return;

        NetworkSystem system = MinecraftServer.getServer().func_147137_ag();
        List<NetworkManager> netManagers = NetworkCalls.getNetManagers(system);

        // The whole pass runs while holding the lock on the manager list.
        synchronized (netManagers) {
            for (final NetworkManager netManager : netManagers) {

                if (!netManager.isChannelOpen()) {
                    continue;
                }

                Queue<Packet> queue = NetworkCalls.getReceivedPacketsQueue(netManager);

                // When the channel's state attribute differs from the manager's stored state, the
                // handler is told of the change unless no state was stored yet, and the stored
                // state is updated before any packet is processed.
                EnumConnectionState channelState = (EnumConnectionState) netManager.channel().attr(NetworkManager.attrKeyConnectionState).get();
                EnumConnectionState connectionState = NetworkCalls.getConnectionState(netManager);
                if (connectionState != channelState) {
                    if (connectionState != null) {
                        netManager.getNetHandler().onConnectionStateTransition(connectionState, channelState);
                    }
                    NetworkCalls.setConnectionStateRaw(netManager, channelState);
                }
                final INetHandler handler = netManager.getNetHandler();

                if (handler != null) {
                    try {
                        while (!queue.isEmpty()) {
                            queue.poll().processPacket(handler);
                        }
                    } catch (Exception exception) {
                        // A failure on a local channel becomes a crash report; on a remote one it
                        // is logged, a disconnect packet is sent, the channel is closed once that
                        // send completes, and reading stops.
                        if (netManager.isLocalChannel()) {
                            CrashReport crashreport = CrashReport.makeCrashReport(exception, "Processing Packet");
                            CrashReportCategory crashreportcategory = crashreport.makeCategory("Processing Packet");
                            crashreportcategory.addCrashSectionCallable("Connection", new Callable() {
                                public String call() {
                                    return netManager.toString();
                                }
                            });
                            throw new ReportedException(crashreport);
                        } else {
                            log.warn("Failed to handle packet for " + netManager.getSocketAddress(), exception);
                            final ChatComponentText chatcomponenttext = new ChatComponentText("Internal server error");
                            netManager.scheduleOutboundPacket(new S40PacketDisconnect(chatcomponenttext), new GenericFutureListener[] { new GenericFutureListener() {
                                public void operationComplete(Future future) {
                                    netManager.closeChannel(chatcomponenttext);
                                }
                            } });
                            netManager.disableAutoRead();
                        }
                    }
                }
            }
        }
    }
}
