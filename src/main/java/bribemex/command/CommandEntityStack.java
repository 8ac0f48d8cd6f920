package bribemex.command;

import java.util.Map;
import java.util.UUID;

public class CommandEntityStack
{
    /**
     * Each player's entity stack setting, by UUID; null until the first player sets one.
     */
    public static Map<UUID, Boolean> entitystack_states;
}
