// Stand-in for Minecraft's net.minecraft.sounds.SoundSource: written for this project from what mcgun calls.
package net.minecraft.sounds;

/** The volume category of a sound. */
public enum SoundSource { MASTER, MUSIC, RECORDS, WEATHER, BLOCKS, HOSTILE, NEUTRAL, PLAYERS, AMBIENT, VOICE, UI }
