// Stand-in for the game's LivingEntity: an entity with attributes, health, a body and head
// rotation and an age (negative while a baby).
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

import org.jspecify.annotations.Nullable;

public class LivingEntity extends Entity {
    /**
     * Only these three attributes exist. The game gives living entities many more, and it throws
     * IllegalArgumentException when asked for the value of one they lack, where getAttributeValue
     * here fails with a NullPointerException.
     */
    private static final List<Holder<Attribute>> ATTRIBUTES =
            List.of(Attributes.MAX_HEALTH, Attributes.MOVEMENT_SPEED, Attributes.SCALE);

    private final Map<Holder<Attribute>, AttributeInstance> attributes = new HashMap<>();
    private float health;
    private int age;
    public float yBodyRot;
    public float yHeadRot;

    public LivingEntity(EntityType<?> type, Level level) {
        super(type, level);
        attributes.put(Attributes.MAX_HEALTH, new AttributeInstance(type.getMaxHealth()));
        attributes.put(Attributes.MOVEMENT_SPEED, new AttributeInstance(type.getSpeed()));
        attributes.put(Attributes.SCALE, new AttributeInstance(1.0));
        health = getMaxHealth();
    }

    public @Nullable AttributeInstance getAttribute(Holder<Attribute> attribute) {
        return attributes.get(attribute);
    }

    public double getAttributeValue(Holder<Attribute> attribute) {
        return attributes.get(attribute).getValue();
    }

    public float getMaxHealth() {
        return (float) getAttributeValue(Attributes.MAX_HEALTH);
    }

    public float getHealth() {
        return health;
    }

    public void setHealth(float health) {
        this.health = Mth.clamp(health, 0f, getMaxHealth());
    }

    public float getSpeed() {
        return (float) getAttributeValue(Attributes.MOVEMENT_SPEED);
    }

    @Override
    public float getScale() {
        return (float) getAttributeValue(Attributes.SCALE);
    }

    /**
     * Every living entity keeps an age here. In the game, LivingEntity.isBaby returns false, and
     * only ageable mobs track an age.
     */
    public boolean isBaby() {
        return age < 0;
    }

    public void setBaby(boolean baby) {
        age = baby ? -24000 : 0;
    }

    public void setYHeadRot(float yHeadRot) {
        this.yHeadRot = yHeadRot;
    }

    /** Health runs out: the entity dies and leaves the level. */
    @Override
    public void kill(ServerLevel level) {
        health = 0f;
        die(level);
        discard();
    }

    /** Called as the entity dies, before it is removed. */
    protected void die(ServerLevel level) {
    }

    @Override
    public CompoundTag save() {
        CompoundTag tag = super.save();
        tag.put("Health", (double) health);
        tag.put("Age", age);
        List<Object> saved = new ArrayList<>();
        for (Holder<Attribute> holder : ATTRIBUTES) {
            AttributeInstance instance = attributes.get(holder);
            CompoundTag entry = new CompoundTag();
            entry.put("id", holder.key().identifier().toString());
            entry.put("base", instance.getBaseValue());
            List<Object> modifiers = new ArrayList<>();
            for (AttributeModifier m : instance.modifiers().values()) {
                CompoundTag mod = new CompoundTag();
                mod.put("id", m.id().toString());
                mod.put("amount", m.amount());
                // The operation is written as its enum constant name, not the game's lower-case
                // serialized name.
                mod.put("operation", m.operation().name());
                modifiers.add(mod);
            }
            entry.put("modifiers", modifiers);
            saved.add(entry);
        }
        tag.put("attributes", saved);
        return tag;
    }

    @Override
    public void load(CompoundTag tag) {
        super.load(tag);
        for (Object o : tag.getListOrEmpty("attributes")) {
            CompoundTag entry = (CompoundTag) o;
            Identifier id = Identifier.parse(entry.getString("id").orElseThrow());
            for (Holder<Attribute> holder : ATTRIBUTES) {
                if (holder.is(id)) {
                    AttributeInstance instance = attributes.get(holder);
                    instance.setBaseValue(entry.getDoubleOr("base", instance.getBaseValue()));
                    for (Object m : entry.getListOrEmpty("modifiers")) {
                        CompoundTag mod = (CompoundTag) m;
                        instance.removeModifier(Identifier.parse(mod.getString("id").orElseThrow()));
                        instance.addPermanentModifier(new AttributeModifier(
                                Identifier.parse(mod.getString("id").orElseThrow()), mod.getDoubleOr("amount", 0),
                                AttributeModifier.Operation.valueOf(mod.getString("operation").orElseThrow())));
                    }
                }
            }
        }
        age = tag.getIntOr("Age", age);
        setHealth((float) tag.getDoubleOr("Health", getMaxHealth()));
    }
}
