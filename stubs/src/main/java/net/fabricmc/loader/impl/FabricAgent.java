// Stand-in for Fabric Loader's launcher: a Java agent that boots Mixin, applies mixins as classes load and calls the entrypoints.
package net.fabricmc.loader.impl;

import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.security.ProtectionDomain;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Consumer;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.impl.FabricLoaderImpl.Mod;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.FabricUtil;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.MixinEnvironment.Phase;
import org.spongepowered.asm.mixin.MixinEnvironment.Side;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.extensibility.IMixinConfig;
import org.spongepowered.asm.mixin.extensibility.IMixinErrorHandler;
import org.spongepowered.asm.mixin.extensibility.IMixinInfo;
import org.spongepowered.asm.mixin.transformer.Config;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.service.MixinService;

public final class FabricAgent implements ClassFileTransformer, IMixinErrorHandler {
    private static final Set<String> ERRORS = Collections.synchronizedSet(new LinkedHashSet<>());
    private static final List<String> SKIP = List.of("java/", "javax/", "jdk/", "sun/", "com/sun/", "org/spongepowered/", "org/objectweb/", "com/google/gson/", "com/google/common/", "net/fabricmc/loader/impl/");
    private static final Logger LOG = LoggerFactory.getLogger("FabricLoader");
    private static Instrumentation inst;
    private static IMixinTransformer transformer;

    /**
     * Fabric Loader boots Mixin from its own launcher and class loader; here a Java agent does it
     * and transforms classes of the system class loader.
     */
    public static void premain(String args, Instrumentation instrumentation) {
        inst = instrumentation;
        try {
            if (System.getProperty("mixin.debug.strict.targets") == null) System.setProperty("mixin.debug.strict.targets", "true");
            MixinBootstrap.init();
            MixinEnvironment.getEnvironment(Phase.PREINIT).setSide(Side.CLIENT);
            MixinEnvironment.getDefaultEnvironment().setSide(Side.CLIENT);
            Mixins.registerErrorHandlerClass(FabricAgent.class.getName());
            for (Mod mod : FabricLoaderImpl.INSTANCE.mods.values()) for (String config : mod.mixins()) {
                try { Mixins.addConfiguration(config); } catch (Throwable t) { error("Adding mixin config " + config + " of " + mod.id(), t); }
                for (Config c : Mixins.getConfigs()) if (!c.getConfig().hasDecoration(FabricUtil.KEY_MOD_ID)) c.getConfig().decorate(FabricUtil.KEY_MOD_ID, mod.id());
            }
            LOG.info("Added {} mixin configs: {}", Mixins.getConfigs().size(), Mixins.getConfigs());
            FabricMixinService service = (FabricMixinService) MixinService.getService();
            service.phase.accept(Phase.DEFAULT);
            transformer = service.transformerFactory().createTransformer();
            inst.addTransformer(new FabricAgent());
        } catch (Throwable t) { error("Booting Mixin", t); }
        run("main", ModInitializer.class, ModInitializer::onInitialize);
        run("client", ClientModInitializer.class, ClientModInitializer::onInitializeClient);
    }

    private static <T> void run(String key, Class<T> type, Consumer<T> call) {
        for (Mod mod : FabricLoaderImpl.INSTANCE.mods.values()) for (String name : mod.entrypoints().getOrDefault(key, List.of())) {
            LOG.info("Calling {} entrypoint {} of {}", key, name, mod.id());
            // A throwing entrypoint is only logged and recorded, and the next one still runs;
            // Fabric Loader gathers such failures and throws after the stage.
            try { call.accept(type.cast(Class.forName(name, true, FabricMixinService.LOADER).getDeclaredConstructor().newInstance())); }
            catch (Throwable t) { error("Entrypoint " + key + " " + name + " of " + mod.id(), t); }
        }
    }

    @Override public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
        if (name == null || redefined != null || loader != FabricMixinService.LOADER || SKIP.stream().anyMatch(name::startsWith)) return null;
        try {
            byte[] out = transformer.transformClassBytes(name.replace('/', '.'), name.replace('/', '.'), bytes);
            return out == bytes ? null : out;
        } catch (Throwable t) { error("Transforming " + name, t); return null; }
    }

    static boolean isLoaded(String name) {
        String n = name.replace('/', '.');
        return inst != null && Arrays.stream(inst.getAllLoadedClasses()).anyMatch(c -> c.getName().equals(n) && c.getClassLoader() == FabricMixinService.LOADER);
    }

    static void error(String what, Throwable t) {
        StringBuilder b = new StringBuilder(what);
        for (Throwable c = t; c != null; c = c.getCause()) b.append(": ").append(c);
        System.err.println("[FabricLoader/ERROR] " + b);
        if (t != null) t.printStackTrace();
        ERRORS.add(b.toString());
    }

    public static void assertNoErrors() {
        if (inst == null) throw new IllegalStateException("FabricAgent did not run: start the JVM with -javaagent:<stubs jar>");
        if (transformer != null) transformer.audit(MixinEnvironment.getCurrentEnvironment());
        synchronized (ERRORS) { if (!ERRORS.isEmpty()) throw new IllegalStateException(ERRORS.size() + " loader error(s):\n" + String.join("\n", ERRORS)); }
    }

    @Override public ErrorAction onPrepareError(IMixinConfig config, Throwable t, IMixinInfo mixin, ErrorAction action) { error("Preparing mixin " + mixin, t); return ErrorAction.WARN; }
    @Override public ErrorAction onApplyError(String target, Throwable t, IMixinInfo mixin, ErrorAction action) { error("Applying mixin " + mixin + " to " + target, t); return ErrorAction.WARN; }
}
