// Stand-in for Forge's net.minecraftforge.common.config.Configuration: the plain text format, only the members the mod calls.
package net.minecraftforge.common.config;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * File format: `name {` ... `}` per category, `    B:"Some Name"=value` per property (type letter B, I, D or S),
 * `# ...` comment lines. Names holding anything but letters, digits, '_', '.' or '-' are quoted.
 */
public class Configuration {
    private final File file;
    private final Map<String, ConfigCategory> categories = new LinkedHashMap<String, ConfigCategory>();

    public Configuration(File file) {
        this.file = file;
        load();
    }

    /** (Re-)reads the file, if there is one; values are kept as text. */
    public void load() {
        categories.clear();
        if (!file.exists()) return;
        try (BufferedReader in = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
            ConfigCategory cat = null;
            for (String line; (line = in.readLine()) != null; ) {
                line = line.trim();
                if (line.isEmpty() || line.startsWith("#")) continue;
                if (line.endsWith("{")) {
                    cat = getCategory(unquote(line.substring(0, line.length() - 1).trim()));
                } else if (line.equals("}")) {
                    cat = null;
                } else if (cat != null && line.length() > 2 && line.charAt(1) == ':') {
                    String rest = line.substring(2);
                    int eq = rest.indexOf('=', rest.startsWith("\"") ? Math.max(rest.indexOf('"', 1), 0) : 0);
                    if (eq < 0) continue;
                    Property p = new Property(unquote(rest.substring(0, eq).trim()), rest.substring(eq + 1), line.charAt(0));
                    p.wasRead = true;
                    cat.put(p);
                }
            }
        } catch (IOException e) {
            throw new RuntimeException("Cannot read " + file, e);
        }
    }

    /** Writes every category and property to the file. */
    public void save() {
        File parent = file.getAbsoluteFile().getParentFile();
        if (parent != null) parent.mkdirs();
        try (PrintWriter out = new PrintWriter(Files.newBufferedWriter(file.toPath(), StandardCharsets.UTF_8))) {
            out.println("# Configuration file");
            for (ConfigCategory cat : categories.values()) {
                out.println();
                out.println(quote(cat.getName()) + " {");
                for (Property p : cat.ordered()) {
                    if (p.comment != null && !p.comment.isEmpty()) {
                        for (String c : p.comment.split("\n")) out.println("    # " + c);
                    }
                    out.println("    " + p.type + ":" + quote(p.getName()) + "=" + p.getString());
                    p.changed = false;
                }
                out.println("}");
            }
        } catch (IOException e) {
            throw new RuntimeException("Cannot write " + file, e);
        }
    }

    /** True when a property was added or set since the last save. */
    public boolean hasChanged() {
        for (ConfigCategory cat : categories.values()) {
            for (Property p : cat.getValues().values()) if (p.changed) return true;
        }
        return false;
    }

    /** The category of that name, created if missing. */
    public ConfigCategory getCategory(String category) {
        ConfigCategory cat = categories.get(category);
        if (cat == null) categories.put(category, cat = new ConfigCategory(category));
        return cat;
    }

    public Property get(String category, String key, boolean def) { return get(category, key, def, null); }

    public Property get(String category, String key, boolean def, String comment) {
        return get(category, key, Boolean.toString(def), comment, 'B');
    }

    public Property get(String category, String key, int def) { return get(category, key, def, null); }

    public Property get(String category, String key, int def, String comment) {
        return get(category, key, Integer.toString(def), comment, 'I');
    }

    public Property get(String category, String key, double def) { return get(category, key, def, null); }

    public Property get(String category, String key, double def, String comment) {
        return get(category, key, Double.toString(def), comment, 'D');
    }

    public Property get(String category, String key, double def, String comment, double min, double max) {
        return inRange(get(category, key, def, comment), min, max);
    }

    public Property get(String category, String key, String def) { return get(category, key, def, (String) null); }

    public Property get(String category, String key, String def, String comment) {
        return get(category, key, def, comment, 'S');
    }

    /** A stored value the pattern doesn't match is not accepted: it is set back to the default. */
    public Property get(String category, String key, String def, String comment, Pattern validationPattern) {
        Property p = get(category, key, def, comment);
        if (!validationPattern.matcher(p.getString()).matches()) p.setToDefault();
        return p;
    }

    /** The float stored under the name, clamped to min..max; the default when it is not a number. */
    public float getFloat(String name, String category, float def, float min, float max, String comment) {
        Property p = get(category, name, Float.toString(def), comment, 'S');
        try {
            return Math.max(min, Math.min(max, Float.parseFloat(p.getString().trim())));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** An existing entry keeps its value; its default, type and (given) comment are recorded. */
    private Property get(String category, String key, String def, String comment, char type) {
        ConfigCategory cat = getCategory(category);
        Property p = cat.get(key);
        if (p == null) {
            cat.put(p = new Property(key, def, type));
            p.changed = true;
        }
        p.defaultValue = def;
        p.type = type;
        if (comment != null) p.comment = comment;
        return p;
    }

    /** A stored value outside min..max, or not a number, is not accepted: it is set back to the default. */
    private static Property inRange(Property p, double min, double max) {
        double v = p.getDouble(Double.NaN);
        if (!(v >= min && v <= max)) p.setToDefault();
        return p;
    }

    private static String quote(String name) {
        return name.matches("[A-Za-z0-9_.\\-]+") ? name : "\"" + name + "\"";
    }

    private static String unquote(String name) {
        return name.length() >= 2 && name.startsWith("\"") && name.endsWith("\"") ? name.substring(1, name.length() - 1) : name;
    }
}
