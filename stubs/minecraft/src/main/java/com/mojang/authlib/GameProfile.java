// Stand-in for Mojang's com.mojang.authlib.GameProfile: written for this project from what mcgun calls.
package com.mojang.authlib;

import java.util.UUID;

/** A player's account id and name. */
public record GameProfile(UUID id, String name) {
}
