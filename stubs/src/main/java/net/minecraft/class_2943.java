// Stand-in for Minecraft 1.21.1 TrackedDataHandlerRegistry: value handlers.
package net.minecraft;

import java.util.Optional;
import java.util.UUID;

public class class_2943 {
    /**
     * These handlers carry no codec, unlike Minecraft's, which also serialize their values for the
     * network.
     */
    public static final class_2941<Integer> field_13327 = new class_2941<>() {};
    public static final class_2941<Float> field_13320 = new class_2941<>() {};
    public static final class_2941<Boolean> field_13323 = new class_2941<>() {};
    public static final class_2941<Optional<UUID>> field_13313 = new class_2941<>() {};
}
