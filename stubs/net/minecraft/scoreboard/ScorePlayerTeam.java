// Stand-in for Minecraft 1.7.10's net.minecraft.scoreboard.ScorePlayerTeam: a named team with a prefix and suffix.
package net.minecraft.scoreboard;

public class ScorePlayerTeam
{
    private final String registeredName;
    public String namePrefix = "";
    public String nameSuffix = "";

    public ScorePlayerTeam(Scoreboard scoreboard, String name)
    {
        this.registeredName = name;
    }

    public String getRegisteredName() { return registeredName; }

    public static String formatPlayerName(ScorePlayerTeam team, String name)
    {
        return team == null ? name : team.namePrefix + name + team.nameSuffix;
    }
}
