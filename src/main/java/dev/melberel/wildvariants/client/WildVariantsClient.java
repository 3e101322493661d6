/*
 * Client-only setup, subscribed to the mod's client events. It registers a render-state modifier
 * so VariantRenderData::extract can fill render state for entity renderers, and it swaps the ender
 * dragon's renderer for VariantDragonRenderer. Whenever renderers are built, addLayers first
 * empties the FeatureModels and SkinTextures caches, because both are keyed by model instances
 * that are about to be replaced. It then attaches one VariantLayer to each LivingEntityRenderer
 * and logs how many it attached.
 */
package dev.melberel.wildvariants.client;

import com.google.common.reflect.TypeToken;

import dev.melberel.wildvariants.WildVariants;
import dev.melberel.wildvariants.client.render.FeatureModels;
import dev.melberel.wildvariants.client.render.SkinTextures;
import dev.melberel.wildvariants.client.render.VariantDragonRenderer;
import dev.melberel.wildvariants.client.render.VariantLayer;
import dev.melberel.wildvariants.client.render.VariantRenderData;

import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EntityTypes;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.renderstate.RegisterRenderStateModifiersEvent;

@Mod(value = WildVariants.MODID, dist = Dist.CLIENT)
@EventBusSubscriber(modid = WildVariants.MODID, value = Dist.CLIENT)
public final class WildVariantsClient {
    @SubscribeEvent
    static void registerRenderStateModifiers(RegisterRenderStateModifiersEvent event) {
        // The type token names the most general renderer and state types, EntityRenderer<Entity,
        // EntityRenderState>, as the target of the modifier.
        event.registerEntityModifier(new TypeToken<EntityRenderer<Entity, EntityRenderState>>() {},
                VariantRenderData::extract);
    }

    @SubscribeEvent
    static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // The ender dragon is the only entity type given a replacement renderer here.
        event.registerEntityRenderer(EntityTypes.ENDER_DRAGON, VariantDragonRenderer::new);
    }

    /** Gives every living-mob renderer (vanilla and modded alike) our variant feature layer. */
    @SubscribeEvent
    static void addLayers(EntityRenderersEvent.AddLayers event) {
        // Drop geometry and skins cached for the previous renderers' models.
        FeatureModels.clear();
        SkinTextures.clear();

        // Counts only the renderers that actually received a layer; the number goes into the log
        // line below.
        int added = 0;
        for (EntityType<?> type : event.getEntityTypes()) {
            // getRenderer can return a renderer that is not a LivingEntityRenderer; the instanceof
            // test skips those and also rejects null.
            EntityRenderer<?, ?> renderer = event.getRenderer(type);
            if (renderer instanceof LivingEntityRenderer living) {
                living.addLayer(new VariantLayer<>(living));
                added++;
            }
        }
        WildVariants.LOGGER.info("Added variant layers to {} mob renderers", added);
    }
}
