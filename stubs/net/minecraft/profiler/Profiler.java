// Stand-in for Minecraft 1.7.10's net.minecraft.profiler.Profiler: sections are no-ops.
package net.minecraft.profiler;

public class Profiler
{
    public void startSection(String name) {}
    public void endSection() {}
    public void endStartSection(String name) {}
}
