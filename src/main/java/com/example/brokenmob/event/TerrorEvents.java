/*
 * Runs a server-side horror sequence driven by Forge events and one shared tick counter. After
 * 1000 ticks it places a lore chest near every player; opening that chest tags the player with
 * "liberated_entity", and every 2900 ticks each tagged player gets a round of random effects from
 * triggerRandomEffect, which can also build the temple once. Right-clicking the temple's five
 * pedestal tops with the item the temple chest holds marks them in two parallel lists, and when
 * all are marked finalHarvest sends the player into the observer dimension through delayed steps.
 * All state is in static fields shared by every level and is reset by onServerStarting. Delayed
 * work sleeps on helper threads and hands its world changes back through m_7654_().execute.
 */
package com.example.brokenmob.event;

import com.example.brokenmob.BrokenMob;
import com.example.brokenmob.block.ModBlocks;
import com.example.brokenmob.entity.ModEntities;
import com.example.brokenmob.entity.custom.ObserverBossEntity;
import com.example.brokenmob.entity.custom.ObserverEntity;
import com.example.brokenmob.network.RecipePacket;
import com.example.brokenmob.world.ObserverDimension;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BedBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerContainerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "brokenmob")
public class TerrorEvents {

    /**
     * Counts END-phase server ticks since the last onServerStarting; at the usual 20 ticks per
     * second, INITIAL_EVENT_TIME is 50 seconds and CHECK_INTERVAL is 145 seconds.
     */
    private static int globalTickCounter = 0;
    private static final int CHECK_INTERVAL = 2900;
    private static final int INITIAL_EVENT_TIME = 1000;

    /**
     * One-shot flag. Once set, the lore chest is not spawned again until the next server start.
     */
    private static boolean initialEventTriggered = false;
    /**
     * Set once the temple has been built; triggerRandomEffect checks it, so at most one temple is
     * built between server starts.
     */
    private static boolean templeSpawned = false;
    /**
     * Server-wide, not per player: set when any player opens the lore chest or when the periodic
     * check finds a tagged player, and it gates the temple roll.
     */
    private static boolean chestOpened = false;
    /**
     * Centre of the temple; null until spawnObserverTemple runs.
     */
    private static BlockPos templePos = null;
    /**
     * Parallel lists: pedestalsActivated.get(i) belongs to the pedestal whose top block is
     * pedestalsPos.get(i); spawnObserverTemple clears and refills both together with five entries
     * each.
     */
    private static final List<BlockPos> pedestalsPos = new ArrayList<>();
    private static final List<Boolean> pedestalsActivated = new ArrayList<>();

    /**
     * Eighteen blocks whose right-click may summon a brief observer in onBlockInteract; contains
     * scans the list in order, and spawnObserverQuick treats any BedBlock among them specially.
     */
    private static final List<Block> INTERACT_BLOCKS = Arrays.asList(
            Blocks.f_50091_,
            Blocks.f_50094_, Blocks.f_50066_, Blocks.f_50067_,
            Blocks.f_50068_, Blocks.f_50017_, Blocks.f_50018_,
            Blocks.f_50019_, Blocks.f_50020_, Blocks.f_50021_,
            Blocks.f_50022_, Blocks.f_50023_, Blocks.f_50024_,
            Blocks.f_50025_, Blocks.f_50026_, Blocks.f_50027_,
            Blocks.f_50028_, Blocks.f_50029_
    );

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        // Forge fires this event at both START and END of each tick; counting only END keeps the
        // counter at one step per tick.
        if (event.phase != TickEvent.Phase.END) return;
        if (event.getServer() == null) return;

        globalTickCounter++;

        // Every 50 ticks (2.5 seconds at 20 per second) the counter and the one-shot flag are
        // printed to standard output.
        if (globalTickCounter % 50 == 0) {
            System.out.println("[DEBUG] Tick atual: " + globalTickCounter + " | initialTriggered: " + initialEventTriggered);
        }

        // Fires once: the flag is set before the loops, so on tick 1000 every player in every
        // level gets a chest, and nothing places one again until onServerStarting clears the flag.
        // This is the only call to spawnLoreChest, so players who join later get no chest.
        if (!initialEventTriggered && globalTickCounter >= INITIAL_EVENT_TIME) {
            initialEventTriggered = true;
            event.getServer().m_129785_().forEach(level ->
                    level.m_6907_().forEach(player -> {
                        spawnLoreChest(player, level);
                    })
            );
        }

        // On ticks 2900, 5800 and so on, each player carrying the "liberated_entity" tag gets one
        // round of triggerRandomEffect; untagged players are skipped.
        if (globalTickCounter % CHECK_INTERVAL == 0) {
            event.getServer().m_129785_().forEach(level ->
                    level.m_6907_().forEach(player -> {
                        if (player.m_19880_().contains("liberated_entity")) {
                            // The tag is saved with the player and chestOpened is not, so a
                            // restarted server learns it again here.
                            chestOpened = true;
                            triggerRandomEffect(player, level);
                        }
                    })
            );
        }
    }

    /**
     * Each world the game process starts (a restart, or another world loaded after leaving one)
     * begins with its own lore chest, temple and pedestals.
     */
    @SubscribeEvent
    public static void onServerStarting(ServerStartingEvent event) {
        // Clearing the lists and templePos too keeps onPedestalClick from matching pedestal
        // positions left over from an earlier world.
        globalTickCounter = 0;
        initialEventTriggered = false;
        templeSpawned = false;
        chestOpened = false;
        templePos = null;
        pedestalsPos.clear();
        pedestalsActivated.clear();
    }

    /**
     * onChestOpen, onBlockInteract and onPedestalClick all subscribe to the same RightClickBlock
     * event, so one click runs each of them; each returns early when level.f_46443_ is set or the
     * player is not a ServerPlayer.
     */
    @SubscribeEvent
    public static void onChestOpen(PlayerInteractEvent.RightClickBlock event) {
        Player player = event.getEntity();
        Level level = event.getLevel();
        BlockPos pos = event.getPos();

        if (level.f_46443_) return;
        if (!(player instanceof ServerPlayer serverPlayer)) return;

        // A block with no ChestBlockEntity ends the handler here.
        BlockEntity blockEntity = level.m_7702_(pos);

        if (!(blockEntity instanceof ChestBlockEntity chest)) return;

        // A barrier in the first slots marks the lore chest
        boolean hasBarriers = false;
        // Only slots 0 to 7 are checked, and one matching stack is enough.
        for (int i = 0; i < 8; i++) {
            ItemStack stack = chest.m_8020_(i);
            if (stack.m_41720_() == Items.f_42127_) {
                hasBarriers = true;
                break;
            }
        }

        // The tag is added once per player: the same player opening the chest again does nothing,
        // while a different untagged player opening it is tagged as well. Setting chestOpened lets
        // the temple roll in triggerRandomEffect succeed.
        if (hasBarriers && !serverPlayer.m_19880_().contains("liberated_entity")) {
            serverPlayer.m_20049_("liberated_entity");
            chestOpened = true;
            serverPlayer.m_213846_(Component.m_237113_("§c§lThere is no turning back."));
            level.m_5594_(null, pos, SoundEvents.f_11689_.get(), SoundSource.AMBIENT, 2.0f, 1.0f);
        }
    }

    @SubscribeEvent
    public static void onBlockInteract(PlayerInteractEvent.RightClickBlock event) {
        Player player = event.getEntity();
        Level level = event.getLevel();
        if (level.f_46443_) return;
        if (!(player instanceof ServerPlayer serverPlayer)) return;

        BlockPos pos = event.getPos();
        BlockState state = level.m_8055_(pos);

        // Each right-click on a listed block has a 5% chance (a random float below 0.05) to place
        // a short-lived observer next to that block.
        if (INTERACT_BLOCKS.contains(state.m_60734_())) {
            if (level.f_46441_.m_188501_() < 0.05f) {
                spawnObserverQuick(serverPlayer, (ServerLevel) level, pos, state);
            }
        }
    }

    @SubscribeEvent
    public static void onContainerOpen(PlayerContainerEvent.Open event) {
        Player player = event.getEntity();
        Level level = player.m_9236_();
        if (level.f_46443_) return;
        if (!(player instanceof ServerPlayer serverPlayer)) return;

        // Only the player's own InventoryMenu counts, not chests or other containers; 5% of those
        // opens place an observer behind the player.
        if (event.getContainer() instanceof InventoryMenu) {
            if (level.f_46441_.m_188501_() < 0.05f) {
                spawnObserverBehindPlayer(serverPlayer, (ServerLevel) level);
            }
        }
    }

    /**
     * Places a short-lived observer one block behind the player, facing the player's position
     * raised by m_20192_().
     */
    private static void spawnObserverBehindPlayer(ServerPlayer player, ServerLevel level) {
        Vec3 lookVec = player.m_20154_().m_82541_();
        double playerX = player.m_20185_();
        double playerY = player.m_20186_();
        double playerZ = player.m_20189_();

        // Steps one block back along the x and z parts of lookVec and floors to the block grid,
        // then centres on that block; Y is the player's floored height whatever the pitch.
        // Example: player at (10.3, 64.0, 5.7) with lookVec (0, 0, 1) gives block (10, 64, 4) and
        // spawn point (10.5, 64, 4.5).
        int behindX = (int) Math.floor(playerX - lookVec.f_82479_);
        int behindY = (int) Math.floor(playerY);
        int behindZ = (int) Math.floor(playerZ - lookVec.f_82481_);

        Vec3 spawnPos = new Vec3(behindX + 0.5, behindY, behindZ + 0.5);
        Vec3 lookTarget = player.m_20182_().m_82520_(0.0, player.m_20192_(), 0.0);

        spawnObserverEntity(player, level, spawnPos, lookTarget);
    }

    /**
     * Chooses where the observer appears from the clicked block, either at a bed's foot or on the
     * block's far side from the player, then passes both points to spawnObserverEntity.
     */
    private static void spawnObserverQuick(ServerPlayer player, ServerLevel level, BlockPos blockPos, BlockState state) {
        Vec3 spawnPos;
        Vec3 lookTarget;

        if (state.m_60734_() instanceof BedBlock) {
            // Stand at the foot of the bed, looking at it
            Direction facing = state.m_61143_(HorizontalDirectionalBlock.f_54117_);
            // feetDir is the opposite of the bed's facing property; stepping 1.5 blocks along it
            // from the clicked block's centre gives the spawn point. Example: clicked block (0,
            // 64, 0) with feetDir steps (0, 1) gives spawn (0.5, 64, 2.0), looking at (0.5, 64,
            // 0.5).
            Direction feetDir = facing.m_122424_();

            double centerX = blockPos.m_123341_() + 0.5;
            double centerZ = blockPos.m_123343_() + 0.5;

            spawnPos = new Vec3(centerX + feetDir.m_122429_() * 1.5,
                    blockPos.m_123342_(),
                    centerZ + feetDir.m_122431_() * 1.5);
            lookTarget = new Vec3(centerX, blockPos.m_123342_(), centerZ);
        } else {
            double centerX = blockPos.m_123341_() + 0.5;
            double centerY = blockPos.m_123342_() + 0.5;
            double centerZ = blockPos.m_123343_() + 0.5;

            // Stand on the far side of the block, facing the player
            Vec3 directionToPlayer = player.m_20182_().m_82492_(centerX, centerY, centerZ).m_82541_();
            spawnPos = new Vec3(centerX - directionToPlayer.f_82479_ * 1.5,
                    blockPos.m_123342_(),
                    centerZ - directionToPlayer.f_82481_ * 1.5);
            lookTarget = player.m_20182_().m_82520_(0.0, player.m_20192_(), 0.0);
        }

        spawnObserverEntity(player, level, spawnPos, lookTarget);
    }

    /**
     * Spawns one observer at spawnPos, turns it to lookTarget, plays a sound and schedules its
     * removal two seconds later; if m_20615_ returns null nothing happens at all.
     */
    private static void spawnObserverEntity(ServerPlayer player, ServerLevel level, Vec3 spawnPos, Vec3 lookTarget) {
        ObserverEntity entity = ModEntities.OBSERVADOR.get().m_20615_(level);

        if (entity != null) {
            entity.m_6034_(spawnPos.f_82479_, spawnPos.f_82480_, spawnPos.f_82481_);
            // m_21557_(true) is the call allMobsStareAtPlayer later undoes to give a mob its AI
            // back; here it is never undone, so the observer keeps that state until removed.
            entity.m_21557_(true);
            entity.m_20331_(true);
            level.m_7967_(entity);

            double dx = lookTarget.f_82479_ - spawnPos.f_82479_;
            double dy = lookTarget.f_82480_ - spawnPos.f_82480_;
            double dz = lookTarget.f_82481_ - spawnPos.f_82481_;

            // Turn the entity towards the look target
            double horizontalDistance = Math.sqrt(dx * dx + dz * dz);
            float yaw = (float)(Math.atan2(dz, dx) * 180.0 / Math.PI) - 90.0F;
            float pitch = (float)(-Math.atan2(dy, horizontalDistance) * 180.0 / Math.PI);

            entity.m_146922_(yaw);
            entity.m_146926_(pitch);
            // f_20885_ and f_20883_ get the same yaw as m_146922_, so all of the entity's yaw
            // values agree from the first tick.
            entity.f_20885_ = yaw;
            entity.f_20883_ = yaw;

            level.m_5594_(null, BlockPos.m_274446_(spawnPos), SoundEvents.f_11689_.get(), SoundSource.AMBIENT, 1.0f, 1.0f);

            // Remove the entity again after two seconds
            level.m_7654_().execute(() -> {
                new Thread(() -> {
                    try {
                        Thread.sleep(2000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    level.m_7654_().execute(() -> {
                        // Skipped if the entity is no longer alive, for example because it was
                        // killed or removed during those two seconds.
                        if (entity.m_6084_()) {
                            level.m_5594_(null, entity.m_20183_(), SoundEvents.f_11689_.get(), SoundSource.AMBIENT, 1.0f, 0.5f);
                            entity.m_146870_();
                        }
                    });
                }).start();
            });
        }
    }

    @SubscribeEvent
    public static void onPedestalClick(PlayerInteractEvent.RightClickBlock event) {
        Player player = event.getEntity();
        Level level = event.getLevel();
        BlockPos pos = event.getPos();

        if (level.f_46443_) return;
        if (!(player instanceof ServerPlayer serverPlayer)) return;

        // Only clicks on a recorded pedestal top do anything; BlockPos compares by coordinates, so
        // any position with the same x, y and z matches.
        if (pedestalsPos.contains(pos)) {
            int index = pedestalsPos.indexOf(pos);
            // A pedestal stays activated until the lists are cleared by spawnObserverTemple or a
            // server start, so once the full set is done every later click lands here.
            if (pedestalsActivated.get(index)) {
                serverPlayer.m_213846_(Component.m_237113_("§8§l[!] §7Already activated."));
                return;
            }

            boolean hasEye = false;
            // Scans the main inventory list f_35974_ in slot order and takes one item from the
            // first stack of Items.f_42545_ only; with none found the pedestal stays inactive and
            // the player gets the message below.
            for (ItemStack stack : serverPlayer.m_150109_().f_35974_) {
                if (stack.m_41720_() == Items.f_42545_) {
                    hasEye = true;
                    stack.m_41774_(1);
                    break;
                }
            }

            if (hasEye) {
                pedestalsActivated.set(index, true);
                // The block above the clicked top is set to Blocks.f_220858_ as a mark of
                // activation; flag 3 is used on every block write in this file.
                level.m_7731_(pos.m_7494_(), Blocks.f_220858_.m_49966_(), 3);
                level.m_5594_(null, pos, SoundEvents.f_11859_, SoundSource.BLOCKS, 1.0f, 1.0f);

                // allActivated stays true only if every entry is true; with the five entries
                // spawnObserverTemple adds, the fifth successful click completes the set.
                boolean allActivated = true;
                for (boolean activated : pedestalsActivated) {
                    if (!activated) {
                        allActivated = false;
                        break;
                    }
                }

                // Completion order: the "dimension_unlocked" tag, the five pedestal tops set to
                // Blocks.f_50016_, the teleport block, two messages, then finalHarvest and the
                // "harvested" tag. finalHarvest's delayed steps run later, after this handler has
                // returned.
                if (allActivated) {
                    serverPlayer.m_20049_("dimension_unlocked");

                    for (BlockPos pedestalPos : pedestalsPos) {
                        level.m_7731_(pedestalPos, Blocks.f_50016_.m_49966_(), 3);
                    }

                    // templePos is non-null here, because pedestalsPos is only filled after
                    // templePos is assigned in spawnObserverTemple. The teleport block goes at the
                    // temple centre, in the center pedestal's second block.
                    BlockPos teleportPos = templePos.m_7918_(0, 1, 0);
                    level.m_7731_(teleportPos, ModBlocks.TELEPORT_BLOCK.get().m_49966_(), 3);

                    serverPlayer.m_213846_(Component.m_237113_("§4§lPEDESTALS ACTIVATED."));
                    serverPlayer.m_213846_(Component.m_237113_("§5§lPORTAL CREATED."));

                    finalHarvest(serverPlayer, (ServerLevel) level);
                    serverPlayer.m_20049_("harvested");
                }
            } else {
                serverPlayer.m_213846_(Component.m_237113_("§8§l[!] §7Need Ender Eye."));
            }
        }
    }

    /**
     * Runs for one tagged player per check: a possible one-time temple build, exactly one main
     * effect, then four independent extra rolls.
     */
    private static void triggerRandomEffect(ServerPlayer player, ServerLevel level) {
        // The temple needs chestOpened and a 10% float roll; as templeSpawned is set afterwards,
        // at most one temple is built per server start, each check of a tagged player giving
        // another 10% chance until then.
        if (!templeSpawned && chestOpened && level.f_46441_.m_188501_() < 0.1f) {
            spawnObserverTemple(level);
            templeSpawned = true;
        }

        // One double in [0, 1) picks the main effect from 17 bands: the first 16 are 0.06 wide and
        // shadowsMoving takes the last 0.04. Example: roll 0.50 falls in [0.48, 0.54) and runs
        // possessedInventory, while roll 0.97 runs shadowsMoving.
        double roll = level.f_46441_.m_188500_();

        if (roll < 0.06) playChestSounds(player, level);
        else if (roll < 0.12) spawnRedstoneTorch(player, level);
        else if (roll < 0.18) playFootsteps(player, level);
        else if (roll < 0.24) applyDarkness(player, level);
        else if (roll < 0.30) playBlockBreakingSounds(player, level);
        else if (roll < 0.36) generateBurningLavaTree(level, player.m_20183_());
        else if (roll < 0.42) destroyRandomChunk(level, player);
        else if (roll < 0.48) allMobsStareAtPlayer(player, level);
        else if (roll < 0.54) possessedInventory(player, level);
        else if (roll < 0.60) screenConfusion(player, level);
        else if (roll < 0.66) ghostWhispers(player, level);
        else if (roll < 0.72) playerClones(player, level);
        else if (roll < 0.78) invertedGravity(player, level);
        else if (roll < 0.84) eyesOnWalls(player, level);
        else if (roll < 0.90) absoluteSilence(player, level);
        else if (roll < 0.96) bloodDrip(player, level);
        else shadowsMoving(player, level);

        // Each extra roll is independent: 20% an extra stare, 60% a fake chat line, 50% a fake
        // join message, 30% an observer near the player. All four can fire in one round, and the
        // stare runs twice if the main roll also chose it.
        if (level.f_46441_.m_188501_() < 0.20f) {
            allMobsStareAtPlayer(player, level);
        }

        if (level.f_46441_.m_188501_() < 0.60f) {
            sendGlitchedPlayerMessage(player, level);
        }

        if (level.f_46441_.m_188501_() < 0.50f) {
            fakePlayerJoin(player, level);
        }

        if (level.f_46441_.m_188501_() < 0.30f) {
            spawnObserverNearPlayer(player, level);
        }
    }

    private static void spawnObserverTemple(ServerLevel level) {
        // Uses java.util.Random rather than the level's generator: x and z each fall in [-2000,
        // 1999], and Y is always 64, with no check of what is already there.
        Random random = new Random();
        int x = random.nextInt(4000) - 2000;
        int z = random.nextInt(4000) - 2000;
        int y = 64;

        templePos = new BlockPos(x, y, z);

        // First fills a 31 by 31 by 16 box (dx and dz from -15 to 15, dy from -5 to 10) with
        // Blocks.f_50016_, so the layers below are written into an empty space.
        for (int dx = -15; dx <= 15; dx++) {
            for (int dz = -15; dz <= 15; dz++) {
                for (int dy = -5; dy <= 10; dy++) {
                    level.m_7731_(templePos.m_7918_(dx, dy, dz), Blocks.f_50016_.m_49966_(), 3);
                }
            }
        }

        // Two floor layers under dy 0, each 21 by 21: Blocks.f_50222_ at dy -1 and Blocks.f_50069_
        // at dy -2.
        for (int dx = -10; dx <= 10; dx++) {
            for (int dz = -10; dz <= 10; dz++) {
                level.m_7731_(templePos.m_7918_(dx, -1, dz), Blocks.f_50222_.m_49966_(), 3);
                level.m_7731_(templePos.m_7918_(dx, -2, dz), Blocks.f_50069_.m_49966_(), 3);
            }
        }

        // Walls on the four edges at ±10, from dy 0 to 8; the corner columns are written by both
        // loops.
        for (int dx = -10; dx <= 10; dx++) {
            for (int dy = 0; dy <= 8; dy++) {
                level.m_7731_(templePos.m_7918_(dx, dy, -10), Blocks.f_50222_.m_49966_(), 3);
                level.m_7731_(templePos.m_7918_(dx, dy, 10), Blocks.f_50222_.m_49966_(), 3);
            }
        }
        for (int dz = -10; dz <= 10; dz++) {
            for (int dy = 0; dy <= 8; dy++) {
                level.m_7731_(templePos.m_7918_(-10, dy, dz), Blocks.f_50222_.m_49966_(), 3);
                level.m_7731_(templePos.m_7918_(10, dy, dz), Blocks.f_50222_.m_49966_(), 3);
            }
        }

        // Roof at dy 8 over the same 21 by 21 area, overlapping the top row of the walls.
        for (int dx = -10; dx <= 10; dx++) {
            for (int dz = -10; dz <= 10; dz++) {
                level.m_7731_(templePos.m_7918_(dx, 8, dz), Blocks.f_50222_.m_49966_(), 3);
            }
        }

        // Clearing first means both lists hold exactly the five entries added below.
        pedestalsPos.clear();
        pedestalsActivated.clear();

        // Pedestal offsets in x and z; the middle value is not read, since every pedestal base
        // sits at dy 0.
        int[][] pedestalPositions = {
                {-5, 0, -5}, {5, 0, -5}, {0, 0, 0}, {-5, 0, 5}, {5, 0, 5}
        };

        for (int[] pos : pedestalPositions) {
            // Each pedestal is four blocks tall: Blocks.f_50735_ at dy 0 and 1, Blocks.f_50080_ at
            // dy 2 and Blocks.f_50258_ at dy 3. The recorded position is the top block, which
            // onPedestalClick matches. Example: offset {5, 0, -5} records templePos + (5, 3, -5).
            BlockPos pedestalBase = templePos.m_7918_(pos[0], 0, pos[2]);
            level.m_7731_(pedestalBase, Blocks.f_50735_.m_49966_(), 3);
            level.m_7731_(pedestalBase.m_7494_(), Blocks.f_50735_.m_49966_(), 3);
            level.m_7731_(pedestalBase.m_6630_(2), Blocks.f_50080_.m_49966_(), 3);
            level.m_7731_(pedestalBase.m_6630_(3), Blocks.f_50258_.m_49966_(), 3);
            pedestalsPos.add(pedestalBase.m_6630_(3));
            pedestalsActivated.add(false);
        }

        // Grid at offsets -8, -4, 0, 4 and 8 on both axes at dy 1. It includes (0,1,0), the center
        // pedestal's second block.
        for (int dx = -8; dx <= 8; dx += 4) {
            for (int dz = -8; dz <= 8; dz += 4) {
                // These 25 writes come after the pedestals, so at (0, 1, 0) Blocks.f_50682_
                // replaces the centre pedestal's second block; the other pedestals sit at ±5,
                // which the ±4 and ±8 grid never reaches.
                level.m_7731_(templePos.m_7918_(dx, 1, dz), Blocks.f_50682_.m_49966_(), 3);
            }
        }

        // Beside the center pedestal's base, on the floor with air above, so that it opens.
        BlockPos chestPos = templePos.m_7918_(0, 0, 1);
        level.m_7731_(chestPos, Blocks.f_50087_.m_49966_(), 3);
        // Only if the placed block produced a ChestBlockEntity do slots 0 to 2 each get one
        // Items.f_42545_, the same item onPedestalClick takes.
        BlockEntity blockEntity = level.m_7702_(chestPos);
        if (blockEntity instanceof ChestBlockEntity chest) {
            for (int i = 0; i < 3; i++) {
                chest.m_6836_(i, new ItemStack(Items.f_42545_, 1));
            }
        }

        String glitchedName = "§kOBSERVER";
        // The temple's coordinates go into a chat line under a §k-formatted sender name, with §r
        // so the message text prints in its own format, and it is sent to every player in this
        // level.
        String message = "§fcan you see me? §8(§7X: " + templePos.m_123341_() + " Y: " + templePos.m_123342_() + " Z: " + templePos.m_123343_() + "§8)";
        String formattedMessage = "<" + glitchedName + "§r> " + message;

        level.m_6907_().forEach(p -> p.m_213846_(Component.m_237113_(formattedMessage)));

        level.m_5594_(null, templePos, SoundEvents.f_11689_.get(), SoundSource.AMBIENT, 2.0f, 0.3f);
        level.m_5594_(null, templePos, SoundEvents.f_11860_, SoundSource.AMBIENT, 1.0f, 0.5f);
        templeSpawned = true;
    }

    /**
     * Final sequence after all pedestals: immediate messages, freezing mobs and sounds, then a
     * step at three seconds and a step at six seconds, each on its own sleeping thread that hands
     * its work back to the server thread.
     */
    private static void finalHarvest(ServerPlayer player, ServerLevel level) {
        BlockPos playerPos = player.m_20183_();

        player.m_213846_(Component.m_237113_("§4§l⚠ ⚠ ⚠ ⚠ ⚠ ⚠ ⚠ ⚠ ⚠"));
        player.m_213846_(Component.m_237113_("§4§l    THE OBSERVER REVEALS ITSELF"));
        player.m_213846_(Component.m_237113_("§4§l⚠ ⚠ ⚠ ⚠ ⚠ ⚠ ⚠ ⚠ ⚠"));

        // The box is the player's own box grown by 10000 each way; every Mob in it except the
        // player gets m_21557_(true) and is pointed through m_21563_() at a spot 1.5 above the
        // player's feet. Nothing in this method undoes m_21557_.
        List<Mob> allMobs = level.m_45976_(Mob.class, player.m_20191_().m_82400_(10000.0));
        for (Mob mob : allMobs) {
            if (!mob.m_7306_(player)) {
                mob.m_21557_(true);
                mob.m_21563_().m_24946_(player.m_20185_(), player.m_20186_() + 1.5, player.m_20189_());
            }
        }

        level.m_8606_(0, 6000, true, true);

        level.m_5594_(null, playerPos, SoundEvents.f_215776_, SoundSource.AMBIENT, 10.0f, 0.1f);
        level.m_5594_(null, playerPos, SoundEvents.f_215769_, SoundSource.AMBIENT, 5.0f, 0.3f);

        // Both threads start at once, so the six-second step comes three seconds after this one.
        // This step sends a message, an effect of 100 ticks at amplifier 1, and 1000 particles
        // with random offsets scaled by 10, 5 and 10.
        level.m_7654_().execute(() -> {
            new Thread(() -> {
                try {
                    Thread.sleep(3000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                level.m_7654_().execute(() -> {
                    player.m_213846_(Component.m_237113_("§d§lYOU SEE THE EYES OF ALL OBSERVERS"));
                    player.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 100, 1));

                    for (int i = 0; i < 1000; i++) {
                        level.m_8767_(ParticleTypes.f_123760_,
                                player.m_20185_() + level.f_46441_.m_188583_() * 10,
                                player.m_20186_() + level.f_46441_.m_188583_() * 5,
                                player.m_20189_() + level.f_46441_.m_188583_() * 10,
                                0, 0, 0, 0, 1.0);
                    }
                });
            }).start();
        });

        // After six seconds, pull the player into the observer dimension
        level.m_7654_().execute(() -> {
            new Thread(() -> {
                try {
                    Thread.sleep(6000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                level.m_7654_().execute(() -> {
                    // last_pos holds playerPos as captured when finalHarvest was called, not where
                    // the player stands six seconds later, stored as a three-int array [x, y, z]
                    // in the player's persistent data.
                    CompoundTag data = player.getPersistentData();
                    data.m_128385_("last_pos", new int[]{playerPos.m_123341_(), playerPos.m_123342_(), playerPos.m_123343_()});

                    player.m_213846_(Component.m_237113_("§4§lTHE OBSERVER PULLS YOU INTO HIS REALM"));

                    // If the observer dimension's level is not found, the else branch sends the
                    // player to Level.f_46430_ at (0, 50, 0) instead, and no arena or entities are
                    // made.
                    ServerLevel observerDim = level.m_7654_().m_129880_(ObserverDimension.OBSERVER_DIMENSION_KEY);

                    if (observerDim != null) {
                        // The player arrives at (0.5, 3, 0.5), one block above the platform laid
                        // next at y 2.
                        player.m_8999_(observerDim, 0.5, 3, 0.5, player.m_146908_(), player.m_146909_());

                        // An 11 by 11 platform of Blocks.f_50505_ at y 2. Columns rise only on the
                        // border (|x| or |z| equal to 5) where x or z is even; Java's % keeps the
                        // sign, so -5 % 2 is -1. Example: (5, 4) gets a column, while (5, 3) and
                        // all four corners do not. Each column is Blocks.f_50215_ from y 3 to 12,
                        // capped with Blocks.f_220858_ at 13.
                        for (int x = -5; x <= 5; x++) {
                            for (int z = -5; z <= 5; z++) {
                                observerDim.m_7731_(new BlockPos(x, 2, z), Blocks.f_50505_.m_49966_(), 3);

                                if (Math.abs(x) == 5 || Math.abs(z) == 5) {
                                    if (x % 2 == 0 || z % 2 == 0) {
                                        for (int y = 3; y <= 12; y++) {
                                            observerDim.m_7731_(new BlockPos(x, y, z), Blocks.f_50215_.m_49966_(), 3);
                                        }
                                        observerDim.m_7731_(new BlockPos(x, 13, z), Blocks.f_220858_.m_49966_(), 3);
                                    }
                                }
                            }
                        }

                        // Fifteen observers at integer x and z from -5 to 4 and y 3, each named §k
                        // plus the player's name; their positions are drawn from the calling
                        // level's generator, not observerDim's.
                        for (int i = 0; i < 15; i++) {
                            ObserverEntity entity = ModEntities.OBSERVADOR.get().m_20615_(observerDim);
                            if (entity != null) {
                                entity.m_6034_(level.f_46441_.m_188503_(10) - 5, 3, level.f_46441_.m_188503_(10) - 5);
                                entity.m_6593_(Component.m_237113_("§k" + player.m_7755_().getString()));
                                entity.m_20340_(true);
                                observerDim.m_7967_(entity);
                            }
                        }

                        // The boss is placed at (12, 3, 12), outside the 11 by 11 platform, and
                        // receives the player through m_6710_ before it is added to the level.
                        ObserverBossEntity boss = ModEntities.OBSERVER_BOSS.get().m_20615_(observerDim);
                        if (boss != null) {
                            boss.m_6034_(12, 3, 12);
                            boss.m_6710_(player);
                            observerDim.m_7967_(boss);

                            player.m_213846_(Component.m_237113_("§4§l§nPRIMORDIAL OBSERVER AWAKENS!"));

                            for (int i = 0; i < 300; i++) {
                                observerDim.m_8767_(ParticleTypes.f_123747_,
                                        boss.m_20185_(), boss.m_20186_() + 4, boss.m_20189_(),
                                        1, 1.0, 2.0, 1.0, 0.0);
                            }

                            observerDim.m_5594_(null, boss.m_20183_(), SoundEvents.f_215769_,
                                    SoundSource.HOSTILE, 5.0f, 0.3f);
                        }

                        player.m_213846_(Component.m_237113_("§4§lWELCOME TO THE OBSERVER'S REALM"));
                    } else {
                        ServerLevel endLevel = level.m_7654_().m_129880_(Level.f_46430_);
                        if (endLevel != null) {
                            player.m_8999_(endLevel, 0, 50, 0, player.m_146908_(), player.m_146909_());
                        }
                    }
                });
            }).start();
        });
    }

    /**
     * Freezes every Mob in a box 10000 around the player, except the player and any
     * ObserverEntity, turns each toward the player every 50 ms for 200 steps (about 10 seconds),
     * then restores its AI.
     */
    private static void allMobsStareAtPlayer(ServerPlayer player, ServerLevel level) {
        List<Mob> allMobs = level.m_45976_(Mob.class, player.m_20191_().m_82400_(10000.0));
        // Step count shared by the per-mob threads and the particle thread, so both run for the
        // same 200 steps of 50 ms.
        int duration = 200;

        for (Mob mob : allMobs) {
            if (!mob.m_7306_(player) && !(mob instanceof ObserverEntity)) {
                mob.m_21557_(true);

                // Keep turning the mob towards the player, then give it its AI back
                new Thread(() -> {
                    try {
                        for (int tick = 0; tick < duration; tick += 1) {
                            Thread.sleep(50);
                            level.m_7654_().execute(() -> {
                                if (mob.m_6084_() && player.m_6084_()) {
                                    double dx = player.m_20185_() - mob.m_20185_();
                                    // Both heights are raised by 1.5, so dy is just the difference
                                    // in feet height: a player 3 blocks above the mob gives dy 3
                                    // and a negative pitch.
                                    double dy = player.m_20186_() + 1.5 - (mob.m_20186_() + 1.5);
                                    double dz = player.m_20189_() - mob.m_20189_();

                                    double horizontalDistance = Math.sqrt(dx * dx + dz * dz);
                                    float yaw = (float)(Math.atan2(dz, dx) * 180.0 / Math.PI) - 90.0F;
                                    float pitch = (float)(-Math.atan2(dy, horizontalDistance) * 180.0 / Math.PI);

                                    mob.m_146922_(yaw);
                                    mob.m_146926_(pitch);
                                    mob.f_20885_ = yaw;
                                    mob.f_20883_ = yaw;
                                }
                            });
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    } finally {
                        level.m_7654_().execute(() -> {
                            if (mob.m_6084_()) {
                                mob.m_21557_(false);
                            }
                        });
                    }
                }).start();
            }
        }

        level.m_5594_(null, player.m_20183_(), SoundEvents.f_11689_.get(), SoundSource.AMBIENT, 2.0f, 0.5f);
        level.m_5594_(null, player.m_20183_(), SoundEvents.f_215776_, SoundSource.AMBIENT, 1.0f, 0.3f);

        // Independent of the mob threads and runs even when no mob matched: 10 particles per step
        // around the player, offsets scaled by 20, 10 and 20, for 2000 in all.
        new Thread(() -> {
            try {
                for (int i = 0; i < duration; i++) {
                    Thread.sleep(50);
                    level.m_7654_().execute(() -> {
                        for (int j = 0; j < 10; j++) {
                            level.m_8767_(ParticleTypes.f_123762_,
                                    player.m_20185_() + level.f_46441_.m_188583_() * 20,
                                    player.m_20186_() + level.f_46441_.m_188583_() * 10,
                                    player.m_20189_() + level.f_46441_.m_188583_() * 20,
                                    0, 0, 0, 0, 1.0);
                        }
                    });
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }).start();

        player.m_213846_(Component.m_237113_("§8§lYou feel all eyes upon you..."));
    }

    /**
     * Broadcasts one fake chat line of the form "<name§r> message" to every player in the level,
     * picked from 12 names and 8 messages with the level's generator.
     */
    private static void sendGlitchedPlayerMessage(ServerPlayer player, ServerLevel level) {
        String[] glitchedNames = {
                "§kHerobrine", "§kEntity_303", "§kNull", "§kUnknown", "§kCorrupted",
                "§kError_404", "§kVoidWalker", "§kObserver", "§k§l???",
                "§8[§kDeleted§8]", "§4§kAdmin", "§5§kGhost"
        };

        String[] messages = {
                "§fYou are being watched...",
                "§fThey are coming...",
                "§fDON'T MOVE",
                "§fBehind you...",
                "§fRUN",
                "§fWe see you...",
                "§fThe Observer knows...",
                "§fFree us..."
        };

        String glitchedName = glitchedNames[level.f_46441_.m_188503_(glitchedNames.length)];
        String message = messages[level.f_46441_.m_188503_(messages.length)];
        String formattedMessage = "<" + glitchedName + "§r> " + message;

        level.m_6907_().forEach(p -> p.m_213846_(Component.m_237113_(formattedMessage)));

        level.m_5594_(null, player.m_20183_(), SoundEvents.f_11689_.get(), SoundSource.AMBIENT, 1.0f, 0.5f);

        // On 10% of calls, and only once per player because of the "has_cross_recipe" tag, it also
        // broadcasts the vision line and sends a RecipePacket to this player alone through
        // BrokenMob.sendToClient.
        if (level.f_46441_.m_188501_() < 0.1f && !player.m_19880_().contains("has_cross_recipe")) {
            player.m_20049_("has_cross_recipe");
            String[] scaryMessages = {
                    "§4§lA DIVINE VISION CROSSES YOUR MIND..."
            };
            // The array has one entry, so the pick is always that entry.
            String scaryMessage = scaryMessages[level.f_46441_.m_188503_(scaryMessages.length)];
            level.m_6907_().forEach(p -> p.m_213846_(Component.m_237113_(scaryMessage)));
            level.m_5594_(null, player.m_20183_(), SoundEvents.f_11689_.get(), SoundSource.AMBIENT, 2.0f, 0.3f);
            level.m_5594_(null, player.m_20183_(), SoundEvents.f_11860_, SoundSource.AMBIENT, 1.0f, 0.5f);

            BrokenMob.sendToClient(new RecipePacket(), player);
        }
    }

    /**
     * Broadcasts a fake join line from one of 12 names and one of 7 suffixes, with §r between them
     * so the suffix's own format code applies; example: "§kNull§r§e joined".
     */
    private static void fakePlayerJoin(ServerPlayer player, ServerLevel level) {
        String[] glitchedNames = {
                "§kHerobrine", "§kEntity_303", "§kNull", "§kUnknown", "§kCorrupted",
                "§kError_404", "§kVoidWalker", "§kObserver", "§k§l???",
                "§8[§kDeleted§8]", "§4§kAdmin", "§5§kGhost"
        };

        String[] joinSuffixes = {
                "§e joined the game",
                "§e joined the server",
                "§e joined",
                "§e connected",
                "§e appeared from nowhere",
                "§e materialized",
                "§e emerged from the void"
        };

        String glitchedName = glitchedNames[level.f_46441_.m_188503_(glitchedNames.length)];
        String joinMessage = glitchedName + "§r" + joinSuffixes[level.f_46441_.m_188503_(joinSuffixes.length)];

        level.m_6907_().forEach(p -> p.m_213846_(Component.m_237113_(joinMessage)));

        level.m_5594_(null, player.m_20183_(), SoundEvents.f_12288_, SoundSource.AMBIENT, 0.8f, 0.7f);
        level.m_5594_(null, player.m_20183_(), SoundEvents.f_11689_.get(), SoundSource.AMBIENT, 1.2f, 0.6f);

        // 50 particles around the player; the vertical offset uses m_188500_() times 3, the same
        // call triggerRandomEffect uses for its [0, 1) roll, so they stay between the feet and
        // about 3 blocks up.
        for (int i = 0; i < 50; i++) {
            level.m_8767_(ParticleTypes.f_123760_,
                    player.m_20185_() + level.f_46441_.m_188583_() * 5,
                    player.m_20186_() + level.f_46441_.m_188500_() * 3,
                    player.m_20189_() + level.f_46441_.m_188583_() * 5,
                    0, 0, 0.1, 0, 1.0);
        }

        player.m_213846_(Component.m_237113_("§8§l[?] §7Strange presence..."));
    }

    /**
     * Places the lore chest near one player: the first of up to 24 random empty spots within 10
     * blocks across and 2 up or down, otherwise a ground spot ahead of the player.
     */
    private static void spawnLoreChest(ServerPlayer player, ServerLevel level) {
        BlockPos playerPos = player.m_20183_();
        BlockPos chestPos = getNearbyPos(playerPos, level, 10, 2);

        if (chestPos == null) {
            // Fall back to a spot in front of the player, dropped down to the ground
            chestPos = playerPos.m_5484_(player.m_6350_(), 3).m_7494_();
            // Moves down while the block below chestPos is empty and chestPos is above
            // m_141937_(), the lower bound destroyRandomChunk also loops from. Example: player
            // feet at Y 70 gives a start of 71; with the ground's top block at 67 it stops at 68.
            while (level.m_46859_(chestPos.m_7495_()) && chestPos.m_123342_() > level.m_141937_()) {
                chestPos = chestPos.m_7495_();
            }
        }

        // The chest spot and the block above it are cleared with m_46961_ when not empty; a
        // fallback spot can sit inside solid blocks, while a getNearbyPos spot is already empty.
        if (!level.m_46859_(chestPos)) {
            level.m_46961_(chestPos, false);
        }
        if (!level.m_46859_(chestPos.m_7494_())) {
            level.m_46961_(chestPos.m_7494_(), false);
        }

        level.m_7731_(chestPos, Blocks.f_50087_.m_49966_(), 3);

        BlockEntity blockEntity = level.m_7702_(chestPos);
        if (blockEntity instanceof ChestBlockEntity chest) {
            // Every slot except 13 gets a one-count stack of Blocks.f_50375_; slot 13 is kept for
            // the book written next.
            for (int i = 0; i < chest.m_6643_(); i++) {
                if (i != 13) {
                    chest.m_6836_(i, new ItemStack(Blocks.f_50375_, 1));
                }
            }

            // The book's tag holds title, author and a pages list; each page is a JSON text
            // component stored as a string tag.
            ItemStack book = new ItemStack(Items.f_42615_);
            CompoundTag tag = new CompoundTag();
            tag.m_128359_("title", "The Observer");
            tag.m_128359_("author", "Unknown");

            ListTag pages = new ListTag();
            String pageContent = "{\"text\":\"The Observer has watched you for ages. It sees you at all times. It wants to be free. Free it... or suffer the consequences.\"}";
            pages.add(StringTag.m_129297_(pageContent));

            tag.m_128365_("pages", pages);
            book.m_41751_(tag);

            chest.m_6836_(13, book);
        }

        level.m_5594_(null, chestPos, SoundEvents.f_11749_, SoundSource.BLOCKS, 1.0f, 1.0f);
        level.m_5594_(null, chestPos, SoundEvents.f_11689_.get(), SoundSource.AMBIENT, 4.0f, 1.0f);
    }

    /**
     * Makes up to 30 tries for a surface spot near the player and spawns one observer at the first
     * loaded, empty one; if all fail nothing happens.
     */
    private static void spawnObserverNearPlayer(ServerPlayer player, ServerLevel level) {
        BlockPos playerPos = player.m_20183_();
        int attempts = 30;

        for (int i = 0; i < attempts; i++) {
            // Offsets from m_188503_(80) - 40 range from -40 to 39; y is the
            // MOTION_BLOCKING_NO_LEAVES heightmap value for that column.
            int x = playerPos.m_123341_() + level.f_46441_.m_188503_(80) - 40;
            int z = playerPos.m_123343_() + level.f_46441_.m_188503_(80) - 40;
            int y = level.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, x, z);
            BlockPos spawnPos = new BlockPos(x, y, z);

            if (level.m_46749_(spawnPos) && level.m_46859_(spawnPos)) {
                ObserverEntity entity = ModEntities.OBSERVADOR.get().m_20615_(level);
                if (entity != null) {
                    entity.m_6034_(spawnPos.m_123341_() + 0.5, spawnPos.m_123342_(), spawnPos.m_123343_() + 0.5);
                    level.m_7967_(entity);

                    level.m_5594_(null, spawnPos, SoundEvents.f_11689_.get(), SoundSource.AMBIENT, 2.0f, 0.5f);

                    // One second later, on the server thread, a second sound plays at the
                    // observer's current position if it is still alive; this method schedules no
                    // removal for it.
                    level.m_7654_().execute(() -> {
                        new Thread(() -> {
                            try {
                                Thread.sleep(1000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            level.m_7654_().execute(() -> {
                                if (entity.m_6084_()) {
                                    level.m_5594_(null, entity.m_20183_(), SoundEvents.f_11921_, SoundSource.AMBIENT, 4.0f, 1.0f);
                                }
                            });
                        }).start();
                    });

                    for (int j = 0; j < 50; j++) {
                        level.m_8767_(ParticleTypes.f_123762_,
                                spawnPos.m_123341_() + level.f_46441_.m_188583_() * 1.5,
                                spawnPos.m_123342_() + level.f_46441_.m_188583_() * 2,
                                spawnPos.m_123343_() + level.f_46441_.m_188583_() * 1.5,
                                0, 0, 0.15, 0, 1.0);
                        level.m_8767_(ParticleTypes.f_123760_,
                                spawnPos.m_123341_() + level.f_46441_.m_188583_(),
                                spawnPos.m_123342_() + level.f_46441_.m_188583_() * 2,
                                spawnPos.m_123343_() + level.f_46441_.m_188583_(),
                                0, 0, 0.1, 0, 1.0);
                    }
                    // Returning here ends the loop after the first successful spawn, so at most
                    // one observer appears per call.
                    return;
                }
            }
        }
    }

    /**
     * Two sounds at one random empty spot within 8 blocks across and 3 up or down, skipped
     * entirely if getNearbyPos finds none; the first sound's pitch varies between 0.9 and 1.0.
     */
    private static void playChestSounds(ServerPlayer player, ServerLevel level) {
        BlockPos pos = getNearbyPos(player.m_20183_(), level, 8, 3);
        if (pos == null) return;

        level.m_5594_(null, pos, SoundEvents.f_11749_, SoundSource.AMBIENT,
                0.9f, 0.9f + level.f_46441_.m_188501_() * 0.1f);

        level.m_5594_(null, pos, SoundEvents.f_11747_, SoundSource.AMBIENT,
                0.6f, 1.0f);
    }

    /**
     * Places Blocks.f_50174_ at a random empty spot within 5 blocks across and 3 up or down, with
     * a sound, or does nothing if no spot is found.
     */
    private static void spawnRedstoneTorch(ServerPlayer player, ServerLevel level) {
        BlockPos pos = getNearbyPos(player.m_20183_(), level, 5, 3);
        if (pos == null) return;

        if (level.m_46859_(pos)) {
            level.m_7731_(pos, Blocks.f_50174_.m_49966_(), 3);
            level.m_5594_(null, pos, SoundEvents.f_12635_, SoundSource.BLOCKS, 1.0f, 1.0f);
        }
    }

    /**
     * The footstep sound is chosen from the block below the chosen spot: Blocks.f_50069_ or
     * Blocks.f_50652_ give SoundEvents.f_12450_, anything else SoundEvents.f_11992_. It plays one
     * block above the spot at pitch 0.9 to 1.2.
     */
    private static void playFootsteps(ServerPlayer player, ServerLevel level) {
        BlockPos pos = getNearbyPos(player.m_20183_(), level, 8, 2);
        if (pos == null) return;

        BlockState state = level.m_8055_(pos.m_7495_());
        SoundEvent step;

        if (state.m_60734_() == Blocks.f_50069_ || state.m_60734_() == Blocks.f_50652_) {
            step = SoundEvents.f_12450_;
        } else {
            step = SoundEvents.f_11992_;
        }

        level.m_5594_(null, pos.m_7494_(), step, SoundSource.AMBIENT,
                0.8f, 0.9f + level.f_46441_.m_188501_() * 0.3f);
    }

    /**
     * Duration is 180 plus 0 to 179 ticks, so 180 to 359 ticks (9 to about 18 seconds at 20 per
     * second), at amplifier 0.
     */
    private static void applyDarkness(ServerPlayer player, ServerLevel level) {
        player.m_7292_(new MobEffectInstance(MobEffects.f_216964_, 180 + level.f_46441_.m_188503_(180), 0));
    }

    /**
     * Five spots at x and z offsets -5 to 4 and y offsets -2 to 1, each playing the sound three
     * times with rising volume (0.7, 0.8, 0.9) and pitch ranges, fifteen sounds in all; the spots
     * need not be empty or loaded.
     */
    private static void playBlockBreakingSounds(ServerPlayer player, ServerLevel level) {
        BlockPos base = player.m_20183_();

        for (int i = 0; i < 5; i++) {
            BlockPos pos = base.m_7918_(level.f_46441_.m_188503_(10) - 5, level.f_46441_.m_188503_(4) - 2, level.f_46441_.m_188503_(10) - 5);

            level.m_5594_(null, pos, SoundEvents.f_12442_, SoundSource.AMBIENT,
                    0.7f, 0.6f + level.f_46441_.m_188501_() * 0.2f);

            level.m_5594_(null, pos, SoundEvents.f_12442_, SoundSource.AMBIENT,
                    0.8f, 0.7f + level.f_46441_.m_188501_() * 0.3f);

            level.m_5594_(null, pos, SoundEvents.f_12442_, SoundSource.AMBIENT,
                    0.9f, 0.8f + level.f_46441_.m_188501_() * 0.4f);
        }
    }

    /**
     * Builds a trunk and a random crown at a spot up to 40 blocks across and 5 up or down from
     * center, or returns without building if none is found.
     */
    private static void generateBurningLavaTree(ServerLevel level, BlockPos center) {
        BlockPos base = getNearbyPos(center, level, 40, 5);
        if (base == null) return;

        // Height is 6 to 10. The trunk is Blocks.f_50134_, and each of its top three blocks is
        // then replaced with Blocks.f_49991_ at 65%. Example: height 6 puts the trunk at base +0
        // to +5, with +3, +4 and +5 as the candidates.
        int height = 6 + level.f_46441_.m_188503_(5);

        for (int y = 0; y < height; y++) {
            BlockPos pos = base.m_6630_(y);
            level.m_7731_(pos, Blocks.f_50134_.m_49966_(), 3);
            if (y >= height - 3 && level.f_46441_.m_188501_() < 0.65f) {
                level.m_7731_(pos, Blocks.f_49991_.m_49966_(), 3);
            }
        }

        int radius = 5;
        // Crown box is 11 by 11 around the trunk, from height - 5 up to height + 2. One float per
        // position picks: below 0.40 Blocks.f_50083_, below 0.55 Blocks.f_50330_, below 0.70
        // Blocks.f_50134_, otherwise nothing, and only into empty positions. Example: height 6
        // gives crown layers base +1 to +8.
        for (int x = -radius; x <= radius; x++) {
            for (int z = -radius; z <= radius; z++) {
                for (int y = height - 5; y < height + 3; y++) {
                    BlockPos pos = base.m_7918_(x, y, z);
                    float rnd = level.f_46441_.m_188501_();

                    if (rnd < 0.40f && level.m_46859_(pos)) {
                        level.m_7731_(pos, Blocks.f_50083_.m_49966_(), 3);
                    } else if (rnd < 0.55f && level.m_46859_(pos)) {
                        level.m_7731_(pos, Blocks.f_50330_.m_49966_(), 3);
                    } else if (rnd < 0.70f && level.m_46859_(pos)) {
                        level.m_7731_(pos, Blocks.f_50134_.m_49966_(), 3);
                    }
                }
            }
        }

        level.m_5594_(null, base, SoundEvents.f_11689_.get(), SoundSource.AMBIENT, 2.6f, 1.4f);
        level.m_5594_(null, base, SoundEvents.f_11936_, SoundSource.AMBIENT, 2.2f, 0.8f);
        level.m_5594_(null, base, SoundEvents.f_12030_, SoundSource.AMBIENT, 1.6f, 1.0f);
    }

    /**
     * Picks a chunk 2 to 5 chunks away on each axis, each direction signed at random, and removes
     * about 75% of its non-air blocks across the whole height range.
     */
    private static void destroyRandomChunk(ServerLevel level, ServerPlayer player) {
        BlockPos playerPos = player.m_20183_();
        int offsetX = level.f_46441_.m_188503_(4) + 2;
        int offsetZ = level.f_46441_.m_188503_(4) + 2;

        if (level.f_46441_.m_188499_()) offsetX = -offsetX;
        if (level.f_46441_.m_188499_()) offsetZ = -offsetZ;

        // >> 4 turns a block coordinate into a chunk coordinate, rounding down for negatives, and
        // << 4 turns it back into the chunk's first block. Example: player x 37 gives chunk 2; an
        // offset of -3 gives chunk -1, whose blocks start at x -16.
        int chunkX = (playerPos.m_123341_() >> 4) + offsetX;
        int chunkZ = (playerPos.m_123343_() >> 4) + offsetZ;

        // center is used only for the sounds and the closing particle burst; its Y of 80 is fixed
        // whatever the terrain.
        BlockPos center = new BlockPos(chunkX << 4, 80, chunkZ << 4);

        level.m_5594_(null, center, SoundEvents.f_12442_, SoundSource.AMBIENT, 4.0f, 0.8f);
        level.m_5594_(null, center, SoundEvents.f_11993_, SoundSource.AMBIENT, 3.0f, 0.6f);
        level.m_5594_(null, center, SoundEvents.f_11689_.get(), SoundSource.AMBIENT, 2.5f, 0.5f);

        // Remove most non-air blocks in the whole chunk column
        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                for (int y = level.m_141937_(); y < level.m_151558_(); y++) {
                    BlockPos pos = new BlockPos((chunkX << 4) + x, y, (chunkZ << 4) + z);
                    BlockState state = level.m_8055_(pos);
                    // Each non-air block gets its own 75% roll and a particle when removed; one
                    // call visits 16 by 16 columns over the full height between m_141937_() and
                    // m_151558_().
                    if (!state.m_60795_() && level.f_46441_.m_188501_() < 0.75f) {
                        level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
                        level.m_8767_(ParticleTypes.f_123759_,
                                pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5,
                                0, 0, 0.3, 0, 1.0);
                    }
                }
            }
        }

        for (int i = 0; i < 300; i++) {
            level.m_8767_(ParticleTypes.f_123762_,
                    center.m_123341_() + level.f_46441_.m_188583_() * 8,
                    center.m_123342_() + level.f_46441_.m_188583_() * 64,
                    center.m_123343_() + level.f_46441_.m_188583_() * 8,
                    0, 0, 0.4, 0, 1.0);
        }
    }

    /**
     * Collects every slot of the player's Inventory, shuffles the list with Collections.shuffle's
     * own random source and writes it back, so the same stacks land in random slots and none are
     * gained or lost.
     */
    private static void possessedInventory(ServerPlayer player, ServerLevel level) {
        Inventory inv = player.m_150109_();
        List<ItemStack> items = new ArrayList<>();

        for (int i = 0; i < inv.m_6643_(); i++) {
            items.add(inv.m_8020_(i));
        }

        Collections.shuffle(items);

        for (int i = 0; i < inv.m_6643_(); i++) {
            inv.m_6836_(i, items.get(i));
        }

        level.m_5594_(null, player.m_20183_(), SoundEvents.f_12019_, SoundSource.PLAYERS, 1.0f, 0.5f);
    }

    private static void screenConfusion(ServerPlayer player, ServerLevel level) {
        player.m_7292_(new MobEffectInstance(MobEffects.f_19604_, 100, 3));
        player.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 60, 1));
        level.m_5594_(null, player.m_20183_(), SoundEvents.f_11983_, SoundSource.AMBIENT, 2.0f, 0.8f);
    }

    private static void ghostWhispers(ServerPlayer player, ServerLevel level) {
        level.m_5594_(null, player.m_20183_(), SoundEvents.f_11689_.get(), SoundSource.AMBIENT, 1.5f, 0.4f);
    }

    /**
     * Up to three ArmorStand entities, each at its own getNearbyPos pick within 12 blocks across
     * and 3 up or down, carry the player's name through m_6593_; a failed pick only drops that one
     * stand.
     */
    private static void playerClones(ServerPlayer player, ServerLevel level) {
        for (int i = 0; i < 3; i++) {
            BlockPos clonePos = getNearbyPos(player.m_20183_(), level, 12, 3);
            if (clonePos != null) {
                ArmorStand clone = new ArmorStand(level, clonePos.m_123341_() + 0.5, clonePos.m_123342_(), clonePos.m_123343_() + 0.5);
                clone.m_6842_(true);
                clone.m_6593_(player.m_7755_());
                clone.m_20340_(true);
                clone.m_20242_(true);
                level.m_7967_(clone);
            }
        }
    }

    /**
     * Adds an effect at amplifier 8 for 60 ticks and 100 particles starting about 10 blocks above
     * the player, offsets scaled by 5.
     */
    private static void invertedGravity(ServerPlayer player, ServerLevel level) {
        player.m_7292_(new MobEffectInstance(MobEffects.f_19620_, 60, 8));
        level.m_5594_(null, player.m_20183_(), SoundEvents.f_12232_, SoundSource.AMBIENT, 2.0f, 0.8f);

        for (int i = 0; i < 100; i++) {
            level.m_8767_(ParticleTypes.f_123759_,
                    player.m_20185_() + level.f_46441_.m_188583_() * 5,
                    player.m_20186_() + 10 + level.f_46441_.m_188583_() * 5,
                    player.m_20189_() + level.f_46441_.m_188583_() * 5,
                    0, 0, -0.2, 0, 1.0);
        }
    }

    /**
     * Up to 20 tries, each placing Blocks.f_50174_ at a fresh empty spot within 12 blocks across
     * and 4 up or down with a sound; failed picks are skipped, so fewer may appear.
     */
    private static void eyesOnWalls(ServerPlayer player, ServerLevel level) {
        for (int i = 0; i < 20; i++) {
            BlockPos pos = getNearbyPos(player.m_20183_(), level, 12, 4);
            if (pos != null) {
                level.m_7731_(pos, Blocks.f_50174_.m_49966_(), 3);
                level.m_5594_(null, pos, SoundEvents.f_11936_, SoundSource.BLOCKS, 0.8f, 1.2f);
            }
        }
    }

    /**
     * Eight plays of the same sound with pitch rising from 0.5 to 1.2 in steps of 0.1, then one
     * further sound.
     */
    private static void absoluteSilence(ServerPlayer player, ServerLevel level) {
        for (int i = 0; i < 8; i++) {
            level.m_5594_(null, player.m_20183_(), SoundEvents.f_12208_.get(), SoundSource.AMBIENT, 2.0f, 0.5f + i * 0.1f);
        }
        level.m_5594_(null, player.m_20183_(), SoundEvents.f_215762_, SoundSource.AMBIENT, 3.0f, 0.8f);
    }

    /**
     * 15 particles on a flat layer 5 blocks above the player's block, spread by random x and z
     * offsets scaled by 3.
     */
    private static void bloodDrip(ServerPlayer player, ServerLevel level) {
        BlockPos above = player.m_20183_().m_6630_(5);
        for (int i = 0; i < 15; i++) {
            level.m_8767_(ParticleTypes.f_123800_,
                    above.m_123341_() + level.f_46441_.m_188583_() * 3,
                    above.m_123342_(),
                    above.m_123343_() + level.f_46441_.m_188583_() * 3,
                    0, 0, -0.1, 0, 1.0);
        }
        level.m_5594_(null, player.m_20183_(), SoundEvents.f_12031_, SoundSource.AMBIENT, 1.0f, 0.6f);
    }

    /**
     * Up to five ArmorStand entities at separate picks within 10 blocks across and 2 up or down,
     * each with its own sound; unlike playerClones they get no name.
     */
    private static void shadowsMoving(ServerPlayer player, ServerLevel level) {
        for (int i = 0; i < 5; i++) {
            BlockPos shadowPos = getNearbyPos(player.m_20183_(), level, 10, 2);
            if (shadowPos != null) {
                ArmorStand shadow = new ArmorStand(level, shadowPos.m_123341_() + 0.5, shadowPos.m_123342_(), shadowPos.m_123343_() + 0.5);
                shadow.m_6842_(true);
                shadow.m_20242_(true);
                level.m_7967_(shadow);
                level.m_5594_(null, shadowPos, SoundEvents.f_12450_, SoundSource.AMBIENT, 0.6f, 0.8f);
            }
        }
    }

    // Picks a random loaded, empty position around the center, or null after 24 failed tries
    private static BlockPos getNearbyPos(BlockPos center, Level level, int xzRadius, int yRadius) {
        for (int i = 0; i < 24; i++) {
            // Each offset is m_188503_(2r + 1) - r, so it covers -r to r inclusive; xzRadius 10
            // gives -10 to 10. The three axes are drawn independently on every try.
            BlockPos pos = center.m_7918_(
                    level.f_46441_.m_188503_(xzRadius * 2 + 1) - xzRadius,
                    level.f_46441_.m_188503_(yRadius * 2 + 1) - yRadius,
                    level.f_46441_.m_188503_(xzRadius * 2 + 1) - xzRadius
            );
            // Both m_46749_ and m_46859_ must pass, the same pair spawnObserverNearPlayer checks;
            // after 24 misses the caller gets null, and every caller in this file checks for null
            // before using the result.
            if (level.m_46749_(pos) && level.m_46859_(pos)) return pos;
        }
        return null;
    }
}
