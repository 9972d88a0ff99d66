// Stand-in for JEI's mezz.jei.api.recipe.IFocusGroup: written for this project from what mcgun calls.
package mezz.jei.api.recipe;

/** What the player looked up (an ingredient as input or output); the stand-in shows recipes unfocused. */
public interface IFocusGroup {
}
