// Stand-in for authlib's player profile; the stand-in game has no players.
package com.mojang.authlib;

/**
 * Empty, unlike authlib's, which holds an id and a name.
 */
public final class GameProfile {
}
