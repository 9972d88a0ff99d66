// Stand-in for JEI's mezz.jei.api.recipe.transfer.IRecipeTransferHandlerHelper: written for this project from what mcgun calls.
package mezz.jei.api.recipe.transfer;

import net.minecraft.network.chat.Component;

public interface IRecipeTransferHandlerHelper {
    /** A USER_FACING error whose tooltip is the message. */
    IRecipeTransferError createUserErrorWithTooltip(Component message);
}
