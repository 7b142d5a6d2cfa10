// Stand-in for Minecraft 1.20.1's ClientWorld (class_638): its players and the blocks set under them; every other block is stone.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class class_638 implements class_1922 {
    private static final class_2680 STONE = new class_2680(new class_3620(0x707070));
    private final List<class_742> players = new ArrayList<>();
    public final Map<class_2338, class_2680> blocks = new HashMap<>();

    public List<class_742> method_18456() {
        return players;
    }

    @Override
    public class_2680 method_8320(class_2338 pos) {
        return blocks.getOrDefault(pos, STONE);
    }
}
