// Stand-in for REI's me.shedaniel.rei.api.client.gui.Renderer: written for this project from what mcgun calls.
package me.shedaniel.rei.api.client.gui;

/** Anything REI draws in a box (entries, category icons). */
public interface Renderer {
}
