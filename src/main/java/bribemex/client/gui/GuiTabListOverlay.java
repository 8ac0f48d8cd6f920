/*
 * Draws the player list overlay from the client's player-info list: entries are optionally sorted
 * in place, measured, capped at 80 and laid out in columns of at most 20 rows. Each cell gets the
 * formatted name, a right-aligned yellow score when the slot-0 objective exists, and a ping icon.
 * A player-count header is drawn above the grid when ASMConfig.tabListShowMaxPlayers is set.
 * renderPlayerlist drives the drawing and calls drawScoreboardValues and drawPing for each entry.
 */
package bribemex.client.gui;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import bribemex.ASMConfig;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiPlayerInfo;
import net.minecraft.client.network.NetHandlerPlayClient;
import net.minecraft.scoreboard.ScoreObjective;
import net.minecraft.scoreboard.ScorePlayerTeam;
import net.minecraft.scoreboard.Scoreboard;
import net.minecraft.util.ChatComponentText;
import net.minecraft.util.EnumChatFormatting;
import net.minecraft.util.IChatComponent;

import org.lwjgl.opengl.GL11;

public class GuiTabListOverlay extends Gui
{
	public static GuiTabListOverlay instance = new GuiTabListOverlay();
	static SlotComparator ENTRY_ORDERING = new SlotComparator();
	
    /**
     * Orders entries by team registered name descending, with teamless players taken as the empty
     * name and so placed after every team, then by player name ascending within a team; teams
     * "blue" and "red" put red's members first.
     */
    static class SlotComparator implements Comparator<GuiPlayerInfo>
    {
        public int compare(GuiPlayerInfo slot1, GuiPlayerInfo slot2)
        {
            Scoreboard scoreboard = Minecraft.getMinecraft().theWorld.getScoreboard();
            ScorePlayerTeam team1 = scoreboard.getPlayersTeam(slot1.name);
            ScorePlayerTeam team2 = scoreboard.getPlayersTeam(slot2.name);
            int compare = (team2 != null ? team2.getRegisteredName() : "").compareTo(team1 != null ? team1.getRegisteredName() : "");
            
            if(compare == 0)
            {
                return slot1.name.compareTo(slot2.name);
            }
            
            return compare;
        }
    }
	
    public void renderPlayerlist(int width)
    {
        Minecraft mc = Minecraft.getMinecraft();
        mc.mcProfiler.startSection("playerList");
        Scoreboard scoreBoard = mc.theWorld.getScoreboard();
        ScoreObjective objective = scoreBoard.func_96539_a(0);
        NetHandlerPlayClient netHandler = mc.thePlayer.sendQueue;
        List<GuiPlayerInfo> list = netHandler.playerInfoList;
        
        if(ASMConfig.tabListSort)
		{
        	// Sorting changes the handler's own list, so the order persists in it between frames.
        	Collections.sort(list, ENTRY_ORDERING);
		}
        
        boolean drawSkin = false;
        
        int maxLenName = 0;
		int maxLenScore = 0;
        
        // Widths are measured over the whole list before the 80-entry cap, so a longer name beyond
        // the cap still widens every column.
        for(GuiPlayerInfo playerInfo : list)
        {
            ScorePlayerTeam team = mc.theWorld.getScoreboard().getPlayersTeam(playerInfo.name);
            int lenName = mc.fontRenderer.getStringWidth(ScorePlayerTeam.formatPlayerName(team, playerInfo.name));
            maxLenName = Math.max(maxLenName, lenName);
            
            if(objective != null)
            {
				int lenScore = mc.fontRenderer.getStringWidth(" " + scoreBoard.func_96529_a(playerInfo.name, objective).getScorePoints());
                maxLenScore = Math.max(maxLenScore, lenScore);
            }
        }
        
        list = list.subList(0, Math.min(list.size(), 80));
        int players = list.size();
        int rows = players;
        int columns = 1;
        
        // Adds columns until the rows, rounded up, fit in 20; 45 players give 2 columns of 23,
        // then 3 columns of 15, and the 80-entry cap ends at 4 columns of 20.
        while(rows > 20)
        {
        	++columns;
        	rows = ((players + columns) - 1) / columns;
        }
        
        int lenScore = (objective != null) ? maxLenScore : 0;
        
        int columnSpacing = 5;
        // Each column holds the name, the score and 13 px for the ping icon, and the whole grid is
        // capped at width - 50; drawSkin is false, so the 9 px skin term stays 0.
        int columnWidth = Math.min(columns * ((drawSkin? 9 : 0) + maxLenName + lenScore + 13), width - 50) / columns;
        // left centres the grid, column spacing included, on the screen.
        int left = (width / 2) - ((columnWidth * columns) + ((columns - 1) * columnSpacing)) / 2;
        int border = 10;
        int tabWidth = (columnWidth * columns) + ((columns - 1) * columnSpacing);
        List<String> headerList = null;
        
        if(ASMConfig.tabListShowMaxPlayers)
        {
        	IChatComponent header = new ChatComponentText(EnumChatFormatting.GRAY + "" + players + "/" + netHandler.currentServerMaxPlayers + " players");
    		
            if(header != null)
            {
                // The wrapped header may widen the background to its longest line.
                headerList = mc.fontRenderer.listFormattedStringToWidth(header.getFormattedText(), width - 50);
                
                for(String s : headerList)
				{
					tabWidth = Math.max(tabWidth, mc.fontRenderer.getStringWidth(s));
				}
            }
			
            if(headerList != null)
            {
				drawRect((width / 2) - (tabWidth / 2) - 1, border - 1, (width / 2) + (tabWidth / 2) + 1, border + (headerList.size() * mc.fontRenderer.FONT_HEIGHT), Integer.MIN_VALUE);
				
				for(String s2 : headerList)
				{
					int len = mc.fontRenderer.getStringWidth(s2);
					mc.fontRenderer.drawStringWithShadow(s2, (width / 2) - (len / 2), border, -1);
                    // border moves down one font height per header line and one more pixel after
                    // it, so the grid's background and rows start below the header.
                    border += mc.fontRenderer.FONT_HEIGHT;
				}
				
                ++border;
            }
        }
        
        // The background spans rows * 9 px, matching the 9 px row pitch used below.
        drawRect((width / 2) - (tabWidth / 2) - 1, border - 1, (width / 2) + (tabWidth / 2) + 1, border + rows * 9, Integer.MIN_VALUE);
        
        for(int entryIndex = 0; entryIndex < players; ++entryIndex)
        {
            // Entries fill each column top to bottom before the next; with 15 rows, entry 17 lands
            // in column 1, row 2.
            int column = entryIndex / rows;
            int row = entryIndex % rows;
            int xPos = left + column * columnWidth + column * columnSpacing;
            int yPos = border + row * 9;
            drawRect(xPos, yPos, xPos + columnWidth, yPos + 8, 553648127);
            GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
            GL11.glEnable(GL11.GL_ALPHA_TEST);
            
            if(entryIndex < list.size())
            {
            	GuiPlayerInfo playerInfo = list.get(entryIndex);
                ScorePlayerTeam playerTeam = mc.theWorld.getScoreboard().getPlayersTeam(playerInfo.name);
                String name = ScorePlayerTeam.formatPlayerName(playerTeam, playerInfo.name);
                mc.fontRenderer.drawStringWithShadow(name, xPos, yPos, -1);
                
                if(objective != null)
                {
                	// The score column starts one pixel after the widest name and is lenScore
                	// wide; scores are drawn only when that width exceeds 5 px.
                	final int endX = xPos + maxLenName + 1;
	               	final int maxX = endX + lenScore;
	       			
	       			if(maxX - endX > 5)
	       			{
	       				drawScoreboardValues(objective, yPos, playerInfo.name, endX, maxX, playerInfo);
	       			}
                }
                
                drawPing(columnWidth, xPos - (drawSkin ? 9 : 0), yPos, playerInfo);
            }
        }
        
        mc.mcProfiler.endSection();
    }
	
    public void drawPing(int columnWidth, int x, int y, GuiPlayerInfo playerInfo)
    {
		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		Minecraft.getMinecraft().getTextureManager().bindTexture(icons);
		int ping = playerInfo.responseTime;
		
		int texOffset;
		
		// Thresholds pick a row of the icons texture: below 150 is 0, below 300 is 1, below 600 is
		// 2, below 1000 is 3, anything higher is 4, and a negative time uses 5; 400 gives 2, read
		// at v = 192.
		if(ping < 0)
		{
			texOffset = 5;
		} else if(ping < 150)
		{
			texOffset = 0;
		} else if(ping < 300)
		{
			texOffset = 1;
		} else if(ping < 600)
		{
			texOffset = 2;
		} else if(ping < 1000)
		{
			texOffset = 3;
		} else
		{
			texOffset = 4;
		}
		
		// zLevel is raised only around the icon draw so it sits in front of the cell, then
		// restored so later draws are unaffected.
		this.zLevel += 100.0F;
		// The 10 x 8 icon is right-aligned one pixel inside the column's edge.
		drawTexturedModalRect(x + columnWidth - 11, y, 0, 176 + texOffset * 8, 10, 8);
		this.zLevel -= 100.0F;
    }
    
    private static void drawScoreboardValues(ScoreObjective objective, int y, String name, int endX, int maxX, GuiPlayerInfo info)
	{
		int scoreValue = objective.getScoreboard().func_96529_a(name, objective).getScorePoints();
		String score = EnumChatFormatting.YELLOW + "" + scoreValue;
		// The score is right-aligned so it ends at maxX.
		Minecraft.getMinecraft().fontRenderer.drawStringWithShadow(score, maxX - Minecraft.getMinecraft().fontRenderer.getStringWidth(score), y, 0xFFFFFF);
	}
    
}
