// Stand-in for Minecraft 1.20.1's ScoreboardDisplayS2CPacket (class_2736): which objective a display slot shows.
package net.minecraft;

public record class_2736(int method_11806, String method_11804) {
}
