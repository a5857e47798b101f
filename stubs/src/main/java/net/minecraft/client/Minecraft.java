// Stand-in for Minecraft's client: its tick, chat, and a frame that records what would be drawn.
package net.minecraft.client;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.function.Supplier;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;

public class Minecraft {
    /**
     * Every overlay gets this fixed screen size; in the game the size comes from the window and
     * changes with it.
     */
    public static final int WIDTH = 854, HEIGHT = 480;
    private static Minecraft instance;
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    public final List<String> chat = new ArrayList<>();
    public final Map<EntityType<?>, EntityRendererProvider<?>> rendererProviders = new LinkedHashMap<>();
    public final Map<ModelLayerLocation, Supplier<LayerDefinition>> layers = new LinkedHashMap<>();
    public final Map<ModelLayerLocation, ModelPart> roots = new LinkedHashMap<>();
    public final Map<ResourceLocation, IGuiOverlay> overlays = new LinkedHashMap<>();
    private final Map<EntityType<?>, EntityRenderer<?>> renderers = new HashMap<>();
    private final Map<ResourceLocation, String> missingTextures = new HashMap<>();
    private final ForgeGui gui = new ForgeGui();
    public final List<String> frame = new ArrayList<>();
    public ServerPlayer player;

    public Minecraft() {
        instance = this;
        Supplier<LayerDefinition> humanoid = () -> LayerDefinition.m_171565_(HumanoidModel.m_170681_(CubeDeformation.f_171458_, 0.0F), 64, 64);
        layers.put(ModelLayers.f_171162_, humanoid);
        layers.put(ModelLayers.f_171223_, humanoid);
        ModLoader.postToMods(new EntityRenderersEvent.RegisterRenderers(rendererProviders));
        ModLoader.postToMods(new EntityRenderersEvent.RegisterLayerDefinitions(layers));
        layers.forEach((layer, definition) -> roots.put(layer, definition.get().m_171564_()));
        for (ModLoader.LoadedMod mod : ModLoader.MODS) mod.bus().post(new RegisterGuiOverlaysEvent(overlays, mod.modid()));
    }

    public static Minecraft getInstance() { return instance; }

    public void tell(Runnable task) { tasks.add(task); }

    public void receiveChat(Component message) {
        chat.add(message.getString());
        System.out.println("[chat] " + message.getString());
    }

    /**
     * Queued tasks, both client tick events and a render all happen in one call; the game draws
     * frames on their own schedule, apart from its 20 ticks per second.
     */
    public void tick() {
        for (Runnable task; (task = tasks.poll()) != null; ) task.run();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
        render();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void render() {
        frame.clear();
        for (Entity entity : new ArrayList<>(player.m_9236_().entities())) {
            EntityRendererProvider provider = rendererProviders.get(entity.m_6095_());
            if (provider == null || entity.m_213877_()) continue;
            EntityRenderer renderer = renderers.computeIfAbsent(entity.m_6095_(), type -> provider.m_174009_(new EntityRendererProvider.Context(roots)));
            PoseStack poseStack = new PoseStack();
            renderer.m_7392_(entity, 0.0F, poseStack);
            ResourceLocation texture = renderer.m_5478_(entity);
            frame.add(String.format("entity %s at %.1f %.1f %.1f texture %s%s scale %.1f", ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_()),
                    entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), texture, missing(texture), poseStack.scale()[0]));
        }
        overlays.forEach((id, overlay) -> {
            GuiGraphics graphics = new GuiGraphics();
            overlay.render(gui, graphics, 0.0F, WIDTH, HEIGHT);
            for (GuiGraphics.Blit blit : graphics.blits) {
                frame.add(String.format("overlay %s blit %s%s at %d %d size %dx%d", id, blit.texture(), missing(blit.texture()),
                        blit.x(), blit.y(), blit.width(), blit.height()));
            }
        });
    }

    private String missing(ResourceLocation texture) {
        return missingTextures.computeIfAbsent(texture, t -> Minecraft.class.getClassLoader()
                .getResource("assets/" + t.m_135827_() + "/" + t.m_135815_()) == null ? " (missing)" : "");
    }
}
