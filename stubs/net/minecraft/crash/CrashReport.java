// Stand-in for Minecraft 1.7.10's net.minecraft.crash.CrashReport: a description, a cause and categories.
package net.minecraft.crash;

import java.util.ArrayList;
import java.util.List;

public class CrashReport
{
    private final String description;
    private final Throwable cause;
    public final List<CrashReportCategory> categories = new ArrayList<CrashReportCategory>();

    public CrashReport(String description, Throwable cause)
    {
        this.description = description;
        this.cause = cause;
    }

    /**
     * Always wraps the cause in a new report; Minecraft returns the report a ReportedException
     * cause already carries.
     */
    public static CrashReport makeCrashReport(Throwable cause, String description)
    {
        return new CrashReport(description, cause);
    }

    public CrashReportCategory makeCategory(String name)
    {
        CrashReportCategory category = new CrashReportCategory(this, name);
        categories.add(category);
        return category;
    }

    public String getDescription() { return description; }
    public Throwable getCrashCause() { return cause; }
}
