// Stand-in for Forge's net.minecraftforge.common.config.Property: one config entry, its value kept as text.
package net.minecraftforge.common.config;

public class Property
{
    private final String name;
    private String value;
    String defaultValue;
    /** The type letter written before the name: B, I, D or S. */
    char type;
    public String comment;
    boolean wasRead;
    boolean changed;

    public Property(String name, String value, char type)
    {
        this.name = name;
        this.value = value;
        this.defaultValue = value;
        this.type = type;
    }

    public String getName() { return name; }

    public String getString() { return value; }

    public String getDefault() { return defaultValue; }

    /** True when the value was read from the file. */
    public boolean wasRead() { return wasRead; }

    public void setToDefault() { set(defaultValue); }

    public void set(String value)
    {
        this.value = value;
        changed = true;
    }

    public void set(int value) { set(Integer.toString(value)); }

    public void set(boolean value) { set(Boolean.toString(value)); }

    public void set(double value) { set(Double.toString(value)); }

    public boolean getBoolean() { return getBoolean(Boolean.parseBoolean(defaultValue)); }

    /** The value as a boolean, or the given one when the text is neither true nor false. */
    public boolean getBoolean(boolean _default)
    {
        String v = value.trim();
        if (v.equalsIgnoreCase("true")) return true;
        if (v.equalsIgnoreCase("false")) return false;
        return _default;
    }

    public int getInt() { return getInt(parseInt(defaultValue, 0)); }

    public int getInt(int _default) { return parseInt(value, _default); }

    public double getDouble() { return getDouble(parseDouble(defaultValue, 0)); }

    public double getDouble(double _default) { return parseDouble(value, _default); }

    private static int parseInt(String s, int _default)
    {
        try { return Integer.parseInt(s.trim()); } catch (RuntimeException e) { return _default; }
    }

    private static double parseDouble(String s, double _default)
    {
        try { return Double.parseDouble(s.trim()); } catch (RuntimeException e) { return _default; }
    }
}
