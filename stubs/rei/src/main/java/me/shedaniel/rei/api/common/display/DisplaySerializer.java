// Stand-in for REI's me.shedaniel.rei.api.common.display.DisplaySerializer: written for this project from what mcgun calls.
package me.shedaniel.rei.api.common.display;

public interface DisplaySerializer<T extends Display> {
}
