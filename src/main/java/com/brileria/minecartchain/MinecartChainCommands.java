/*
 * Registers one command tree under two roots, minecartchain and locomotive. The bare root and its
 * status subcommand both print the current MinecartChainConfig values. Each setting subcommand
 * takes a boolean argument, calls a config setter that saves to disk immediately, and replies with
 * the new value. The layoutMode, layout and makieta branches all set the same layoutMode flag and
 * differ only in their reply: layoutMode adds a control hint line, and makieta answers in Polish.
 */
package com.brileria.minecartchain;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.BoolArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import net.minecraft.class_124;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;

public final class MinecartChainCommands {
    private MinecartChainCommands() {
    }

    public static void register(CommandDispatcher<class_2168> dispatcher) {
        // Each buildRoot call builds a separate but identical tree, so a change made in buildRoot
        // reaches both roots.
        dispatcher.register(buildRoot("minecartchain"));
        dispatcher.register(buildRoot("locomotive")); // Krótszy alias
    }

    private static LiteralArgumentBuilder<class_2168> buildRoot(String name) {
        // The root carries its own executes, so typing the bare root works the same as typing
        // status.
        return class_2170.method_9247(name)
            .executes(ctx -> showStatus(ctx.getSource()))
            .then(class_2170.method_9247("status")
                .executes(ctx -> showStatus(ctx.getSource())))
            .then(class_2170.method_9247("refueling")
                .requires(source -> source.method_9259(2))
                .then(class_2170.method_9244("enabled", BoolArgumentType.bool())
                    .executes(ctx -> {
                        // Every setting branch is guarded by a requires predicate calling
                        // method_9259(2), and only the boolean argument node has executes. Under
                        // Brigadier, typing the literal without a value is therefore an incomplete
                        // command.
                        boolean enabled = BoolArgumentType.getBool(ctx, "enabled");
                        MinecartChainConfig.setRefuelingRequired(enabled); // Ustawia Fuel i Water oba
                        // The fuel, water and refueling replies pick field_1061 for enabled and
                        // field_1060 for disabled. The layout replies use the opposite pairing.
                        ctx.getSource().method_9226(() -> class_2561.method_43470("Locomotive refueling requirement set to: ")
                            .method_10852(class_2561.method_43470(enabled ? "ENABLED" : "DISABLED")
                                .method_27695(enabled ? class_124.field_1061 : class_124.field_1060, class_124.field_1067)), true);
                        // Brigadier treats a return value of 1 as one successful execution.
                        return 1;
                    })))
            .then(class_2170.method_9247("fuel")
                .requires(source -> source.method_9259(2))
                .then(class_2170.method_9244("enabled", BoolArgumentType.bool())
                    .executes(ctx -> {
                        boolean enabled = BoolArgumentType.getBool(ctx, "enabled");
                        // Changes only the fuel flag. The refueling branch sets fuel and water
                        // together.
                        MinecartChainConfig.setRequireFuel(enabled);
                        ctx.getSource().method_9226(() -> class_2561.method_43470("Locomotive fuel requirement set to: ")
                            .method_10852(class_2561.method_43470(enabled ? "ENABLED" : "DISABLED")
                                .method_27695(enabled ? class_124.field_1061 : class_124.field_1060, class_124.field_1067)), true);
                        return 1;
                    })))
            .then(class_2170.method_9247("water")
                .requires(source -> source.method_9259(2))
                .then(class_2170.method_9244("enabled", BoolArgumentType.bool())
                    .executes(ctx -> {
                        boolean enabled = BoolArgumentType.getBool(ctx, "enabled");
                        MinecartChainConfig.setRequireWater(enabled);
                        ctx.getSource().method_9226(() -> class_2561.method_43470("Locomotive water requirement set to: ")
                            .method_10852(class_2561.method_43470(enabled ? "ENABLED" : "DISABLED")
                                .method_27695(enabled ? class_124.field_1061 : class_124.field_1060, class_124.field_1067)), true);
                        return 1;
                    })))
            .then(class_2170.method_9247("layoutMode")
                .requires(source -> source.method_9259(2))
                .then(class_2170.method_9244("enabled", BoolArgumentType.bool())
                    .executes(ctx -> {
                        boolean enabled = BoolArgumentType.getBool(ctx, "enabled");
                        MinecartChainConfig.setLayoutMode(enabled);
                        // Unlike the layout and makieta branches, this reply appends a grey line
                        // describing the controls for whichever mode was chosen.
                        ctx.getSource().method_9226(() -> class_2561.method_43470("Model railway layout mode set to: ")
                            .method_10852(class_2561.method_43470(enabled ? "ENABLED" : "DISABLED")
                                .method_27695(enabled ? class_124.field_1060 : class_124.field_1061, class_124.field_1067))
                            .method_10852(class_2561.method_43470(enabled ? "\n(Pot. 12=Stop, 10=Forward, 0=Reverse; Ch.2=Couple/Uncouple)" : "\n(Classic mode: Pot=Speed, Ch.2=Reverse gear)")
                                .method_27692(class_124.field_1080)), true);
                        return 1;
                    })))
            .then(class_2170.method_9247("layout")
                .requires(source -> source.method_9259(2))
                .then(class_2170.method_9244("enabled", BoolArgumentType.bool())
                    .executes(ctx -> {
                        boolean enabled = BoolArgumentType.getBool(ctx, "enabled");
                        // Sets the same flag as layoutMode but sends no hint line.
                        MinecartChainConfig.setLayoutMode(enabled);
                        ctx.getSource().method_9226(() -> class_2561.method_43470("Model railway layout mode set to: ")
                            .method_10852(class_2561.method_43470(enabled ? "ENABLED" : "DISABLED")
                                .method_27695(enabled ? class_124.field_1060 : class_124.field_1061, class_124.field_1067)), true);
                        return 1;
                    })))
            .then(class_2170.method_9247("makieta")
                .requires(source -> source.method_9259(2))
                .then(class_2170.method_9244("enabled", BoolArgumentType.bool())
                    .executes(ctx -> {
                        boolean enabled = BoolArgumentType.getBool(ctx, "enabled");
                        // Sets the same flag once more. Only the reply language differs.
                        MinecartChainConfig.setLayoutMode(enabled); 
                        ctx.getSource().method_9226(() -> class_2561.method_43470("Tryb makietowy ustawiony na: ")
                            .method_10852(class_2561.method_43470(enabled ? "WŁĄCZONY" : "WYŁĄCZONY")
                                .method_27695(enabled ? class_124.field_1060 : class_124.field_1061, class_124.field_1067)), true);
                        return 1;
                    })));
    }

    private static int showStatus(class_2168 source) {
        // Copies the three static fields into locals, so the message lambda prints the values as
        // they were when the command ran.
        boolean fuel = MinecartChainConfig.requireFuel;
        boolean water = MinecartChainConfig.requireWater;
        boolean layout = MinecartChainConfig.layoutMode;
        // The hint line at the end mentions only the layoutMode and refueling subcommands, even
        // though the fuel, water, layout and makieta subcommands also exist.
        source.method_9226(() -> class_2561.method_43470("--- Locomotive Settings ---")
            .method_27695(class_124.field_1065, class_124.field_1067)
            .method_10852(class_2561.method_43470("\nLayout Mode (Makieta): ").method_27692(class_124.field_1068))
            .method_10852(class_2561.method_43470(layout ? "ENABLED (Default: 12=Stop, 10=Fwd, 0=Rev, Ch2=Couple)" : "DISABLED (Classic)")
                .method_27692(layout ? class_124.field_1060 : class_124.field_1061))
            .method_10852(class_2561.method_43470("\nFuel Required: ").method_27692(class_124.field_1068))
            .method_10852(class_2561.method_43470(fuel ? "ENABLED" : "DISABLED (Default)")
                .method_27692(fuel ? class_124.field_1061 : class_124.field_1060))
            .method_10852(class_2561.method_43470("\nWater Required: ").method_27692(class_124.field_1068))
            .method_10852(class_2561.method_43470(water ? "ENABLED" : "DISABLED (Default)")
                .method_27692(water ? class_124.field_1061 : class_124.field_1060))
            .method_10852(class_2561.method_43470("\nToggle commands: /minecartchain layoutMode <bool> | refueling <bool>")
                .method_27692(class_124.field_1080)), false);
        return 1;
    }
}
