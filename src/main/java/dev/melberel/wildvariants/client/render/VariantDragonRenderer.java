package dev.melberel.wildvariants.client.render;

import com.mojang.blaze3d.vertex.PoseStack;

import dev.melberel.wildvariants.variant.MobVariant;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import net.minecraft.client.model.monster.dragon.EnderDragonModel;
import net.minecraft.client.renderer.OrderedSubmitNodeCollector;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.EnderDragonRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.state.EnderDragonRenderState;
import net.minecraft.client.renderer.state.level.CameraRenderState;

/**
 * The Ender Dragon has its own renderer rather than a LivingEntityRenderer, so the generic
 * {@link VariantLayer} cannot decorate it. This repaints its textures and draws the variant's
 * features alongside the body, without re-implementing the dragon's rendering.
 */
public final class VariantDragonRenderer extends EnderDragonRenderer {
    public VariantDragonRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public void submit(EnderDragonRenderState state, PoseStack poseStack,
                       SubmitNodeCollector collector, CameraRenderState camera) {
        MobVariant variant = VariantRenderData.get(state);
        // Without a variant, or when invisible, the dragon draws through the plain collector.
        if (variant == null || state.isInvisible) {
            super.submit(state, poseStack, collector, camera);
            return;
        }
        // Set once the features are drawn, so they go out with the first body submit only.
        final boolean[] done = {false};
        // Set before super.submit so swaps see the variant. The finally block keeps the
        // thread-local from outliving the call when it throws.
        SkinTextures.begin(variant);
        try {
            super.submit(state, poseStack,
                    wrap(collector, SubmitNodeCollector.class, state, variant, done), camera);
        } finally {
            SkinTextures.end();
        }
    }

    /**
     * Wrap a collector so its textures are repainted and the variant's features are submitted,
     * with the body's pose stack and overlay, just before the first dragon model submit. Ordered
     * collectors handed out by order() are wrapped too.
     */
    private static <T> T wrap(T target, Class<T> type, EnderDragonRenderState state,
                              MobVariant variant, boolean[] done) {
        InvocationHandler handler = (proxy, method, args) -> {
            // Expects the model at index 0, the pose stack at 2 and the overlay at 5. Features go
            // out before the body call is forwarded, under the pose as it stands then.
            if (method.getName().equals("submitModel") && args != null && args.length > 6
                    && args[0] instanceof EnderDragonModel model && !done[0]
                    && args[2] instanceof PoseStack pose
                    && args[5] instanceof Integer overlay) {
                done[0] = true;
                // Submitted to the raw target, not the proxy, so these calls skip texture swapping
                // and this handler.
                VariantLayer.submitFeatures(model, variant, state, pose,
                        (OrderedSubmitNodeCollector) target, state.lightCoords, overlay);
            }
            Object result = invoke(method, target, SkinTextures.swapArgs(args));
            // Matched by method name here, not by return type as SkinTextures does. Every ordered
            // collector shares the same done flag.
            if (method.getName().equals("order") && result instanceof OrderedSubmitNodeCollector ordered) {
                return wrap(ordered, OrderedSubmitNodeCollector.class, state, variant, done);
            }
            return result;
        };
        // Unlike SkinTextures, equals, hashCode and toString are forwarded to the target too.
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, handler));
    }

    private static Object invoke(Method method, Object target, Object[] args) throws Throwable {
        try {
            return method.invoke(target, args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }
}
