// Stand-in for Minecraft's client start: loads the mods, starts the single-player server and client, joins "Dev", then reads console verbs.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;
import net.minecraftforge.registries.ForgeRegistries;

public class Main {
    public static MinecraftServer server;
    public static Minecraft client;
    public static ServerPlayer player;

    /**
     * The game's own entry point parses launch options and opens a window; this one only looks for
     * --deop, then runs each non-blank line of standard input as a verb until input ends, with no
     * window and no ticks between lines.
     */
    public static void main(String[] args) throws Exception {
        start(Arrays.asList(args).contains("--deop"));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            if (!line.isBlank()) run(line.trim());
        }
    }

    public static void start(boolean deop) throws Exception {
        // the game's bootstrap: vanilla blocks and items are registered before any id is looked up
        for (Class<?> vanilla : List.of(Blocks.class, Items.class)) Class.forName(vanilla.getName());
        ModLoader.loadMods(Dist.CLIENT);
        for (ModLoader.LoadedMod mod : ModLoader.MODS) System.out.println("[load] mod " + mod.modid());
        printEntries("block", ForgeRegistries.BLOCKS.getEntries());
        printEntries("item", ForgeRegistries.ITEMS.getEntries());
        printEntries("entity", ForgeRegistries.ENTITY_TYPES.getEntries());
        DefaultAttributes.SUPPLIERS.forEach((type, supplier) -> System.out.println("[load] attributes " + ForgeRegistries.ENTITY_TYPES.getKey(type)
                + " max_health " + supplier.m_22245_(Attributes.f_22276_)));
        SpawnPlacements.DATA.forEach((type, data) -> System.out.println("[load] spawn placement " + ForgeRegistries.ENTITY_TYPES.getKey(type)
                + " " + data.placement() + " " + data.heightmap()));
        client = new Minecraft();
        client.rendererProviders.keySet().forEach(type -> System.out.println("[load] renderer " + ForgeRegistries.ENTITY_TYPES.getKey(type)));
        client.layers.keySet().forEach(layer -> System.out.println("[load] model layer " + layer));
        client.overlays.keySet().forEach(id -> System.out.println("[load] overlay " + id));
        openWorld(deop);
    }

    /** Starts the single-player server of a fresh world in this process, as leaving one world and creating another does, and joins "Dev" to it. */
    public static void openWorld(boolean deop) throws IOException {
        // Each call builds a new server with the three vanilla levels plus one level for each mod
        // file at data/<namespace>/dimension/<name>.json under the mod's own root; the game reads
        // dimension files from every data pack, but here files anywhere else add no level.
        server = new MinecraftServer();
        server.addLevel(Level.f_46428_, true);
        server.addLevel(Level.f_46429_, true);
        server.addLevel(Level.f_46430_, true);
        for (ModLoader.LoadedMod mod : ModLoader.MODS) {
            Path data = mod.root().resolve("data");
            if (!Files.isDirectory(data)) continue;
            try (Stream<Path> files = Files.walk(data)) {
                for (Path file : (Iterable<Path>) files::iterator) {
                    Path relative = data.relativize(file);
                    if (relative.getNameCount() == 3 && relative.getName(1).toString().equals("dimension") && file.toString().endsWith(".json")) {
                        String name = relative.getName(2).toString().replace(".json", "");
                        server.addLevel(ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation(relative.getName(0).toString(), name)), false);
                    }
                }
            }
        }
        server.m_129785_().forEach(level -> System.out.println("[load] level " + level.m_46472_().m_135782_()));
        MinecraftForge.EVENT_BUS.post(new ServerStartingEvent());
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(server.m_129892_().m_82094_()));
        server.m_129892_().m_82094_().getRoot().keySet().forEach(name -> System.out.println("[load] command /" + name));
        ServerLevel overworld = server.m_129880_(Level.f_46428_);
        player = new ServerPlayer(overworld, "Dev", client);
        player.permissionLevel = deop ? 0 : 4;
        for (SimpleChannel channel : NetworkRegistry.CHANNELS) {
            // Client and server share one process, so each channel is asked to accept its own
            // version; in a real join the client's versions are checked against the server's, and
            // here a channel that refuses its own version stops the world from opening.
            if (!channel.acceptsPeer(channel.getVersion(), channel.getVersion())) {
                throw new IllegalStateException("Connection refused: channel " + channel.getName() + " does not accept version " + channel.getVersion());
            }
            channel.getMessages().values().forEach(m -> System.out.println("[load] channel " + channel.getName() + " version "
                    + channel.getVersion() + " packet " + m.index() + " " + m.type().getSimpleName()));
        }
        overworld.m_7967_(player);
        player.m_7678_(0.5, 64, 0.5, 0, 0);
        client.player = player;
        System.out.println("[join] Dev joined minecraft:overworld at 0.5 64 0.5" + (deop ? " without permission" : " as op"));
    }

    private static void printEntries(String kind, Map<ResourceLocation, ?> entries) {
        entries.keySet().stream().filter(id -> !id.m_135827_().equals("minecraft")).forEach(id -> System.out.println("[load] " + kind + " " + id));
    }

    public static void tick() {
        server.tick();
        client.tick();
    }

    public static void run(String line) throws InterruptedException, IOException {
        String[] a = line.split("\\s+");
        // Lines starting with "/" go to the server's command dispatcher with Dev as the source.
        // Any other line is a console verb named by its first word; unlike game commands these get
        // no syntax check, so a missing or malformed argument throws instead of printing usage.
        switch (line.startsWith("/") ? "/" : a[0]) {
            case "/" -> server.m_129892_().m_230957_(player.m_20203_(), line);
            case "tick" -> { for (int i = 0; i < Integer.parseInt(a[1]); i++) tick(); }
            case "wait" -> {
                // The loop runs while i < seconds × 20, so "wait 2.5" gives 50 ticks, each
                // followed by a 50 ms sleep, where the game runs its ticks on its own clock.
                for (int i = 0; i < Double.parseDouble(a[1]) * 20; i++) {
                    tick();
                    Thread.sleep(50);
                }
            }
            case "tp" -> {
                ServerLevel level = a.length > 4 ? server.m_129880_(ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation(a[4]))) : player.m_284548_();
                if (level == null) System.out.println("No such dimension " + a[4]);
                else player.m_8999_(level, d(a[1]), d(a[2]), d(a[3]), player.m_146908_(), player.m_146909_());
            }
            case "look" -> {
                player.m_146922_((float) d(a[1]));
                player.m_146926_((float) d(a[2]));
                player.f_20885_ = (float) d(a[1]);
            }
            case "give" -> {
                Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(a[1]));
                if (item == null) System.out.println("Unknown item " + a[1]);
                else player.m_150109_().m_36054_(new ItemStack(item, a.length > 2 ? Integer.parseInt(a[2]) : 1));
            }
            case "setblock" -> {
                Block block = ForgeRegistries.BLOCKS.getValue(new ResourceLocation(a[4]));
                if (block == null) System.out.println("Unknown block " + a[4]);
                else {
                    BlockState state = block.m_49966_();
                    if (a.length > 5 && state.values().containsKey(HorizontalDirectionalBlock.f_54117_)) {
                        state = state.m_61124_(HorizontalDirectionalBlock.f_54117_, Direction.valueOf(a[5].toUpperCase()));
                    }
                    player.m_9236_().m_7731_(pos(a), state, 3);
                }
            }
            case "attack" -> attack(Float.parseFloat(a[1]));
            case "gamemode" -> player.creative = a[1].equals("creative");
            case "reload" -> reload();
            case "newworld" -> openWorld(player.permissionLevel == 0);
            case "use" -> player.useItem(InteractionHand.MAIN_HAND);
            case "click" -> player.rightClickBlock(pos(a));
            case "hit" -> player.leftClickBlock(pos(a));
            case "inventory" -> player.openInventory();
            case "status" -> status();
            case "block" -> block(pos(a));
            case "entities" -> entities(a.length > 1 ? d(a[1]) : 64);
            case "screen" -> {
                System.out.println("overlays registered: " + client.overlays.keySet());
                client.frame.forEach(System.out::println);
            }
            default -> System.out.println("Unknown verb: " + a[0]);
        }
    }

    private static double d(String s) { return Double.parseDouble(s); }

    private static BlockPos pos(String[] a) { return new BlockPos(Integer.parseInt(a[1]), Integer.parseInt(a[2]), Integer.parseInt(a[3])); }

    public static String describe(ItemStack stack) {
        if (stack.m_41619_()) return "empty";
        String text = ForgeRegistries.ITEMS.getKey(stack.m_41720_()) + " x" + stack.m_41613_();
        if (stack.m_41773_() > 0) text += " damage " + stack.m_41773_();
        if (stack.m_41790_()) text += " glint";
        if (stack.m_41783_() != null && stack.m_41783_().m_128441_("title")) text += " \"" + stack.m_41783_().m_128461_("title") + "\"";
        return text;
    }

    private static void status() {
        ServerLevel level = player.m_284548_();
        System.out.printf("level %s pos %.2f %.2f %.2f rot %.1f %.1f health %.1f%n", level.m_46472_().m_135782_(), player.m_20185_(),
                player.m_20186_(), player.m_20189_(), player.m_146908_(), player.m_146909_(), player.m_21223_());
        System.out.println("tags " + player.m_19880_());
        player.m_21221_().values().forEach(e -> System.out.println("effect " + e.m_19544_().id + " " + e.m_19557_() + " ticks amplifier " + e.m_19564_()));
        for (String key : player.getPersistentData().m_128431_()) {
            Object value = player.getPersistentData().get(key);
            System.out.println("data " + key + " = " + (value instanceof int[] ints ? Arrays.toString(ints) : value));
        }
        System.out.println("hand " + describe(player.m_21120_(InteractionHand.MAIN_HAND)));
        for (int i = 0; i < player.m_150109_().m_6643_(); i++) {
            if (!player.m_150109_().m_8020_(i).m_41619_()) System.out.println("slot " + i + " " + describe(player.m_150109_().m_8020_(i)));
        }
        System.out.println("weather raining " + level.raining + " thundering " + level.thundering);
        System.out.println("particles " + level.particles);
    }

    private static void block(BlockPos pos) {
        BlockState state = player.m_9236_().m_8055_(pos);
        System.out.println(ForgeRegistries.BLOCKS.getKey(state.m_60734_()) + (state.values().containsKey(HorizontalDirectionalBlock.f_54117_)
                ? " facing " + state.m_61143_(HorizontalDirectionalBlock.f_54117_) : ""));
        if (player.m_9236_().m_7702_(pos) instanceof ChestBlockEntity chest) {
            for (int i = 0; i < chest.m_6643_(); i++) System.out.println("slot " + i + " " + describe(chest.m_8020_(i)));
        }
    }

    private static void attack(float damage) {
        LivingEntity target = player.m_9236_().entities().stream().filter(e -> e instanceof LivingEntity && e != player && !e.m_213877_())
                .map(LivingEntity.class::cast).min(Comparator.comparingDouble(e -> e.m_20270_(player))).filter(e -> e.m_20270_(player) <= 64).orElse(null);
        if (target == null) System.out.println("No living entity within 64 blocks");
        else {
            boolean hurt = target.m_6469_(player.m_269291_().m_269075_(player), damage);
            System.out.printf("%s health %.1f%s%n", ForgeRegistries.ENTITY_TYPES.getKey(target.m_6095_()), target.m_21223_(), hurt ? "" : " (no damage)");
        }
    }

    /** Saves every entity but the player, removes it and loads a new one of its type from the save; dropped items and armor stands, which this stand-in cannot make anew, stay as they are. */
    private static void reload() {
        for (ServerLevel level : server.m_129785_()) {
            for (Entity e : List.copyOf(level.entities())) {
                Entity fresh = e instanceof Player || e.m_213877_() ? null : e.m_6095_().m_20615_(level);
                if (fresh == null) continue;
                CompoundTag tag = e.m_20240_(new CompoundTag());
                e.m_146870_();
                level.entities().remove(e);
                fresh.m_20258_(tag);
                level.m_7967_(fresh);
            }
        }
        System.out.println("[reload] world saved and reopened");
    }

    private static void entities(double radius) {
        List<Entity> near = player.m_9236_().entities().stream().filter(e -> e != player && e.m_20270_(player) <= radius).toList();
        for (Entity e : near) {
            StringBuilder line = new StringBuilder(String.format("%s at %.1f %.1f %.1f yaw %.1f head %.1f", ForgeRegistries.ENTITY_TYPES.getKey(e.m_6095_()),
                    e.m_20185_(), e.m_20186_(), e.m_20189_(), e.m_146908_(), e.m_6080_()));
            if (e.m_7770_() != null) line.append(" name \"").append(e.m_7770_().getString()).append('"');
            if (e instanceof LivingEntity living) line.append(String.format(" health %.1f", living.m_21223_()));
            if (e instanceof Mob mob && mob.m_21525_()) line.append(" NoAI");
            if (e instanceof Mob mob && mob.m_21532_()) line.append(" persistent");
            if (e.m_20147_()) line.append(" invulnerable");
            if (e.m_20067_()) line.append(" silent");
            if (e.m_20068_()) line.append(" no-gravity");
            if (e.m_20145_()) line.append(" invisible");
            if (e instanceof Mob mob && mob.m_5448_() != null) line.append(" target ").append(mob.m_5448_().m_7755_().getString());
            if (e instanceof ItemEntity item) line.append(" item ").append(describe(item.m_32055_()));
            System.out.println(line);
        }
    }
}
