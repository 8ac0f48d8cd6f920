// Stand-in for Minecraft 1.7.10's net.minecraft.network.NetworkSystem: holds the server's connections.
package net.minecraft.network;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NetworkSystem
{
    private final List<NetworkManager> networkManagers = Collections.synchronizedList(new ArrayList<NetworkManager>());
}
