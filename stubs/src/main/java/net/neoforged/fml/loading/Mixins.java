// Stand-in for the Mixin framework's work at load time: reads a mod's mixin config and the
// annotations of its mixin classes, and runs their injectors where the game's methods call in here.
// An @Inject at TAIL runs after the target's body; an @ModifyVariable (argsOnly) at HEAD replaces the
// argument before the body; a @WrapMethod runs in place of the body, which it calls through its
// Operation. Handlers of instance methods run on an instance of their mixin class (made with its
// no-argument constructor), so they cannot reach the target's own members through this.
package net.neoforged.fml.loading;

import com.google.common.base.Throwables;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.llamalad7.mixinextras.injector.wrapmethod.WrapMethod;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.objectweb.asm.AnnotationVisitor;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.Type;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

public final class Mixins {
    private record Key(Class<?> target, String method, String at) {}

    private static final Map<Key, List<Method>> HANDLERS = new ConcurrentHashMap<>();
    private static final Map<Class<?>, Object> INSTANCES = new ConcurrentHashMap<>();

    private Mixins() {
    }

    /** Applies the mixins a config lists, common and client ones. */
    public static void load(ClassLoader loader, String config) throws Exception {
        JsonObject json;
        try (InputStream in = loader.getResourceAsStream(config)) {
            if (in == null) {
                throw new IllegalStateException("Mixin config " + config + " not found");
            }
            json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        String pkg = json.get("package").getAsString();
        List<String> names = new ArrayList<>();
        for (String section : List.of("mixins", "client")) {
            JsonArray list = json.getAsJsonArray(section);
            if (list != null) {
                list.forEach(e -> names.add(e.getAsString()));
            }
        }
        for (String name : names) {
            apply(Class.forName(pkg + "." + name, true, loader));
        }
    }

    private static void apply(Class<?> mixin) throws Exception {
        for (Class<?> target : targets(mixin)) {
            for (Method handler : mixin.getDeclaredMethods()) {
                handler.setAccessible(true);
                Inject inject = handler.getAnnotation(Inject.class);
                if (inject != null) {
                    for (String method : inject.method()) {
                        register(new Key(target, method, inject.at()[0].value()), handler, inject.require() != 0);
                    }
                }
                WrapMethod wrap = handler.getAnnotation(WrapMethod.class);
                if (wrap != null) {
                    for (String method : wrap.method()) {
                        register(new Key(target, method, "WRAP"), handler, wrap.require() != 0);
                    }
                }
                ModifyVariable modify = handler.getAnnotation(ModifyVariable.class);
                if (modify != null) {
                    for (String method : modify.method()) {
                        register(new Key(target, method, modify.at().value()), handler, modify.require() != 0);
                    }
                }
            }
        }
    }

    /** The classes a mixin's @Mixin names; the annotation is kept in the class file only. */
    private static List<Class<?>> targets(Class<?> mixin) throws Exception {
        List<Class<?>> targets = new ArrayList<>();
        List<String> names = new ArrayList<>();
        try (InputStream in = mixin.getClassLoader().getResourceAsStream(mixin.getName().replace('.', '/') + ".class")) {
            new ClassReader(in).accept(new ClassVisitor(Opcodes.ASM9) {
                @Override
                public AnnotationVisitor visitAnnotation(String descriptor, boolean visible) {
                    if (!descriptor.equals("Lorg/spongepowered/asm/mixin/Mixin;")) {
                        return null;
                    }
                    return new AnnotationVisitor(Opcodes.ASM9) {
                        @Override
                        public AnnotationVisitor visitArray(String name) {
                            return name.equals("value") ? this : null;
                        }

                        @Override
                        public void visit(String name, Object value) {
                            names.add(((Type) value).getClassName());
                        }
                    };
                }
            }, ClassReader.SKIP_CODE);
        }
        for (String name : names) {
            targets.add(Class.forName(name, true, mixin.getClassLoader()));
        }
        return targets;
    }

    private static void register(Key key, Method handler, boolean required) {
        boolean exists = false;
        for (Method m : key.target().getDeclaredMethods()) {
            exists |= m.getName().equals(key.method());
        }
        if (!exists) {
            if (required) {
                throw new IllegalStateException("Mixin target " + key.target().getName() + "." + key.method() + " not found");
            }
            return;
        }
        HANDLERS.computeIfAbsent(key, k -> new ArrayList<>()).add(handler);
    }

    /** Runs the TAIL injectors of a target method with its arguments. */
    public static void tail(Class<?> target, String method, Object... args) {
        for (Method handler : HANDLERS.getOrDefault(new Key(target, method, "TAIL"), List.of())) {
            Object[] withInfo = java.util.Arrays.copyOf(args, args.length + 1);
            withInfo[args.length] = new CallbackInfo(method, false);
            invoke(handler, withInfo);
        }
    }

    /** Passes an argument through the HEAD variable modifiers of a target method. */
    @SuppressWarnings("unchecked")
    public static <T> T modifyArg(Class<?> target, String method, T value) {
        for (Method handler : HANDLERS.getOrDefault(new Key(target, method, "HEAD"), List.of())) {
            value = (T) invoke(handler, value);
        }
        return value;
    }

    /**
     * Runs a target method's body through its WrapMethod handlers, the one applied last outermost;
     * body is the method's own code and args its arguments.
     */
    public static Object wrapMethod(Class<?> target, String method, Operation<?> body, Object... args) {
        Operation<?> call = body;
        for (Method handler : HANDLERS.getOrDefault(new Key(target, method, "WRAP"), List.of())) {
            Operation<?> inner = call;
            call = a -> {
                Object[] withOriginal = Arrays.copyOf(a, a.length + 1);
                withOriginal[a.length] = inner;
                return invoke(handler, withOriginal);
            };
        }
        return call.call(args);
    }

    private static Object invoke(Method handler, Object... args) {
        try {
            Object self = Modifier.isStatic(handler.getModifiers()) ? null : INSTANCES.computeIfAbsent(
                    handler.getDeclaringClass(), Mixins::instance);
            return handler.invoke(self, args);
        } catch (ReflectiveOperationException e) {
            // What the handler throws reaches the target's caller as it is, as with the woven code.
            Throwable cause = e.getCause() != null ? e.getCause() : e;
            Throwables.throwIfUnchecked(cause);
            throw new IllegalStateException("Mixin handler " + handler + " failed", cause);
        }
    }

    private static Object instance(Class<?> mixin) {
        try {
            var constructor = mixin.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Mixin " + mixin.getName() + " cannot be made", e);
        }
    }
}
