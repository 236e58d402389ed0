// Stand-in for Minecraft 1.21.1 ServerCommandSource: who runs a command, at what level, and where replies go.
package net.minecraft;

import java.util.function.Consumer;
import java.util.function.Supplier;

public class class_2168 implements class_2172 {
    private final class_1297 entity;
    private final int level;
    private final Consumer<class_2561> output;
    public class_2168(class_1297 entity, int level, Consumer<class_2561> output) { this.entity = entity; this.level = level; this.output = output; }
    public boolean method_9259(int required) { return level >= required; }
    public void method_9226(Supplier<class_2561> feedback, boolean broadcastToOps) { output.accept(feedback.get()); }
    public void method_9213(class_2561 message) { output.accept(message); }
}
