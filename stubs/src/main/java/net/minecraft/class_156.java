// Stand-in for Minecraft 1.20.1's Util (class_156): the game clock, which moves only when the stand-in client waits.
package net.minecraft;

public class class_156 {
    private static long time;

    public static long method_658() {
        return time;
    }

    public static void advance(long ms) {
        time += ms;
    }
}
