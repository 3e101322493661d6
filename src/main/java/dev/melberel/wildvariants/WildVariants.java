/*
 * Mod entry point. The constructor registers the variant data attachments on the mod bus,
 * registers the LOCAL config spec, and subscribes the static VariantEvents handlers and the
 * command registration listener on the game bus; id builds identifiers in this mod's namespace.
 */
package dev.melberel.wildvariants;

import com.mojang.logging.LogUtils;

import dev.melberel.wildvariants.command.VariantCommand;
import dev.melberel.wildvariants.variant.VariantEvents;
import dev.melberel.wildvariants.variant.Variants;

import net.minecraft.resources.Identifier;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.NeoForge;

import org.slf4j.Logger;

@Mod(WildVariants.MODID)
public class WildVariants {
    public static final String MODID = "wildvariants";
    public static final Logger LOGGER = LogUtils.getLogger();

    public WildVariants(IEventBus modBus, ModContainer container) {
        Variants.ATTACHMENTS.register(modBus);
        container.registerConfig(ModConfig.Type.LOCAL, Config.SPEC);
        NeoForge.EVENT_BUS.register(VariantEvents.class);
        NeoForge.EVENT_BUS.addListener(VariantCommand::register);
    }

    /**
     * For example, id("textures/a.png") yields wildvariants:textures/a.png.
     */
    public static Identifier id(String path) {
        return Identifier.fromNamespaceAndPath(MODID, path);
    }
}
