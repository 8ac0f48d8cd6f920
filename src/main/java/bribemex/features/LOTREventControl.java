/*
 * Lets biome invasion lists, bandit chance and trader spawns from the LOTR mod be changed at
 * runtime and kept across restarts. initializeDefaults must run first. It builds the name lookups
 * and, for each biome, an EventData that holds copies of the original settings beside the biome's
 * own live collections, read by reflection. The add, remove and set methods edit those live
 * collections in place and record each difference from the defaults as an override or a removal.
 * save writes only those differences to LOTREvents.dat, load replays them through the same
 * methods, and setDefaults puts everything back.
 */
package bribemex.features;

import cpw.mods.fml.common.FMLLog;
import cpw.mods.fml.relauncher.ReflectionHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import lotr.common.LOTRDimension;
import lotr.common.LOTRLevelData;
import lotr.common.world.biome.LOTRBiome;
import lotr.common.world.spawning.LOTRBiomeInvasionSpawns;
import lotr.common.world.spawning.LOTREventSpawner;
import lotr.common.world.spawning.LOTRInvasions;

import net.minecraft.entity.EntityList;
import net.minecraft.nbt.CompressedStreamTools;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.nbt.NBTTagString;

public class LOTREventControl
{

	/**
	 * Per-biome record in three groups. The default_* copies are taken once at initialization. The
	 * live collections are the biome's own objects, so edits change spawning directly. The
	 * override and remove fields hold only the differences and are null whenever they would be
	 * empty, which is what setDefaults and save test for.
	 */
	public static class EventData
	{

		public final Map<LOTREventSpawner.EventChance, List<LOTRInvasions>> default_invasionsByChance;

		public final List<LOTRInvasions> default_registeredInvasions;

		public final List<Class> default_traders;

		public final LOTREventSpawner.EventChance default_banditchance;

		public Map<LOTREventSpawner.EventChance, List<LOTRInvasions>> invasion_overrides;

		public List<LOTRInvasions> invasion_removes;

		public List<Class> trader_removes;

		public List<Class> trader_overrides;

		/**
		 * Null means the biome uses default_banditchance; setBanditChance stores a value here only
		 * when it differs from the default.
		 */
		public LOTREventSpawner.EventChance banditchance;

		public Map<LOTREventSpawner.EventChance, List<LOTRInvasions>> invasionsByChance;

		public List<LOTRInvasions> registeredInvasions;

		public List<Class> traders;

		/**
		 * Takes only the defaults; initializeDefaults fills the live fields right after, and the
		 * difference fields start null.
		 */
		public EventData(Map<LOTREventSpawner.EventChance, List<LOTRInvasions>> def_byChance, List<LOTRInvasions> def_invasions, List<Class> def_traders, LOTREventSpawner.EventChance def_banditchance)
		{
			this.default_invasionsByChance = def_byChance;
			this.default_registeredInvasions = def_invasions;
			this.default_traders = def_traders;
			this.default_banditchance = def_banditchance;
		}
	}

	/**
	 * Filled by initializeDefaults; biomes whose data could not be read have no entry.
	 */
	public static Map<LOTRBiome, EventData> table = new HashMap<LOTRBiome, LOTREventControl.EventData>();

	/**
	 * Static fields and blocks run in textual order, so this map must be built before the static
	 * block below, which reads it through getBiomeNames. A biome name used in more than one
	 * dimension keeps the last biome visited.
	 */
	public static final Map<String, LOTRBiome> nameToBiome = LOTREventControl.getBiomeMap();

	public static Map<String, LOTRBiome> getBiomeMap()
	{
		Map<String, LOTRBiome> map = new HashMap<String, LOTRBiome>();
		for (LOTRDimension dim : LOTRDimension.values())
		{
			for (LOTRBiome biome : dim.biomeList)
			{
				if (biome != null)
				{
					map.put(biome.biomeName, biome);
				}
			}
		}
		return map;
	}

	/**
	 * Case-insensitive linear scan over the enum that returns null when nothing matches.
	 * invasionOf, by contrast, needs the exact constant name and works only after
	 * initializeDefaults has filled invasion_lookup.
	 */
	public static LOTRInvasions invasionFor(String name)
	{
		for (LOTRInvasions invasion : LOTRInvasions.values())
		{
			if (invasion.name().equalsIgnoreCase(name))
			{
				return invasion;
			}
		}
		return null;
	}

	public static LOTREventSpawner.EventChance chanceFor(String name)
	{
		for (LOTREventSpawner.EventChance chance : LOTREventSpawner.EventChance.values())
		{
			if (chance.name().equalsIgnoreCase(name))
			{
				return chance;
			}
		}
		return null;
	}

	public static LOTRInvasions invasionOf(String name)
	{
		return invasion_lookup.get(name);
	}

	public static LOTREventSpawner.EventChance chanceOf(String name)
	{
		return chance_lookup.get(name);
	}

	/**
	 * Both stay null until initializeDefaults runs. Keys are exact enum constant names, so load
	 * matches saved names case-sensitively.
	 */
	public static Map<String, LOTRInvasions> invasion_lookup;

	public static Map<String, LOTREventSpawner.EventChance> chance_lookup;

	public static final String[] strBiomes;

	public static final Map<String, String> biomeAliases = new HashMap<String, String>();

	static
	{
		biomeAliases.put("northlands", "tundra");
		biomeAliases.put("northernForests", "taiga");
		strBiomes = LOTREventControl.getBiomeNames();
	}

	/**
	 * An alias such as northlands is swapped for its target name before the lookup; unknown names
	 * give null.
	 */
	public static LOTRBiome getBiomeWithAlias(String arg)
	{
		if (biomeAliases.containsKey(arg))
		{
			arg = biomeAliases.get(arg);
		}
		return nameToBiome.get(arg);
	}

	/**
	 * toArray fills the first size slots of the larger array, and the two alias names go into the
	 * remaining two. The result lists every real biome name followed by both aliases.
	 */
	public static String[] getBiomeNames()
	{
		Set<String> set = nameToBiome.keySet();
		int size = set.size();
		String[] all = new String[size + 2];
		set.toArray(all);
		all[size++] = "northlands";
		all[size++] = "northernForests";
		return all;
	}

	public static final String[] strChances = getUniqueChances();

	/**
	 * Writes the value into the biome's banditChance field by reflection, looking the field up
	 * once and caching it, then records whether it differs from the default. A reflection failure
	 * is only printed, and the record is still updated.
	 */
	public static void setBanditChance(LOTRBiome biome, LOTREventSpawner.EventChance banditChance)
	{
		if (field_banditChance == null)
		{
			field_banditChance = ReflectionHelper.findField(LOTRBiome.class, new String[] { "banditChance" });
		}
		try
		{
			LOTREventControl.field_banditChance.set(biome, banditChance);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		EventData data = LOTREventControl.table.get(biome);
		// Example: with default RARE, setting COMMON stores COMMON; setting RARE later stores
		// null, so nothing is saved for this biome.
		data.banditchance = data.default_banditchance == banditChance ? null : banditChance;
	}

	/**
	 * Returns false without change when the trader is already listed. With tryClear, adding a
	 * trader that is in the defaults records no override, since it only undoes a removal; with
	 * tryClear false, as load passes, the addition is always recorded. Either way the trader
	 * leaves trader_removes, which is nulled once empty.
	 */
	public static boolean addTrader(LOTRBiome biome, Class trader, boolean tryClear)
	{
		EventData data = LOTREventControl.table.get(biome);
		List<Class> traders = data.traders;
		if (traders.contains(trader))
		{
			return false;
		}
		traders.add(trader);
		LOTREventSpawner.createTraderSpawner(trader);
		if (!tryClear || !data.default_traders.contains(trader))
		{
			if (data.trader_overrides == null)
			{
				data.trader_overrides = new ArrayList<Class>();
			}
			data.trader_overrides.add(trader);
		}
		List<Class> removes = data.trader_removes;
		if (removes != null)
		{
			removes.remove(trader);
			if (removes.isEmpty())
			{
				data.trader_removes = null;
			}
		}
		return true;
	}

	/**
	 * Mirror of addTrader. Removing a default trader, or any trader when tryClear is false, is
	 * recorded in trader_removes, while removing a trader that was only added just drops its
	 * override. Returns false when the trader was not listed.
	 */
	public static boolean removeTrader(LOTRBiome biome, Class trader, boolean tryClear)
	{
		EventData data = LOTREventControl.table.get(biome);
		if (!data.traders.remove(trader))
		{
			return false;
		}
		if (!tryClear || data.default_traders.contains(trader))
		{
			if (data.trader_removes == null)
			{
				data.trader_removes = new ArrayList<Class>();
			}
			data.trader_removes.add(trader);
		}
		List<Class> adds = data.trader_overrides;
		if (adds != null)
		{
			adds.remove(trader);
			if (adds.isEmpty())
			{
				data.trader_overrides = null;
			}
		}
		return true;
	}

	private static Field field_banditChance;

	private static File getEventsDat()
	{
		return new File(LOTRLevelData.getOrCreateLOTRDir(), name);
	}

	/**
	 * First removes the invasion from each chance list of the live map and from the overrides,
	 * dropping override entries and then the whole override map once they are empty.
	 */
	public static boolean removeInvasion(LOTRBiome biome, LOTRInvasions invasion, boolean clearFrom, boolean tryClear)
	{
		EventData data = LOTREventControl.table.get(biome);
		for (LOTREventSpawner.EventChance chance : data.invasionsByChance.keySet())
		{
			if (data.invasionsByChance.get(chance).remove(invasion))
			{
			}
			if (data.invasionsByChance.get(chance).isEmpty())
			{
			}
		}
		if (data.invasion_overrides != null)
		{
			for (Iterator<Map.Entry<LOTREventSpawner.EventChance, List<LOTRInvasions>>> it = data.invasion_overrides.entrySet().iterator(); it.hasNext();)
			{
				Map.Entry<LOTREventSpawner.EventChance, List<LOTRInvasions>> entry = it.next();
				List<LOTRInvasions> list = entry.getValue();
				if (list.contains(invasion))
				{
					list.remove(invasion);
					if (list.isEmpty())
					{
						it.remove();
					}
				}
			}
			if (data.invasion_overrides.isEmpty())
			{
				data.invasion_overrides = null;
			}
		}
		// A partial removal only clears the chance lists and overrides; the invasion stays registered
		if (clearFrom)
		{
			return false;
		}
		boolean check = data.registeredInvasions.remove(invasion);
		// Only a default invasion, or any invasion when tryClear is false, is recorded as removed;
		// the contains check keeps each invasion listed once. The result says whether the invasion
		// was registered.
		if (!tryClear || data.default_registeredInvasions.contains(invasion))
		{
			if (data.invasion_removes == null)
			{
				data.invasion_removes = new ArrayList<LOTRInvasions>();
			}
			if (!data.invasion_removes.contains(invasion))
			{
				data.invasion_removes.add(invasion);
			}
		}
		return check;
	}

	/**
	 * Returns 0 when tryClear is set and the invasion ends up at one of its default chances, 1
	 * when it was newly registered, and 2 when it was already registered and has been moved. A
	 * registered invasion is first taken out of its old chance list and overrides by
	 * removeInvasion with clearFrom set, which leaves it registered.
	 */
	public static int addOrSetInvasion(LOTRBiome biome, LOTRInvasions invasion, LOTREventSpawner.EventChance chance, boolean tryClear)
	{
		EventData data = LOTREventControl.table.get(biome);
		int result = 0;
		Map<LOTREventSpawner.EventChance, List<LOTRInvasions>> byChance = data.invasionsByChance;
		boolean isDefault = false;
		if (tryClear && data.default_invasionsByChance.containsKey(chance))
		{
			if (data.default_invasionsByChance.get(chance).contains(invasion))
			{
				isDefault = true;
			}
		}
		if (data.registeredInvasions.contains(invasion))
		{
			result = 2;
			removeInvasion(biome, invasion, true, true);
		}
		else
		{
			data.registeredInvasions.add(invasion);
			result = 1;
		}
		// Example with tryClear: an invasion that defaults to RARE, set to COMMON, is moved, gets
		// override COMMON:[it] and returns 2. Setting it back to RARE clears that override inside
		// removeInvasion, skips this block and returns 0.
		if (!isDefault)
		{
			Map<LOTREventSpawner.EventChance, List<LOTRInvasions>> overrides = data.invasion_overrides;
			if (overrides == null)
			{
				overrides = data.invasion_overrides = new HashMap<LOTREventSpawner.EventChance, List<LOTRInvasions>>();
			}
			if (!overrides.containsKey(chance))
			{
				overrides.put(chance, new ArrayList<LOTRInvasions>());
			}
			overrides.get(chance).add(invasion);
		}
		// Re-adding cancels any recorded removal, and the list is nulled when it empties.
		if (data.invasion_removes != null)
		{
			data.invasion_removes.remove(invasion);
			if (data.invasion_removes.isEmpty())
			{
				data.invasion_removes = null;
			}
		}
		if (!byChance.containsKey(chance))
		{
			byChance.put(chance, new ArrayList<LOTRInvasions>());
		}
		byChance.get(chance).add(invasion);
		return isDefault ? 0 : result;
	}

	/**
	 * Builds a fresh name-to-biome map on each call, the same way getBiomeMap does for
	 * nameToBiome.
	 */
	public static Map<String, LOTRBiome> getValidLotrBiomes()
	{
		Map<String, LOTRBiome> list = new HashMap<String, LOTRBiome>();
		for (LOTRDimension lotrdim : LOTRDimension.values())
		{
			for (LOTRBiome lotrbiome : lotrdim.biomeList)
			{
				if (lotrbiome != null)
				{
					list.put(lotrbiome.biomeName, lotrbiome);
				}
			}
		}
		return list;
	}

	/**
	 * Fixed list of chance names stored in strChances; it is not derived from the EventChance
	 * enum.
	 */
	public static String[] getUniqueChances()
	{

		return new String[] { "NEVER", "RARE", "UNCOMMON", "BANDIT_COMMON", "COMMON" };
	}

	/**
	 * Must run before any other method here that reads table or the lookups. For each biome it
	 * reads the private invasion and trader collections by reflection. A biome whose read throws,
	 * or that has null invasion data, is logged and left out of table.
	 */
	public static void initializeDefaults()
	{
		invasion_lookup = new HashMap<String, LOTRInvasions>();
		for (LOTRInvasions invasion : LOTRInvasions.values())
		{
			invasion_lookup.put(invasion.name(), invasion);
		}
		chance_lookup = new HashMap<String, LOTREventSpawner.EventChance>();
		for (LOTREventSpawner.EventChance chance : LOTREventSpawner.EventChance.values())
		{
			chance_lookup.put(chance.name(), chance);
		}
		Field f_invasions = ReflectionHelper.findField(LOTRBiomeInvasionSpawns.class, new String[] { "registeredInvasions" });
		Field f_byChance = ReflectionHelper.findField(LOTRBiomeInvasionSpawns.class, new String[] { "invasionsByChance" });
		Field f_traders = ReflectionHelper.findField(LOTRBiome.class, new String[] { "spawnableTraders" });

		List<LOTRInvasions> invasions = null;
		Map<LOTREventSpawner.EventChance, List<LOTRInvasions>> byChance = null;
		List<Class> traders = null;
		for (LOTRBiome biome : nameToBiome.values())
		{
			try
			{
				invasions = (List<LOTRInvasions>) f_invasions.get(biome.invasionSpawns);
				byChance = (Map<LOTREventSpawner.EventChance, List<LOTRInvasions>>) f_byChance.get(biome.invasionSpawns);
				traders = (List<Class>) f_traders.get(biome);
			}
			catch (Exception e)
			{
				e.printStackTrace();
				continue;
			}
			if (invasions != null && byChance != null)
			{
				// The defaults are copies, so later edits to the live collections stored next
				// cannot change them. The live fields keep the biome's own objects so that edits
				// take effect in the game.
				EventData data = new EventData(cloneMap(byChance), cloneList(invasions), cloneList(traders), biome.getBanditChance());
				data.invasionsByChance = byChance;
				data.registeredInvasions = invasions;
				data.traders = traders;
				LOTREventControl.table.put(biome, data);
			}
			else
			{
				FMLLog.severe("Biome '" + biome.biomeName + "' is missing data: " + invasions + " " + byChance + " " + traders);
				continue;
			}
		}
	}

	/**
	 * Copies one level deep, into a new map with new lists holding the same invasion constants, so
	 * adding to or removing from the copy never touches the source.
	 */
	public static Map<LOTREventSpawner.EventChance, List<LOTRInvasions>> cloneMap(Map<LOTREventSpawner.EventChance, List<LOTRInvasions>> byChanceIn)
	{
		Map<LOTREventSpawner.EventChance, List<LOTRInvasions>> byChance = new HashMap<LOTREventSpawner.EventChance, List<LOTRInvasions>>(byChanceIn.size());
		for (Map.Entry<LOTREventSpawner.EventChance, List<LOTRInvasions>> entry : byChanceIn.entrySet())
		{
			byChance.put(entry.getKey(), new ArrayList<LOTRInvasions>(entry.getValue()));
		}
		return byChance;
	}

	public static <T> List<T> cloneList(List<T> invasions)
	{
		return new ArrayList<T>(invasions);
	}

	/**
	 * Only biomes with recorded changes are touched. Lists and the map are cleared and refilled in
	 * place rather than replaced, because the live fields are the biome's own collections and a
	 * new object would not reach the biome.
	 */
	public static void setDefaults()
	{
		List<LOTRInvasions> newList;
		for (Map.Entry<LOTRBiome, EventData> entry : LOTREventControl.table.entrySet())
		{
			EventData data = entry.getValue();
			if (data.invasion_overrides != null || data.invasion_removes != null)
			{
				newList = cloneList(data.default_registeredInvasions);
				List<LOTRInvasions> list = data.registeredInvasions;
				list.clear();
				list.addAll(newList);
				Map<LOTREventSpawner.EventChance, List<LOTRInvasions>> newMap = cloneMap(data.default_invasionsByChance);
				Map<LOTREventSpawner.EventChance, List<LOTRInvasions>> map = data.invasionsByChance;
				map.clear();
				map.putAll(newMap);
				data.invasion_overrides = null;
				data.invasion_removes = null;
			}
			if (data.banditchance != null)
			{
				// Writes the default back into the biome as well; setBanditChance already nulls
				// banditchance because the value equals the default.
				setBanditChance(entry.getKey(), data.default_banditchance);
				data.banditchance = null;
			}
			if (data.trader_overrides != null || data.trader_removes != null)
			{
				List<Class> newList2 = cloneList(data.default_traders);
				List<Class> list = data.traders;
				list.clear();
				list.addAll(newList2);
				data.trader_overrides = null;
				data.trader_removes = null;
			}
		}
	}

	/**
	 * Set by markDirty; save writes nothing unless it is true.
	 */
	public static boolean needsSave;

	public static final String name = "LOTREvents.dat";

	public static void markDirty()
	{
		needsSave = true;
	}

	/**
	 * The flag is cleared before writing, so a failed write is not retried until markDirty is
	 * called again. Each biome with recorded changes becomes a compound under its biome name
	 * holding InvasionRemove, Invasion (chance name to invasion names), Trader, TraderRemove and
	 * Bandit as needed. Biomes with no changes are left out.
	 */
	public static void save()
	{
		if (needsSave)
		{
			needsSave = false;
			NBTTagCompound nbt = new NBTTagCompound();
			for (Map.Entry<LOTRBiome, EventData> pair : LOTREventControl.table.entrySet())
			{
				EventData data = pair.getValue();
				NBTTagCompound biometag = new NBTTagCompound();
				if (data.invasion_removes != null)
				{
					NBTTagList tagList = new NBTTagList();
					for (LOTRInvasions invasion : data.invasion_removes)
					{
						tagList.appendTag(new NBTTagString(invasion.name()));
					}
					biometag.setTag("InvasionRemove", tagList);
				}
				if (data.invasion_overrides != null)
				{
					NBTTagCompound tagList = new NBTTagCompound();
					for (Map.Entry<LOTREventSpawner.EventChance, List<LOTRInvasions>> entry : data.invasion_overrides.entrySet())
					{
						NBTTagList invasions = new NBTTagList();
						for (LOTRInvasions invasion : entry.getValue())
						{
							invasions.appendTag(new NBTTagString(invasion.name()));
						}
						tagList.setTag(entry.getKey().name(), invasions);
					}
					biometag.setTag("Invasion", tagList);
				}
				if (data.trader_overrides != null)
				{
					NBTTagList tagList = new NBTTagList();
					for (Class trader : data.trader_overrides)
					{
						// Traders are stored by entity name, and a class with no registered name
						// is dropped from the file.
						String name = (String) EntityList.classToStringMapping.get(trader);
						if (name != null)
						{
							tagList.appendTag(new NBTTagString(name));
						}
					}
					biometag.setTag("Trader", tagList);
				}
				if (data.trader_removes != null)
				{
					NBTTagList tagList = new NBTTagList();
					for (Class trader : data.trader_removes)
					{
						String name = (String) EntityList.classToStringMapping.get(trader);
						if (name != null)
						{
							tagList.appendTag(new NBTTagString(name));
						}
					}
					biometag.setTag("TraderRemove", tagList);
				}
				if (data.banditchance != null)
				{
					biometag.setString("Bandit", data.banditchance.name());
				}
				if (!biometag.hasNoTags())
				{
					nbt.setTag(pair.getKey().biomeName, biometag);
				}
			}
			try
			{
				LOTRLevelData.saveNBTToFile(getEventsDat(), nbt);
			}
			catch (IOException e)
			{
				FMLLog.severe("Error saving LOTREvents.dat");
				e.printStackTrace();
			}
		}
	}

	/**
	 * Does nothing when the file is absent, and a read error is logged and ends the load with no
	 * changes. Call after initializeDefaults, since it looks names up and edits table entries.
	 */
	public static void load()
	{
		File file = getEventsDat();
		if (!file.exists())
		{
			return;
		}
		NBTTagCompound nbt;
		try (FileInputStream input = new FileInputStream(file))
		{
			nbt = CompressedStreamTools.readCompressed(input);
		}
		catch (IOException e)
		{
			FMLLog.severe("Error loading LOTREvents.dat");
			e.printStackTrace();
			return;
		}
		Set<String> keys = nbt.func_150296_c();
		for (String key : keys)
		{
			LOTRBiome biome = nameToBiome.get(key);
			if (biome == null)
			{
				continue;
			}
			NBTTagCompound biometag = (NBTTagCompound) nbt.getTag(key);
			int i;
			// Type 8 selects string tags. Unknown biome, invasion and chance names are skipped.
			// Entries are replayed with tryClear false, so each one is recorded again as an
			// override or removal and the next save writes the same set.
			if (biometag.hasKey("InvasionRemove"))
			{
				NBTTagList invasions = biometag.getTagList("InvasionRemove", 8);
				for (i = 0; i < invasions.tagCount(); ++i)
				{
					LOTRInvasions invasion = invasionOf(invasions.getStringTagAt(i));
					if (invasion != null)
					{
						LOTREventControl.removeInvasion(biome, invasion, false, false);
					}
				}
			}
			if (biometag.hasKey("Invasion"))
			{
				NBTTagCompound invasions = (NBTTagCompound) biometag.getTag("Invasion");
				Set<String> chances = invasions.func_150296_c();
				for (String str_chance : chances)
				{
					LOTREventSpawner.EventChance chance = chanceOf(str_chance);
					if (chance != null)
					{
						NBTTagList invasionsBC = invasions.getTagList(str_chance, 8);
						for (int i2 = 0; i2 < invasionsBC.tagCount(); ++i2)
						{
							LOTRInvasions invasion = invasionOf(invasionsBC.getStringTagAt(i2));
							if (invasion != null)
							{
								LOTREventControl.addOrSetInvasion(biome, invasion, chance, false);
							}
						}
					}
				}
			}
			if (biometag.hasKey("Trader"))
			{
				NBTTagList traders = biometag.getTagList("Trader", 8);
				for (i = 0; i < traders.tagCount(); ++i)
				{
					String traderClass = traders.getStringTagAt(i);
					Class clazz = (Class) EntityList.stringToClassMapping.get(traderClass);
					if (clazz != null)
					{
						LOTREventControl.addTrader(biome, clazz, false);
					}
				}
			}
			if (biometag.hasKey("TraderRemove"))
			{
				NBTTagList traders = biometag.getTagList("TraderRemove", 8);
				for (i = 0; i < traders.tagCount(); ++i)
				{
					String traderClass = traders.getStringTagAt(i);
					Class clazz = (Class) EntityList.stringToClassMapping.get(traderClass);
					if (clazz != null)
					{
						LOTREventControl.removeTrader(biome, clazz, false);
					}
				}
			}
			if (biometag.hasKey("Bandit"))
			{
				LOTREventSpawner.EventChance banditchance = chanceOf(biometag.getString("Bandit"));
				if (banditchance != null)
				{
					LOTREventControl.setBanditChance(biome, banditchance);
				}
			}
		}
	}

}
