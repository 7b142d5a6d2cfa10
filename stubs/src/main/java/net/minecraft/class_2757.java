// Stand-in for Minecraft 1.20.1's ScoreboardPlayerUpdateS2CPacket (class_2757): one player's new score on one objective.
package net.minecraft;

public record class_2757(String method_11862, String method_11864, int method_11865) {
}
