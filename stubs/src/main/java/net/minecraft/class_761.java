// Stand-in for Minecraft 1.20.1's WorldRenderer (class_761): a reload only reports itself.
package net.minecraft;

public class class_761 {
    public void method_3279() {
        System.out.println("world renderer reloaded");
    }
}
