package de.elneren.mcgun.item.custom;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;

import org.jspecify.annotations.Nullable;

/** The guide book: using it opens the guide screen on the client. */
public class GuideBookItem extends Item {
    /**
     * Opens the guide screen. Set by McGunClient, so it stays null on a dedicated server, where
     * nothing is opened.
     */
    public static @Nullable Runnable clientOpener;

    public GuideBookItem(Properties properties) {
        super(properties.stacksTo(1));
    }

    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        if (level.isClientSide() && clientOpener != null) {
            clientOpener.run();
        }
        return InteractionResult.SUCCESS;
    }
}
