package dev.melberel.wildvariants.mixin;

import dev.melberel.wildvariants.variant.Variants;

import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Bucketable;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Persists a mob variant through the bucket: the variant index is written
 * into the bucket's entity data (save) and restored onto the spawned mob
 * (load) under the {@code wildvariants:variant} key.
 */
@Mixin(Bucketable.class)
public interface BucketableMixin {
    /**
     * Runs after the game has written its own bucket data, so the variant key is added to that tag
     * instead of being replaced by it.
     */
    @Inject(method = "saveDefaultDataToBucketTag", at = @At("TAIL"))
    private static void wildvariants$save(Mob mob, ItemStack bucket, CallbackInfo ci) {
        // Mobs whose variant was never rolled write no key, so the bucket carries plain game data
        // only.
        if (Variants.isRolled(mob)) {
            int index = Variants.index(mob);
            CustomData.update(DataComponents.BUCKET_ENTITY_DATA, bucket, tag -> tag.putInt("wildvariants:variant", index));
        }
    }

    @Inject(method = "loadDefaultDataFromBucketTag", at = @At("TAIL"))
    private static void wildvariants$load(Mob mob, CompoundTag tag, CallbackInfo ci) {
        // Buckets without the key leave the released mob exactly as the game loaded it.
        if (tag.contains("wildvariants:variant")) {
            Variants.set(mob, tag.getIntOr("wildvariants:variant", 0), false);
        }
    }
}
