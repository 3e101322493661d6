// Stand-in for NeoForge's attachment holder: the data attached to an entity, saved with it.
package net.neoforged.neoforge.attachment;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.Identifier;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

import org.jspecify.annotations.Nullable;

public abstract class AttachmentHolder {
    private final Map<AttachmentType<?>, Object> attachments = new LinkedHashMap<>();

    public boolean hasData(Supplier<? extends AttachmentType<?>> type) {
        return attachments.containsKey(type.get());
    }

    @SuppressWarnings("unchecked")
    public <T> @Nullable T getExistingDataOrNull(Supplier<AttachmentType<T>> type) {
        return (T) attachments.get(type.get());
    }

    public <T> void setData(Supplier<AttachmentType<T>> type, T value) {
        attachments.put(type.get(), value);
    }

    /** Writes every attachment under its registry id. */
    @SuppressWarnings("unchecked")
    protected CompoundTag saveAttachments() {
        CompoundTag tag = new CompoundTag();
        attachments.forEach((type, value) -> tag.put(NeoForgeRegistries.ATTACHMENT_TYPES.getKey(type).toString(),
                ((AttachmentType<Object>) type).codec().encode(value)));
        return tag;
    }

    @SuppressWarnings("unchecked")
    protected void loadAttachments(CompoundTag tag) {
        for (String key : tag.keySet()) {
            // An id with no registered type is not skipped here, whereas NeoForge logs such an
            // entry and drops it.
            AttachmentType<Object> type = (AttachmentType<Object>) NeoForgeRegistries.ATTACHMENT_TYPES
                    .getValue(Identifier.parse(key));
            attachments.put(type, type.codec().decode(tag.getCompound(key).orElseThrow()));
        }
    }
}
