// Stand-in for FML's mod loading: finds mods.toml on the class path, constructs @Mod classes, wires subscribers, runs set-up events.
package net.minecraftforge.fml;

import java.net.URI;
import java.net.URL;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

public class ModLoader {
    public record LoadedMod(String modid, Path root, IEventBus bus) {
    }

    public static final List<LoadedMod> MODS = new ArrayList<>();

    public static void loadMods(Dist dist) throws Exception {
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        Enumeration<URL> tomls = loader.getResources("META-INF/mods.toml");
        while (tomls.hasMoreElements()) {
            URI uri = tomls.nextElement().toURI();
            Path toml = uri.getScheme().equals("jar")
                    ? FileSystems.newFileSystem(uri, Map.of()).getPath("/META-INF/mods.toml") : Path.of(uri);
            loadModFile(toml.getParent().getParent(), Files.readString(toml), loader, dist);
        }
        // Only blocks, items and entity types get a RegisterEvent here; Forge posts one for every
        // registry.
        postToMods(new RegisterEvent(ForgeRegistries.BLOCKS));
        postToMods(new RegisterEvent(ForgeRegistries.ITEMS));
        postToMods(new RegisterEvent(ForgeRegistries.ENTITY_TYPES));
        postToMods(new EntityAttributeCreationEvent());
        // Posted on the calling thread, so enqueueWork runs at once; FML dispatches common setup
        // to mods in parallel.
        postToMods(new FMLCommonSetupEvent());
    }

    private static void loadModFile(Path root, String toml, ClassLoader loader, Dist dist) throws Exception {
        List<String> modids = new ArrayList<>();
        Matcher matcher = Pattern.compile("(?m)^\\s*modId\\s*=\\s*\"([^\"]+)\"").matcher(toml);
        while (matcher.find()) modids.add(matcher.group(1));
        List<Class<?>> classes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                String name = root.relativize(file).toString().replace(".class", "").replace('/', '.').replace('\\', '.');
                classes.add(Class.forName(name, false, loader));
            }
        }
        for (Class<?> modClass : classes) {
            Mod mod = modClass.getAnnotation(Mod.class);
            if (mod == null || !modids.contains(mod.value())) continue;
            IEventBus modBus = new EventBus();
            // A single static slot here, overwritten for each mod; FML keeps the loading context
            // per thread.
            FMLJavaModLoadingContext.set(new FMLJavaModLoadingContext(modBus));
            modClass.getDeclaredConstructor().newInstance();
            for (Class<?> subscriber : classes) {
                Mod.EventBusSubscriber sub = subscriber.getAnnotation(Mod.EventBusSubscriber.class);
                if (sub == null || !(sub.modid().isEmpty() || sub.modid().equals(mod.value()))) continue;
                if (!Arrays.asList(sub.value()).contains(dist)) continue;
                (sub.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(subscriber);
            }
            MODS.add(new LoadedMod(mod.value(), root, modBus));
        }
    }

    public static void postToMods(Event event) {
        for (LoadedMod mod : MODS) mod.bus().post(event);
    }
}
