// Stand-in for Minecraft 1.7.10's net.minecraft.scoreboard.ScoreObjective: a named objective on a scoreboard.
package net.minecraft.scoreboard;

public class ScoreObjective
{
    private final Scoreboard scoreboard;
    private final String name;

    public ScoreObjective(Scoreboard scoreboard, String name)
    {
        this.scoreboard = scoreboard;
        this.name = name;
    }

    public Scoreboard getScoreboard() { return scoreboard; }
    public String getName() { return name; }
}
