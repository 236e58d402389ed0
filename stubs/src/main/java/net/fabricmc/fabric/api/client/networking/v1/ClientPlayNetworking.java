// Stand-in for Fabric API's ClientPlayNetworking: sends a payload through its codec to the server's receiver.
package net.fabricmc.fabric.api.client.networking.v1;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;
import net.minecraft.server.MinecraftServer;

public final class ClientPlayNetworking {
    /**
     * Fabric API writes the payload to the connection; this stub round-trips it through its codec
     * and calls the server receiver directly.
     */
    public static void send(class_8710 payload) {
        if (MinecraftServer.get() == null) throw new IllegalStateException("Cannot send packets when not in game!");
        class_9139<? super class_9129, class_8710> codec = (class_9139<? super class_9129, class_8710>) PayloadTypeRegistry.playC2S().codec(payload.method_56479());
        if (codec == null) throw new IllegalArgumentException("Payload " + payload.method_56479().comp_2242() + " is not registered");
        class_9129 buf = new class_9129();
        codec.encode(buf, payload);
        class_8710 decoded = codec.decode(buf);
        if (buf.readableBytes() != 0) throw new IllegalStateException("Payload " + payload.method_56479().comp_2242() + " left " + buf.readableBytes() + " bytes unread");
        ServerPlayNetworking.receive(decoded, MinecraftServer.get().player());
    }
}
