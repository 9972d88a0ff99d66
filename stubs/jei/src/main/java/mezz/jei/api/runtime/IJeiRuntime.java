// Stand-in for JEI's mezz.jei.api.runtime.IJeiRuntime: written for this project from what mcgun calls.
package mezz.jei.api.runtime;

/** JEI once the plugins are registered. */
public interface IJeiRuntime {
    IIngredientManager getIngredientManager();
}
