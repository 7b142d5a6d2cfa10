// Stand-in for Minecraft 1.20.1's AbstractClientPlayerEntity (class_742): a player in the client's world.
package net.minecraft;

import com.mojang.authlib.GameProfile;

public class class_742 extends class_1657 {
    public class_742(GameProfile profile, class_2338 steppingPos) {
        super(profile, steppingPos);
    }
}
