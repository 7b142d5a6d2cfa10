// Stand-in for Minecraft 1.20.1's PlayerEntity (class_1657): an entity with a game profile.
package net.minecraft;

import com.mojang.authlib.GameProfile;

public class class_1657 extends class_1297 {
    private final GameProfile profile;

    public class_1657(GameProfile profile, class_2338 steppingPos) {
        super(profile.getId(), profile.getName(), steppingPos);
        this.profile = profile;
    }

    public GameProfile method_7334() {
        return profile;
    }

    @Override
    public class_2561 method_5476() {
        return class_2561.method_43470(profile.getName());
    }
}
