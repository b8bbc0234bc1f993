// Stand-in for Forge's RegisterCommandsEvent: the server's command dispatcher, posted at start.
package net.minecraftforge.event;

import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.commands.CommandSourceStack;

public final class RegisterCommandsEvent {
    private final CommandDispatcher<CommandSourceStack> dispatcher;

    public RegisterCommandsEvent(CommandDispatcher<CommandSourceStack> dispatcher) { this.dispatcher = dispatcher; }

    public CommandDispatcher<CommandSourceStack> getDispatcher() { return dispatcher; }
}
