/*
 * Learns of a newer release by reading one line over the network, keeps it in LATEST, and builds
 * the chat line that names it. check does nothing when no address is configured. An I/O failure is
 * logged and leaves LATEST unchanged. isNewer decides here and in the client's packet handler.
 * canNotify limits the notice to one per player UUID while the set lasts.
 */
package bribemex.proxy;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import bribemex.BribeMex;
import bribemex.BribeMexConfig;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.ChatComponentText;
import net.minecraft.util.EnumChatFormatting;
import net.minecraft.util.IChatComponent;

import org.apache.logging.log4j.LogManager;

public class UpdateCheck
{
    /**
     * The latest version, where it is newer than this one; null while none is known.
     */
    public static String LATEST;

    private static final Set<UUID> notified = new HashSet<UUID>();

    /**
     * Reads the latest version from the first line of the text at the configured address.
     */
    public static void check()
    {
        String address = BribeMexConfig.updateCheckAddress;
        if (address == null || address.isEmpty()) return;
        try
        {
            URLConnection connection = new URL(address).openConnection();
            // Each timeout is five seconds, so an unreachable address does not hold the caller
            // indefinitely.
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)))
            {
                String latest = reader.readLine();
                // Only a version newer than this build is kept; the line is trimmed first so
                // spaces around it do not count as part of it.
                if (latest != null && isNewer(latest.trim(), BribeMex.VERSION)) LATEST = latest.trim();
            }
        }
        catch (IOException e)
        {
            LogManager.getLogger().warn("Update check failed: " + e);
        }
    }

    /**
     * Compares dotted versions part by part: 1.10 is newer than 1.9.
     */
    public static boolean isNewer(String version, String current)
    {
        // Splits on a literal dot; the backslashes stop the dot from matching any character.
        String[] a = version.split("\\."), b = current.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); ++i)
        {
            // Missing parts count as 0, so 1.2 and 1.2.0 compare equal and the result is false.
            int x = i < a.length ? parse(a[i]) : 0, y = i < b.length ? parse(b[i]) : 0;
            // The first differing part decides: 1.10 against 1.9 compares 10 with 9 and returns
            // true.
            if (x != y) return x > y;
        }
        return false;
    }

    private static int parse(String part)
    {
        try
        {
            // Drops every non-digit before parsing, so 3-beta reads as 3. A part with no digits,
            // or with too many to fit an int, fails to parse and reads as 0.
            return Integer.parseInt(part.replaceAll("\\D", ""));
        }
        catch (NumberFormatException e)
        {
            return 0;
        }
    }

    /**
     * Each player is told once while the server runs.
     */
    public static boolean canNotify(EntityPlayer player)
    {
        // Set.add answers false for a UUID already present, so only the first call for a player
        // returns true. Nothing here clears the set.
        return notified.add(player.getUniqueID());
    }

    public static IChatComponent notifyUpdate(boolean client)
    {
        // client picks the wording: "you have" when the message is for the player's own copy,
        // "this server has" when it is for the server's.
        ChatComponentText chat = new ChatComponentText("BribeMex " + LATEST + " is available; " + (client ? "you have " : "this server has ") + BribeMex.VERSION + ".");
        chat.getChatStyle().setColor(EnumChatFormatting.YELLOW);
        return chat;
    }
}
