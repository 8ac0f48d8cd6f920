// Stand-in for Minecraft 1.7.10's net.minecraft.scoreboard.Score: a number.
package net.minecraft.scoreboard;

public class Score
{
    private int points;

    public int getScorePoints() { return points; }
    public void setScorePoints(int points) { this.points = points; }
}
