// Stand-in for JEI's mezz.jei.api.helpers.IJeiHelpers: written for this project from what mcgun calls.
package mezz.jei.api.helpers;

public interface IJeiHelpers {
    IGuiHelper getGuiHelper();
}
