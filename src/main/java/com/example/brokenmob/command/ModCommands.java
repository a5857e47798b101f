/*
 * Registers the /goldencross command on the game event bus. It needs permission level 2 and forces
 * GoldenCrossEvent in the source's level. It prints to stdout once when registered and again on
 * each run.
 */
package com.example.brokenmob.command;

import com.example.brokenmob.event.GoldenCrossEvent;

import net.minecraft.commands.Commands;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class ModCommands {

    @SubscribeEvent
    public static void register(RegisterCommandsEvent event) {
        System.out.println("MOD COMMANDS REGISTRADO");
        event.getDispatcher().register(
                Commands.m_82127_("goldencross")
                        .requires(cs -> cs.m_6761_(2))
                        .executes(ctx -> {
                            System.out.println("COMANDO EXECUTADO");
                            GoldenCrossEvent.forceTrigger(ctx.getSource().m_81372_());
                            // Returning 1 tells Brigadier the command succeeded once.
                            return 1;
                        })
        );
    }
}
