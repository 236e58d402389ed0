// Stand-in for Fabric API's EntityModelLayerRegistry: adds model definitions to the game's layers.
package net.fabricmc.fabric.api.client.rendering.v1;

import net.minecraft.class_5601;
import net.minecraft.class_5602;
import net.minecraft.class_5607;

public final class EntityModelLayerRegistry {
    public static void registerModelLayer(class_5601 layer, TexturedModelDataProvider provider) { class_5602.MODELS.put(layer, provider::createModelData); }
    @FunctionalInterface
    public interface TexturedModelDataProvider { class_5607 createModelData(); }
}
