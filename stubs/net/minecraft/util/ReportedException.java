// Stand-in for Minecraft 1.7.10's net.minecraft.util.ReportedException: a RuntimeException carrying a CrashReport.
package net.minecraft.util;

import net.minecraft.crash.CrashReport;

public class ReportedException extends RuntimeException
{
    private final CrashReport report;

    public ReportedException(CrashReport report)
    {
        super(report.getDescription(), report.getCrashCause());
        this.report = report;
    }

    public CrashReport getCrashReport() { return report; }
}
