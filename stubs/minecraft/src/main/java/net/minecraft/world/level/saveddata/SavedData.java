// Stand-in for Minecraft's net.minecraft.world.level.saveddata.SavedData: written for this project from what mcgun calls.
package net.minecraft.world.level.saveddata;

/** Data a level keeps on disk; setDirty marks it for the next save. */
public abstract class SavedData {
    private boolean dirty;

    public void setDirty() {
        setDirty(true);
    }

    public void setDirty(boolean dirty) {
        this.dirty = dirty;
    }

    public boolean isDirty() {
        return dirty;
    }
}
