// Stand-in for Minecraft's CommandSourceStack: who runs a command, where, with which permission.
package net.minecraft.commands;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;

public class CommandSourceStack {
    private final Entity entity;
    private final ServerLevel level;
    private final int permission;

    public CommandSourceStack(Entity entity, ServerLevel level, int permission) {
        this.entity = entity;
        this.level = level;
        this.permission = permission;
    }

    public boolean m_6761_(int level) { return permission >= level; }

    public ServerLevel m_81372_() { return level; }

    public Entity m_81373_() { return entity; }
}
