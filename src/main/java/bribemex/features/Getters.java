/*
 * Keeps per-connection movement fields in a State object that is created the first time a handler
 * is touched. Each field is exposed as an overloaded getter and setter that take the handler. Both
 * maps hold their keys weakly, so a handler or entity with no other references lets its entry go.
 * networkTickCount instead reads the handler's own private counter by reflection. cmTick keeps one
 * int per living entity and reads 0 for one never set.
 */
package bribemex.features;

import cpw.mods.fml.relauncher.ReflectionHelper;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.network.NetHandlerPlayServer;

/**
 * The per-connection movement state that HooksNetwork reads and writes, as getter and setter
 * pairs, and the client movement countdown of each living entity.
 */
public class Getters
{
    /**
     * Every field starts at zero or false, so reading a getter before any setter gives 0, 0.0 or
     * false.
     */
    private static class State
    {
        double firstGoodX, firstGoodY, firstGoodZ, lastPosX, lastPosY, lastPosZ;
        int lastPositionUpdate, movePacketCounter, lastMovePacketCounter, floatingTickCount;
        boolean floating, hasMoved;
    }

    /**
     * WeakHashMap is not synchronized, so state() and both cmTick methods lock on the class around
     * each map access; the getters and setters then read and write State fields with no lock.
     */
    private static final Map<NetHandlerPlayServer, State> states = new WeakHashMap<NetHandlerPlayServer, State>();
    private static final Map<EntityLivingBase, Integer> cmTicks = new WeakHashMap<EntityLivingBase, Integer>();
    /**
     * Looked up once when the class initializes; if findField cannot find the name, the failure
     * surfaces as an error initializing Getters, on its first use.
     */
    private static final Field field_networkTickCount = ReflectionHelper.findField(NetHandlerPlayServer.class, "networkTickCount");

    private static synchronized State state(NetHandlerPlayServer handler)
    {
        State state = states.get(handler);
        // A getter on an unseen handler also creates and stores a State, so reads as well as
        // writes add entries.
        if (state == null) states.put(handler, state = new State());
        return state;
    }

    /**
     * The handler's own tick counter.
     */
    public static int networkTickCount(NetHandlerPlayServer handler)
    {
        try
        {
            return field_networkTickCount.getInt(handler);
        }
        catch (IllegalAccessException e)
        {
            // Wraps the checked access exception as unchecked, so callers need no throws clause.
            throw new RuntimeException(e);
        }
    }

    /**
     * Each pair shares a name: the one-argument form reads and the two-argument form writes. Every
     * call goes through the synchronized state() lookup, so a handler's fields come from one
     * shared State.
     */
    public static double firstGoodX(NetHandlerPlayServer handler) { return state(handler).firstGoodX; }
    public static void firstGoodX(NetHandlerPlayServer handler, double value) { state(handler).firstGoodX = value; }
    public static double firstGoodY(NetHandlerPlayServer handler) { return state(handler).firstGoodY; }
    public static void firstGoodY(NetHandlerPlayServer handler, double value) { state(handler).firstGoodY = value; }
    public static double firstGoodZ(NetHandlerPlayServer handler) { return state(handler).firstGoodZ; }
    public static void firstGoodZ(NetHandlerPlayServer handler, double value) { state(handler).firstGoodZ = value; }
    public static double lastPosX(NetHandlerPlayServer handler) { return state(handler).lastPosX; }
    public static void lastPosX(NetHandlerPlayServer handler, double value) { state(handler).lastPosX = value; }
    public static double lastPosY(NetHandlerPlayServer handler) { return state(handler).lastPosY; }
    public static void lastPosY(NetHandlerPlayServer handler, double value) { state(handler).lastPosY = value; }
    public static double lastPosZ(NetHandlerPlayServer handler) { return state(handler).lastPosZ; }
    public static void lastPosZ(NetHandlerPlayServer handler, double value) { state(handler).lastPosZ = value; }
    public static int lastPositionUpdate(NetHandlerPlayServer handler) { return state(handler).lastPositionUpdate; }
    public static void lastPositionUpdate(NetHandlerPlayServer handler, int value) { state(handler).lastPositionUpdate = value; }
    public static int movePacketCounter(NetHandlerPlayServer handler) { return state(handler).movePacketCounter; }
    public static void movePacketCounter(NetHandlerPlayServer handler, int value) { state(handler).movePacketCounter = value; }
    public static int lastMovePacketCounter(NetHandlerPlayServer handler) { return state(handler).lastMovePacketCounter; }
    public static void lastMovePacketCounter(NetHandlerPlayServer handler, int value) { state(handler).lastMovePacketCounter = value; }
    public static int floatingTickCount(NetHandlerPlayServer handler) { return state(handler).floatingTickCount; }
    public static void floatingTickCount(NetHandlerPlayServer handler, int value) { state(handler).floatingTickCount = value; }
    public static boolean floating(NetHandlerPlayServer handler) { return state(handler).floating; }
    public static void floating(NetHandlerPlayServer handler, boolean value) { state(handler).floating = value; }
    public static boolean hasMoved(NetHandlerPlayServer handler) { return state(handler).hasMoved; }
    public static void hasMoved(NetHandlerPlayServer handler, boolean value) { state(handler).hasMoved = value; }

    /**
     * An entity with no stored tick reads 0, the same as one set to 0.
     */
    public static synchronized int cmTick(EntityLivingBase entity)
    {
        Integer tick = cmTicks.get(entity);
        return tick == null ? 0 : tick;
    }

    public static synchronized void cmTick(EntityLivingBase entity, int value)
    {
        // Autoboxes the value. The entry lasts only while something else still holds the entity.
        cmTicks.put(entity, value);
    }
}
