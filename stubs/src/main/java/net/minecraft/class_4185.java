// Stand-in for Minecraft 1.20.1's ButtonWidget (class_4185) and its Builder: bounds, label, tooltip, and the action a press runs.
package net.minecraft;

public class class_4185 {
    private class_2561 message;
    private final class_4241 onPress;
    private final int x, y, width, height;
    private final class_7919 tooltip;

    private class_4185(class_7840 builder) {
        message = builder.message;
        onPress = builder.onPress;
        x = builder.x;
        y = builder.y;
        width = builder.width;
        height = builder.height;
        tooltip = builder.tooltip;
    }

    public static class_7840 method_46430(class_2561 message, class_4241 onPress) {
        return new class_7840(message, onPress);
    }

    public void method_25355(class_2561 message) {
        this.message = message;
    }

    /**
     * No active or visible state is checked, unlike Minecraft's widgets, which ignore clicks while
     * inactive or hidden.
     */
    boolean isMouseOver(double mouseX, double mouseY) {
        return mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
    }

    void press() {
        onPress.onPress(this);
    }

    void render() {
        System.out.println("button " + x + "," + y + " " + width + "x" + height + ": " + class_332.describe(message, 0xFFFFFF)
                + (tooltip == null ? "" : " tooltip: " + tooltip.text().getString()));
    }

    public interface class_4241 {
        void onPress(class_4185 button);
    }

    public static class class_7840 {
        private final class_2561 message;
        private final class_4241 onPress;
        /**
         * Bounds left unset stay 0 here, so such a button can never be clicked, while Minecraft's
         * builder starts at 150 by 20.
         */
        private int x, y, width, height;
        private class_7919 tooltip;

        class_7840(class_2561 message, class_4241 onPress) {
            this.message = message;
            this.onPress = onPress;
        }

        public class_7840 method_46434(int x, int y, int width, int height) {
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
            return this;
        }

        public class_7840 method_46436(class_7919 tooltip) {
            this.tooltip = tooltip;
            return this;
        }

        public class_4185 method_46431() {
            return new class_4185(this);
        }
    }
}
