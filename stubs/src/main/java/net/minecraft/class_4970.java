// Stand-in for Minecraft 1.21.1 AbstractBlock, with its AbstractBlockState.
package net.minecraft;

import java.util.Map;

public abstract class class_4970 {
    public abstract static class class_4971 extends class_2688<class_2248, class_2680> {
        protected class_4971(class_2248 block, Map<class_2769<?>, Comparable<?>> values) { super(block, values); }
        public class_2248 method_26204() { return field_24739; }
        public boolean method_26164(class_6862<class_2248> tag) { return field_24739.tags.contains(tag); }
        public class_1269 method_55781(class_1937 world, class_1657 player, class_3965 hit) { return field_24739.method_55766((class_2680) this, world, hit.method_17777(), player, hit); }
        /**
         * Only this one block counts as air here, where Minecraft also counts cave air and void
         * air.
         */
        public boolean method_26215() { return field_24739 == class_2246.field_10124; }
    }
}
