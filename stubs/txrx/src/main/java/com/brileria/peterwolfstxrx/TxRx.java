// Stand-in for the TxRx redstone mod's initializer: registers its receiver block and item.
package com.brileria.peterwolfstxrx;

import net.fabricmc.api.ModInitializer;
import net.minecraft.*;

public class TxRx implements ModInitializer {
    public void onInitialize() {
        class_2960 id = class_2960.method_60655("peterwolfs_txrx_redstone", "receiver");
        class_2378.method_10230(class_7923.field_41178, id, new class_1747(class_2378.method_10230(class_7923.field_41175, id, new class_2248()), new class_1792.class_1793()));
    }
}
