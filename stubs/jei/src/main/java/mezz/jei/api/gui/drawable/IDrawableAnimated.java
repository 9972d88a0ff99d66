// Stand-in for JEI's mezz.jei.api.gui.drawable.IDrawableAnimated: written for this project from what mcgun calls.
package mezz.jei.api.gui.drawable;

/** A texture region that is shown in part, the part changing with the game time. */
public interface IDrawableAnimated extends IDrawable {
    /** The edge where the moving border starts: the part grows from it, or (inverted) is eaten from it. */
    enum StartDirection {
        TOP, LEFT
    }
}
