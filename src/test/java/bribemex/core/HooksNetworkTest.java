/*
 * Tests the static hooks for server movement checks, client entity smoothing, player ticking and
 * packet draining. setUp builds a server with one world holding stone at (0,63,0), puts a player
 * on it at x=0.5, and adds a manager and handler pair to the server's network list so that
 * processPacketsServer drains its queue. Each test then sends C03 packets or ticks, and reads the
 * handler's recorded kick reason, teleport count and processed packets. specialDebugMode starts at
 * 8, and debugModeThresholds lowers it step by step to show which hook stops acting below each
 * value.
 */
package bribemex.core;

import static bribemex.core.HooksNetwork.*;
import static net.minecraft.network.EnumConnectionState.*;
import static org.junit.jupiter.api.Assertions.*;

import bribemex.ASMConfig;
import bribemex.BribeMex;
import bribemex.features.Getters;
import bribemex.features.NetworkCalls;
import cpw.mods.fml.client.FMLClientHandler;
import java.util.Queue;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.network.*;
import net.minecraft.network.play.client.C03PacketPlayer;
import net.minecraft.network.play.server.S40PacketDisconnect;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.ReportedException;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.minecraft.world.chunk.Chunk;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class HooksNetworkTest {
    MinecraftServer server;
    WorldServer ws;
    EntityPlayerMP player;
    NetworkManager nm;
    NetHandlerPlayServer h;

    @BeforeEach
    void setUp() {
        // At 8 every hook checked in debugModeThresholds still acts; that test lowers the value to
        // switch them off one at a time.
        specialDebugMode = 8;
        ASMConfig.smoothEntityMovement = 0;
        BribeMex.lotr_2 = false;
        FMLClientHandler.instance().clientToServerNetworkManager = null;
        server = new MinecraftServer();
        ws = new WorldServer();
        server.worldServers.add(ws);
        ws.setBlock(0, 63, 0, Blocks.stone);
        player = new EntityPlayerMP(ws, "Steve");
        player.setPositionAndRotation(0.5, 64, 0.5, 0, 0);
        nm = new NetworkManager(false);
        h = new NetHandlerPlayServer(server, nm, player);
        // Registering the manager is what lets processPacketsServer find and drain its queue.
        NetworkCalls.getNetManagers(server.func_147137_ag()).add(nm);
    }

    /**
     * Returns processPlayer's result, which is true for handled moves and false once mode 7
     * disables the hook.
     */
    boolean send(double x, double y, double stance, double z) {
        return processPlayer(h, new C03PacketPlayer(x, y, stance, z, 0, 0, true, true, false));
    }

    /**
     * Keeps y at 64 with the stance 1.62 above it and z at 0.5, so only x changes.
     */
    boolean send(double x) {
        return send(x, 64, 65.62, 0.5);
    }

    /**
     * Clears the reason after reading it, so the next check sees only a new kick.
     */
    String kick() {
        String r = h.kickReason;
        h.kickReason = null;
        return r;
    }

    /**
     * Each round ticks first and then asks for x=3.5; resendAfter20Ticks counts rounds with this
     * helper.
     */
    void idle(int n) {
        for (int i = 0; i < n; i++) {
            tick();
            send(3.5);
        }
    }

    void at(int sets, double x) {
        assertEquals(sets, h.setLocationCount);
        assertEquals(x, player.posX, 0);
    }

    /**
     * The hook's tick runs before the handler's own tick, in the same order on every call.
     */
    void tick() {
        onNetworkTick(h);
        h.onNetworkTick();
    }

    Packet pkt() {
        return new C03PacketPlayer(0, 0, 0, 0, 0, 0, true, false, false);
    }

    Queue<Packet> queue(NetworkManager m) {
        return NetworkCalls.getReceivedPacketsQueue(m);
    }

    /**
     * Sets the state on the channel attribute; processPacketsServer copies it into the manager, as
     * connectionStateCopied checks.
     */
    void serve(EnumConnectionState state) {
        nm.channel().attr(NetworkManager.attrKeyConnectionState).set(state);
    }

    /**
     * Steps of 0.3, with ticks between them, are accepted without a kick or a teleport, and the
     * rotation packet sets the yaw to 90.
     */
    @Test
    void serverAcceptsMove() {
        assertTrue(send(0.5));
        tick();
        assertTrue(processPlayer(h, new C03PacketPlayer(0.8, 64, 65.62, 0.5, 90, 10, true, true, true)));
        tick();
        assertTrue(send(1.1));
        assertEquals(1.1, player.posX, 1e-9);
        assertEquals(90, player.rotationYaw, 0);
        assertNull(h.kickReason);
        assertEquals(0, h.setLocationCount);
    }

    @Test
    void clientEntityMovement() {
        World cw = new World(true);
        cw.setBlock(0, 63, 0, Blocks.stone);
        EntityLivingBase e = new EntityLivingBase(cw);
        e.setPositionAndRotation(0.4, 64, 0.5, 0, 0);
        // setPositionAndRotation also sets the previous position, so this leaves a 0.1 move along
        // x for the smoothing to see.
        e.setPosition(0.5, 64, 0.5);
        ASMConfig.smoothEntityMovement = 2;
        Getters.cmTick(e, 1);
        // The first call after cmTick returns false and the next returns true. After cancelling,
        // the entity is grounded and vertically collided from the stone below, and the limb swing
        // has advanced by 0.16.
        assertFalse(cancelClientMovement(e));
        assertTrue(cancelClientMovement(e));
        assertTrue(e.onGround);
        assertTrue(e.isCollidedVertically);
        assertEquals(0.16F, e.limbSwingAmount, 1e-6);
        assertEquals(0.16F, e.limbSwing, 1e-6);
        // Lifting the entity to y=70 takes it off the stone, so the next cancel clears onGround.
        e.setPosition(0.5, 70, 0.5);
        assertTrue(cancelClientMovement(e));
        assertFalse(e.onGround);

        // Not cancelled: a player, an entity ridden by a player once lotr_2 is set, and an entity
        // in a server world.
        assertFalse(cancelClientMovement(new EntityPlayerMP(cw, "Alex")));
        BribeMex.lotr_2 = true;
        e.riddenByEntity = new EntityPlayerMP(cw, "Alex");
        assertFalse(cancelClientMovement(e));
        assertFalse(cancelClientMovement(new EntityLivingBase(ws)));

        e.rotationYawHead = 350;
        livingUpdateHead(e, 2, 10);
        // The expected value is 360 and not 0, so the head yaw is left unwrapped after crossing
        // 360.
        assertEquals(360, e.rotationYawHead, 1e-4);
    }

    @Test
    void playerTicking() {
        ws.spawnEntityInWorld(player);
        EntityLivingBase mount = new EntityLivingBase(ws);
        // A spawned player may not be ticked here by the world, but its mount may, and in a client
        // world the player may too.
        assertFalse(canTickHere(ws, player));
        assertTrue(canTickHere(ws, mount));
        assertTrue(canTickHere(new World(true), player));
        player.posX = 3;
        tickPlayers(ws);
        assertEquals(3, player.prevPosX, 0);
        player.ridingEntity = mount;
        mount.riddenByEntity = player;
        player.posX = 4;
        tickPlayers(ws);
        // While the player rides a live mount, tickPlayers leaves prevPosX at 3. Once the mount is
        // dead, both links are cleared and the next tick updates it to 4.
        assertEquals(3, player.prevPosX, 0);
        mount.isDead = true;
        tickPlayers(ws);
        assertNull(player.ridingEntity);
        assertNull(mount.riddenByEntity);
        assertEquals(4, player.prevPosX, 0);
    }

    @Test
    void packetDraining() {
        serve(PLAY);
        queue(nm).add(pkt());
        queue(nm).add(pkt());
        processPacketsServer();
        assertEquals(2, h.processedPackets.size());
        assertTrue(queue(nm).isEmpty());

        NetworkManager client = new NetworkManager(true);
        client.setNetHandler(h);
        FMLClientHandler.instance().clientToServerNetworkManager = client;
        queue(client).add(pkt());
        // Passing null makes the client drain use FMLClientHandler's manager, which was set just
        // above.
        processPacketsClient(null);
        assertEquals(3, h.processedPackets.size());
        assertEquals(-1, processPacketsAmount(true, client));
    }

    @Test
    void kicks() {
        // A NaN coordinate, an x of 3.3e7 and an infinite yaw each give "Illegal position". A
        // stance 2.0 or 0.05 above y gives "Illegal stance".
        assertTrue(send(Double.NaN));
        assertEquals("Illegal position", kick());
        send(3.3e7);
        assertEquals("Illegal position", kick());
        processPlayer(h, new C03PacketPlayer(0.5, 64, 65.62, 0.5, Float.POSITIVE_INFINITY, 0, true, true, true));
        assertEquals("Illegal position", h.kickReason);

        send(0.5, 64, 66, 0.5);
        assertEquals("Illegal stance", kick());
        send(0.5, 64, 64.05, 0.5);
        assertEquals("Illegal stance", kick());

        player.setPositionAndRotation(10.5, 64, 0.5, 0, 0);
        // Floating, then riding or dead: those ticks do not count as floating.
        send(10.5);
        player.ridingEntity = new EntityLivingBase(ws);
        for (int i = 0; i < 100; i++) tick();
        player.ridingEntity = null;
        send(10.5);
        player.isDead = true;
        for (int i = 0; i < 100; i++) tick();
        assertNull(h.kickReason);
        player.isDead = false;
        send(10.5);
        // With no block under x=10.5, 80 floating ticks pass and the 81st kicks.
        for (int i = 0; i < 80; i++) tick();
        assertNull(h.kickReason);
        tick();
        assertEquals("Flying is not enabled on this server", h.kickReason);
    }

    @Test
    void tooFastSentBack() {
        send(0.5);
        tick();
        // A jump of 11 is sent back once, but the same target sent again is accepted. After a
        // tick, a later jump to 22.5 is sent back to 11.5.
        send(11.5);
        at(1, 0.5);
        send(11.5);
        at(1, 11.5);
        tick();
        for (int i = 0; i < 5; i++) send(11.5);
        send(22.5);
        at(2, 11.5);
    }

    @Test
    void intoBlockSentBack() {
        // The player's half width makes a move to 1.8 reach into the stone at x=2, and 3.5 passes
        // through it; both are sent back, while in creative 3.5 is accepted.
        ws.setBlock(2, 64, 0, Blocks.stone);
        send(0.5);
        tick();
        send(1.8);
        at(1, 0.5);
        send(3.5);
        at(2, 0.5);
        player.theItemInWorldManager.creative = true;
        send(3.5);
        at(2, 3.5);
    }

    @Test
    void resendAfter20Ticks() {
        // Without markLastPosUpdate, 20 rounds cause no teleport. After it, a resend of the last
        // position comes only after more than one and no more than 21 rounds.
        idle(20);
        at(0, 0.5);
        markLastPosUpdate(h);
        idle(1);
        assertEquals(0, h.setLocationCount);
        idle(20);
        assertEquals(1, h.setLocationCount);
        assertArrayEquals(new double[] { 0.5, 64, 0.5, 0, 0 }, h.lastSetLocation, 0);
    }

    @Test
    void ridingAndSleeping() {
        send(0.5);
        player.ridingEntity = new EntityLivingBase(ws);
        // While riding, the position is kept and only the rotation is taken.
        processPlayer(h, new C03PacketPlayer(5.5, 64, 65.62, 0.5, 45, 20, true, true, true));
        assertEquals(0.5, player.posX, 0);
        assertEquals(45, player.rotationYaw, 0);

        player.ridingEntity = null;
        player.sleeping = true;
        tick();
        // While sleeping, a stance 6 above y causes no kick; the move is sent back once and the
        // next one is ignored without another teleport.
        send(2.5, 64, 70, 0.5);
        assertNull(h.kickReason);
        at(1, 0.5);
        send(1.0);
        at(1, 0.5);
    }

    @Test
    void debugModeThresholds() {
        NetworkManager client = new NetworkManager(true);
        client.setNetHandler(h);
        serve(PLAY);
        // Mode 7 stops processPlayer and the network tick hook, 6 and below enable the server
        // drain amount, 2 stops the tickPlayers update, 1 stops client draining, and 0 stops
        // server draining.
        specialDebugMode = 7;
        assertFalse(send(0.5));
        player.prevPosX = 9;
        onNetworkTick(h);
        assertEquals(9, player.prevPosX, 0);
        assertEquals(-1, processPacketsAmount(false, nm));
        assertEquals(1000, processPacketsAmount(true, null));
        specialDebugMode = 6;
        assertEquals(1000, processPacketsAmount(false, nm));
        ASMConfig.smoothEntityMovement = 2;
        EntityLivingBase e = new EntityLivingBase(new World(true));
        Getters.cmTick(e, 1);
        assertFalse(cancelClientMovement(e));
        Getters.cmTick(e, 1);
        specialDebugMode = 5;
        assertTrue(cancelClientMovement(e));
        specialDebugMode = 2;
        ws.spawnEntityInWorld(player);
        assertTrue(canTickHere(ws, player));
        player.posX = 3;
        tickPlayers(ws);
        assertEquals(9, player.prevPosX, 0);
        queue(client).add(pkt());
        processPacketsClient(client);
        assertEquals(1, h.processedPackets.size());
        specialDebugMode = 1;
        queue(client).add(pkt());
        processPacketsClient(client);
        assertEquals(1, queue(client).size());
        queue(nm).add(pkt());
        processPacketsServer();
        assertEquals(2, h.processedPackets.size());
        specialDebugMode = 0;
        queue(nm).add(pkt());
        processPacketsServer();
        assertEquals(2, h.processedPackets.size());
    }

    @Test
    void deadRemovedAndFailingTickReported() {
        Chunk chunk = ((World.Chunks) ws.chunkProvider).loadChunk(0, 0);
        ws.spawnEntityInWorld(player);
        player.isDead = true;
        player.posX = 3;
        tickPlayers(ws);
        assertEquals(0.5, player.prevPosX, 0);
        // The player is at y=64, so it was in chunk section 64>>4=4. A dead player is removed from
        // that section and from the loaded list without its prevPosX being updated.
        assertFalse(chunk.entityLists[4].contains(player));
        assertFalse(ws.loadedEntityList.contains(player));
        assertTrue(ws.removedEntities.contains(player));

        RuntimeException boom = new RuntimeException("boom");
        ws.spawnEntityInWorld(new EntityPlayerMP(ws, "Bad") {
            public void onUpdate() { throw boom; }
        });
        // An exception thrown while ticking is rethrown inside a "Ticking player" crash report
        // with the entity's name.
        ReportedException e = assertThrows(ReportedException.class, () -> tickPlayers(ws));
        assertEquals("Ticking player", e.getCrashReport().getDescription());
        assertSame(boom, e.getCause());
        assertEquals("Bad", e.getCrashReport().categories.get(0).sections.get("Entity Name"));
    }

    @Test
    void failingPacket() {
        serve(PLAY);
        RuntimeException boom = new RuntimeException("boom");
        Packet bad = new Packet() {
            public void processPacket(INetHandler handler) { throw boom; }
        };
        queue(nm).add(bad);
        nm.localChannel = true;
        // On a local channel a failing packet becomes a crash report. On a remote channel it sends
        // a disconnect, closes the channel and disables auto read instead.
        ReportedException e = assertThrows(ReportedException.class, () -> processPacketsServer());
        assertEquals("Processing Packet", e.getCrashReport().getDescription());
        assertSame(boom, e.getCause());

        nm.localChannel = false;
        queue(nm).add(bad);
        processPacketsServer();
        assertTrue(nm.outboundPackets.get(0) instanceof S40PacketDisconnect);
        assertEquals("Internal server error", nm.terminationReason.getUnformattedTextForChat());
        assertFalse(nm.isChannelOpen());
        assertTrue(nm.autoReadDisabled);
    }

    @Test
    void connectionStateCopied() {
        serve(LOGIN);
        processPacketsServer();
        assertEquals(LOGIN, NetworkCalls.getConnectionState(nm));
        assertTrue(h.transitions.isEmpty());
        serve(PLAY);
        // The handler is told of a state change once, from LOGIN to PLAY, and a second drain in
        // the same state adds nothing.
        processPacketsServer();
        processPacketsServer();
        assertEquals(PLAY, NetworkCalls.getConnectionState(nm));
        assertEquals(1, h.transitions.size());
        assertArrayEquals(new EnumConnectionState[] { LOGIN, PLAY }, h.transitions.get(0));
    }
}
