// Stand-in for Minecraft 1.7.10's net.minecraft.scoreboard.Scoreboard: teams, objectives, display slots and scores in maps.
package net.minecraft.scoreboard;

import java.util.HashMap;
import java.util.Map;

public class Scoreboard
{
    private final Map<String, ScorePlayerTeam> teams = new HashMap<String, ScorePlayerTeam>();
    private final Map<String, ScorePlayerTeam> teamMemberships = new HashMap<String, ScorePlayerTeam>();
    private final Map<String, ScoreObjective> objectives = new HashMap<String, ScoreObjective>();
    private final ScoreObjective[] displaySlots = new ScoreObjective[19];
    private final Map<String, Map<ScoreObjective, Score>> scores = new HashMap<String, Map<ScoreObjective, Score>>();

    public ScorePlayerTeam createTeam(String name)
    {
        ScorePlayerTeam team = new ScorePlayerTeam(this, name);
        teams.put(name, team);
        return team;
    }

    /** Puts the player in the named team. */
    public boolean func_151392_a(String player, String team)
    {
        ScorePlayerTeam t = teams.get(team);
        if (t == null) return false;
        teamMemberships.put(player, t);
        return true;
    }

    public ScorePlayerTeam getPlayersTeam(String player) { return teamMemberships.get(player); }

    public ScoreObjective addScoreObjective(String name)
    {
        ScoreObjective objective = new ScoreObjective(this, name);
        objectives.put(name, objective);
        return objective;
    }

    /** Shows the objective in a display slot. */
    public void func_96530_a(int slot, ScoreObjective objective) { displaySlots[slot] = objective; }

    /** The objective in a display slot. */
    public ScoreObjective func_96539_a(int slot) { return displaySlots[slot]; }

    /** The player's score for the objective, made on first use. */
    public Score func_96529_a(String player, ScoreObjective objective)
    {
        Map<ScoreObjective, Score> map = scores.get(player);
        if (map == null) scores.put(player, map = new HashMap<ScoreObjective, Score>());
        Score score = map.get(objective);
        if (score == null) map.put(objective, score = new Score());
        return score;
    }
}
