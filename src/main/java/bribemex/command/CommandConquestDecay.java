package bribemex.command;

import bribemex.BribeMex;

public class CommandConquestDecay
{
    /**
     * Whether the configured conquest decay is sent to clients: only where LOTR, which has the
     * conquest, is loaded.
     */
    public static boolean syncConqDecay()
    {
        return BribeMex.lotr_2;
    }
}
