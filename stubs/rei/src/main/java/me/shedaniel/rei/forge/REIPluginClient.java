// Stand-in for REI's me.shedaniel.rei.forge.REIPluginClient: written for this project from what mcgun calls.
package me.shedaniel.rei.forge;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks a client plugin for REI on NeoForge; REI finds it in the loader's scan data. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface REIPluginClient {
}
