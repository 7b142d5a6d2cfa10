// Stand-in for Minecraft 1.20.1's EntityRenderer (class_897): rendering an entity prints its name label.
package net.minecraft;

public class class_897 {
    public void method_3936(class_1297 entity, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {
        method_3926(entity, entity.method_5476(), matrices, vertexConsumers, light);
    }

    protected void method_3926(class_1297 entity, class_2561 text, class_4587 matrices, class_4597 vertexConsumers, int light) {
        System.out.println("label: " + class_332.describe(text, 0xFFFFFF));
    }
}
