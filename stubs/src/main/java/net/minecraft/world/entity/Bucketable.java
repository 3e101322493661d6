// Stand-in for the game's Bucketable: a mob that can be carried in a bucket; its data is written to
// the bucket's BUCKET_ENTITY_DATA and read back when it is let out. Mixins on these two methods run
// at their end, as the Mixin framework would apply them.
package net.minecraft.world.entity;

import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.neoforged.fml.loading.Mixins;

public interface Bucketable {
    static void saveDefaultDataToBucketTag(Mob mob, ItemStack bucket) {
        CustomData.update(DataComponents.BUCKET_ENTITY_DATA, bucket, tag -> {
            if (mob.getCustomName() != null) {
                tag.put("CustomName", mob.getCustomName().getString());
            }
            if (mob.isNoAi()) {
                tag.putInt("NoAI", 1);
            }
            tag.put("Health", (double) mob.getHealth());
        });
        Mixins.tail(Bucketable.class, "saveDefaultDataToBucketTag", mob, bucket);
    }

    static void loadDefaultDataFromBucketTag(Mob mob, CompoundTag tag) {
        tag.getString("CustomName").ifPresent(name -> mob.setCustomName(net.minecraft.network.chat.Component.literal(name)));
        if (tag.contains("NoAI")) {
            mob.setNoAi(tag.getIntOr("NoAI", 0) != 0);
        }
        if (tag.contains("Health")) {
            mob.setHealth((float) tag.getDoubleOr("Health", mob.getHealth()));
        }
        Mixins.tail(Bucketable.class, "loadDefaultDataFromBucketTag", mob, tag);
    }
}
