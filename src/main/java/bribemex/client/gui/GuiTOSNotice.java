/*
 * Shows a two-column notice whose text comes from TosNoticeReader, forcing the GUI scale to 2
 * while open and stepping it back on close; the static origin_guiscale and keptGuiScale carry that
 * state from the constructor to onGuiClosed. initGui wraps the left and right text to the column
 * width and stacks the buttons under the right column, and drawScreen paints the wrapped lines
 * before the buttons. The buttons either apply the reader's queued config changes and shut the
 * game down, close the screen (optionally switching the notice to on-demand and saving), or open a
 * config file with the platform's file opener.
 */
package bribemex.client.gui;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import bribemex.ASMConfig;
import bribemex.BribeMexConfig;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.settings.GameSettings;
import net.minecraft.util.StatCollector;
import net.minecraft.util.Util;
import net.minecraftforge.common.config.ConfigCategory;
import net.minecraftforge.common.config.Property;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.lwjgl.Sys;

public class GuiTOSNotice extends GuiScreen
{
	private List<String> linesTrimL = new ArrayList<String>();
	private List<String> linesTrimR = new ArrayList<String>();
	private int leftStart;
	private int rightStart;
	private int margin;
	
	private int lineHeight = 15;
	
	private static int origin_guiscale;
	private static boolean keptGuiScale;
	
	public GuiTOSNotice()
	{
		// Assigned here because the scale check below runs before the screen is shown.
		mc = Minecraft.getMinecraft();
		// If the scale is already 2, only mark keptGuiScale so onGuiClosed knows there is nothing to
		// restore.
		if(mc.gameSettings.guiScale == 2 && !keptGuiScale)
		{
			keptGuiScale = true;
		}
		else
		{
			origin_guiscale = mc.gameSettings.guiScale; // Save original gui scale
			// GUI_SCALE takes an offset that is added to the current scale and wrapped to 0–3, so
			// 2 - origin lands on 2; from 3 the offset is -1, from 0 it is +2.
			mc.gameSettings.setOptionValue(GameSettings.Options.GUI_SCALE, 2 - origin_guiscale); // Change gui scale to 2
		}
	}
	
	@Override
	public void onGuiClosed()
	{
		// keptGuiScale is true only when the scale was 2 before opening. Only a scale this screen
		// changed is stepped back.
		if(mc.gameSettings.guiScale == 2 && !keptGuiScale)
		{
			// Reset gui scale
			mc.gameSettings.setOptionValue(GameSettings.Options.GUI_SCALE, origin_guiscale - 2);
		}
		// Cleared so the next notice judges the scale afresh.
		keptGuiScale = false;
		super.onGuiClosed();
	}
	
	public void initGui()
	{
		// Margins grow with the spare width past 640 and never drop below 10; width 427 gives
		// margin 10, side width 198 and the right column at x 218, while width 960 gives margin
		// 106, side width 321 and x 533.
		margin = Math.max(10, (width - 640) / 3);
		int sideWidth = (width - margin * 3) / 2;
		
		leftStart = margin;
		rightStart = margin + margin + sideWidth;
		
		// Cleared before refilling so that a re-init after a resize does not duplicate the wrapped
		// lines.
		linesTrimL.clear();
		for(String s : TosNoticeReader.linesLeft)
		{
			linesTrimL.addAll(fontRendererObj.listFormattedStringToWidth(s, sideWidth));
		}
		
		linesTrimR.clear();
		for(String s : TosNoticeReader.linesRight)
		{
			linesTrimR.addAll(fontRendererObj.listFormattedStringToWidth(s, sideWidth));
		}
		
		// Buttons sit 25 px below the right column's text, but are raised when needed so the
		// lowest row (y + 50, 20 tall) ends at least a margin above the bottom edge.
		int y = Math.min(height - 70 - margin, margin + linesTrimR.size() * lineHeight + 25);
		
		buttonList.add(new GuiButton(0, rightStart, y, 170, 20, StatCollector.translateToLocal("gui.confirm.restart")));
		buttonList.add(new GuiButton(1, rightStart, y + 25, 60, 20, StatCollector.translateToLocal("gui.close")));
		buttonList.add(new GuiButton(2, rightStart + 65, y + 25, 160, 20, StatCollector.translateToLocal("gui.closeDontShowAgain")));
		
		// With queued Forge config changes, button 3 uses the second label and a fifth button for
		// bribemex.cfg is added beside it.
		boolean hasConfig = !TosNoticeReader.configChanges.isEmpty();
		buttonList.add(new GuiButton(3, rightStart, y + 50, 180, 20, StatCollector.translateToLocalFormatted(!hasConfig ? "gui.openConfig" : "gui.openConfig2", "bribemex-ASM.properties")));
		
		if(hasConfig)
		{
			buttonList.add(new GuiButton(4, rightStart + 185, y + 50, 110, 20, StatCollector.translateToLocalFormatted("gui.openConfig2", "bribemex.cfg")));
		}
	}
	
	/**
	 * Flag 1 never re-enables a disabled notice: min(tosNotice, 1) keeps 0 at 0 and turns 2 into
	 * 1, while other flags are stored as given. The time of the change is recorded too; nothing is
	 * saved here, so callers must save the config.
	 */
	public static void setEnableOnDemand(int flag)
	{
		int setTo = (flag == 1? Math.min(BribeMexConfig.tosNotice, flag) : flag);
		Property property = BribeMexConfig.config.get(BribeMexConfig.CATEGORY_GENERAL, "Show TOS Notice", 2, "0 = Disabled, 1 = Enables on demand, 2 = Enabled");
		BribeMexConfig.tosNotice = setTo;
		property.set(setTo);
		BribeMexConfig.config.get(BribeMexConfig.CATEGORY_GENERAL, "Reenable Notice Time", "0").set(BribeMexConfig.reenableNoticeTime = String.valueOf(System.currentTimeMillis()));
	}
	
	protected void actionPerformed(GuiButton button)
	{
		if(button.enabled)
		{
			if(button.id == 0) // Confirm config
			{
				setEnableOnDemand(1);
				// confirmConfig saves the config, which also persists the flag set just above, and
				// then shuts the game down.
				confirmConfig();
			} else if(button.id <= 2)
			{
				// Ids 1 and 2 both close the screen; only 2 stores the on-demand flag, and button
				// 1 leaves the config untouched.
				if(button.id == 2) // Don't show again
				{
					setEnableOnDemand(1);
					BribeMexConfig.config.save();
				}
				mc.displayGuiScreen(null);
			} else if(button.id == 3) // Open ASM config
			{
				openConfigFile("bribemex-ASM.properties");
			} else if(button.id == 4) // Open BribeMex config
			{
				openConfigFile("bribemex.cfg");
			}
		}
	}
	
	private void confirmConfig()
	{
		// Entries have the form "category/name=value"
		for(String s : TosNoticeReader.configChanges)
		{
			int max = s.length() - 1;
			int nameStart = s.indexOf('/');
			int valueStart = s.indexOf('=');
			// Entries lacking either separator, or ending in one, are skipped; "general/foo=1"
			// gives category general, name foo and value 1.
			if(nameStart == -1 || valueStart == -1 || nameStart >= max || valueStart >= max) continue;
			String category = s.substring(0, nameStart);
			String name = s.substring(nameStart + 1, valueStart);
			String value = s.substring(valueStart + 1);
			ConfigCategory cat = BribeMexConfig.config.getCategory(category);
			// Categories or properties not already in the loaded config are ignored, not created.
			if(cat == null) continue;
			Property pr = cat.get(name);
			if(pr == null) continue;
			pr.set(value);
		}
		
		// Saved before the shutdown below so the changes reach the file.
		BribeMexConfig.config.save();
		
		boolean changesASM = false;
		// A fresh map replaces any earlier one on every confirm, even when no ASM entries follow.
		ASMConfig.propertiesChange = new HashMap<String,String>();
		
		// Entries have the form "name=value"
		for(String s : TosNoticeReader.configChangesASM)
		{
			int max = s.length() - 1;
			int valueStart = s.indexOf('=');
			if(valueStart == -1 || valueStart >= max) continue;
			String name = s.substring(0, valueStart);
			String value = s.substring(valueStart + 1);
			ASMConfig.propertiesChange.put(name, value);
			changesASM = true;
		}

		// ASMConfig.init runs only when at least one entry was parsed.
		if(changesASM)
		{
			ASMConfig.init();
		}
		
		mc.shutdown();
	}
	
	public void drawScreen(int mouseX, int mouseY, float ticks)
	{
		drawDefaultBackground();
		
		int y = margin;
		for(String s : linesTrimL)
		{
			drawString(fontRendererObj, s, leftStart, y, 0xFFFFFF);
			y += lineHeight;
		}
		
		y = margin;
		for(String s : linesTrimR)
		{
			drawString(fontRendererObj, s, rightStart, y, 0xFFFFFF);
			y += lineHeight;
		}
		
		// Called after the text so the buttons are drawn over it.
		super.drawScreen(mouseX, mouseY, ticks);
	}
	
	public boolean doesGuiPauseGame()
	{
		// Returning false keeps the world ticking while the notice is open.
		return false;
	}
	
	private static void openConfigFile(String fileName)
	{
        // The path is relative to the working directory.
        File file = new File("config", fileName);
        String abs = file.getAbsolutePath();
        Logger log = LogManager.getLogger();

        // On macOS and Windows a successful launch returns at once; an IOException is logged and
        // falls through to the generic attempts below, which are the first attempt on other
        // systems.
        if (Util.getOSType() == Util.EnumOS.OSX)
        {
            try
            {
                log.info(abs);
                Runtime.getRuntime().exec(new String[] {"/usr/bin/open", abs});
                return;
            }
            catch (IOException ioexception1)
            {
                log.error("Couldn\'t open file", ioexception1);
            }
        }
        else if (Util.getOSType() == Util.EnumOS.WINDOWS)
        {
            String command = String.format("cmd.exe /C start \"Open file\" \"%s\"", new Object[] {abs});

            try
            {
                Runtime.getRuntime().exec(command);
                return;
            }
            catch (IOException ioexception)
            {
                log.error("Couldn\'t open file", ioexception);
            }
        }

        boolean failed = false;

        try
        {
            // Desktop is reached by reflection, so any failure, including the class being
            // unavailable, ends in the catch below instead of escaping.
            Class<?> desktopClass = Class.forName("java.awt.Desktop");
            Object desktop = desktopClass.getMethod("getDesktop", new Class[0]).invoke(null, new Object[0]);
            desktopClass.getMethod("browse", new Class[] {URI.class}).invoke(desktop, new Object[] {file.toURI()});
        }
        catch (Throwable throwable)
        {
            log.error("Couldn\'t open link", throwable);
            failed = true;
        }

        if (failed)
        {
            log.info("Opening via system class!");
            Sys.openURL("file://" + abs);
        }
	}
	
}
