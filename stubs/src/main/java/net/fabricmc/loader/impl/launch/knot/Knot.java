// Stand-in for Fabric Loader's launcher (Knot). As a java agent it reads every fabric.mod.json on the
// classpath and hands the mixin configs they name to the Mixin library, which then changes the game's
// classes as they load; startServer and startClient call the mods' entrypoints and boot the stand-in game.
package net.fabricmc.loader.impl.launch.knot;

import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.security.ProtectionDomain;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_310;
import net.minecraft.server.MinecraftServer;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

public final class Knot implements FabricLoader {
    public static final Knot INSTANCE = new Knot();
    private static final List<JsonObject> MODS = new ArrayList<>();
    private static boolean serverStarted;
    private static boolean clientStarted;

    public static void premain(String args, Instrumentation instrumentation) throws IOException {
        MixinBootstrap.init();
        for (URL url : Collections.list(ClassLoader.getSystemResources("fabric.mod.json"))) {
            try (InputStreamReader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                JsonObject mod = JsonParser.parseReader(reader).getAsJsonObject();
                MODS.add(mod);
                if (mod.has("mixins")) {
                    for (JsonElement config : mod.getAsJsonArray("mixins")) Mixins.addConfiguration(config.getAsString());
                }
            }
        }
        MixinServiceKnot.phaseConsumer.accept(MixinEnvironment.Phase.DEFAULT);
        IMixinTransformer transformer = (IMixinTransformer) MixinServiceKnot.transformerFactory.createTransformer();
        instrumentation.addTransformer(new ClassFileTransformer() {
            @Override
            public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
                if (name == null || !name.startsWith("net/minecraft/")) return null;
                try {
                    return transformer.transformClass(MixinEnvironment.getCurrentEnvironment(), name.replace('/', '.'), bytes);
                } catch (Throwable t) {
                    // The JVM would swallow this and load the class unchanged, hiding a broken mixin.
                    t.printStackTrace();
                    Runtime.getRuntime().halt(70);
                    return null;
                }
            }
        });
    }

    /** The mod ids of every fabric.mod.json found, as the game's resource loading sees them. */
    public static List<String> modIds() {
        return MODS.stream().map(mod -> mod.get("id").getAsString()).toList();
    }

    /** Calls every `main` entrypoint once, then starts a new server. */
    public static synchronized MinecraftServer startServer() {
        if (!serverStarted) {
            serverStarted = true;
            for (ModInitializer initializer : entrypoints("main", ModInitializer.class)) initializer.onInitialize();
        }
        return new MinecraftServer();
    }

    /** Calls every `client` entrypoint once, then returns the one client. */
    public static synchronized class_310 startClient() {
        if (!clientStarted) {
            clientStarted = true;
            for (ClientModInitializer initializer : entrypoints("client", ClientModInitializer.class)) initializer.onInitializeClient();
        }
        return class_310.method_1551();
    }

    private static <T> List<T> entrypoints(String key, Class<T> type) {
        List<T> found = new ArrayList<>();
        for (JsonObject mod : MODS) {
            JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
            if (entrypoints == null || !entrypoints.has(key)) continue;
            for (JsonElement name : entrypoints.getAsJsonArray(key)) {
                try {
                    found.add(type.cast(Class.forName(name.getAsString()).getDeclaredConstructor().newInstance()));
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("Could not create entrypoint " + name, e);
                }
            }
        }
        return found;
    }

    @Override
    public Path getConfigDir() {
        return Path.of("config");
    }
}
