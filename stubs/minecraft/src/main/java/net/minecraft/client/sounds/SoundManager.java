// Stand-in for Minecraft's net.minecraft.client.sounds.SoundManager: written for this project from what mcgun calls.
package net.minecraft.client.sounds;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.sounds.SoundEvent;

/** Plays the client's interface sounds; here they are recorded in order. */
public class SoundManager {
    private final List<SoundEvent> played = new ArrayList<>();

    public void play(SoundEvent sound) {
        played.add(sound);
    }

    public List<SoundEvent> getPlayed() {
        return played;
    }
}
