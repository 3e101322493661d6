// Stand-in for the game's spawn reasons.
package net.minecraft.world.entity;

public enum EntitySpawnReason {
    NATURAL, BREEDING, COMMAND, LOAD, BUCKET, CONVERSION, TRIGGERED
}
