// Stand-in for JEI's mezz.jei.api.gui.drawable.IDrawableBuilder: written for this project from what mcgun calls.
package mezz.jei.api.gui.drawable;

/** A texture region being described; the texture is 256 x 256 unless set. */
public interface IDrawableBuilder {
    IDrawableBuilder setTextureSize(int width, int height);

    /** One full cycle every ticksPerCycle ticks. */
    IDrawableAnimated buildAnimated(int ticksPerCycle, IDrawableAnimated.StartDirection startDirection, boolean inverted);
}
