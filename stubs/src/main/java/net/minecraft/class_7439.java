// Stand-in for Minecraft 1.20.1's GameMessageS2CPacket (class_7439): a game (chat) message.
package net.minecraft;

public record class_7439(class_2561 comp_763) {
}
