// Stand-in for Minecraft 1.20.1's MinecraftClient (class_310): the one client, holding what the stand-in client sets.
package net.minecraft;

import java.util.concurrent.Executor;

public class class_310 implements Executor {
    private static final class_310 instance = new class_310();
    public class_746 field_1724;
    public class_638 field_1687;
    public final class_327 field_1772 = new class_327();
    public final class_761 field_1769 = new class_761();
    public class_437 field_1755;
    public class_642 serverEntry;
    public class_634 networkHandler;

    public static class_310 method_1551() {
        return instance;
    }

    public class_642 method_1558() {
        return serverEntry;
    }

    public class_634 method_1562() {
        return networkHandler;
    }

    public void method_1507(class_437 screen) {
        field_1755 = screen;
        if (screen == null) {
            System.out.println("screen closed");
        } else {
            screen.method_25423(this, 320, 240);
        }
    }

    /** Everything runs on the one client thread here, so a task runs at once. */
    @Override
    public void execute(Runnable task) {
        task.run();
    }
}
