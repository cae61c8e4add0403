// Stand-in for Mixin's config registry and HEAD injector: rather than rewriting bytecode, a
// stand-in target method, found by name, asks here for its handlers to run first.
package org.spongepowered.asm.mixin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

public final class Mixins {
    // Keyed by "target class.method name"; a set, so a config registered again adds nothing.
    private static final Map<String, Set<Method>> HEAD = new HashMap<>();

    private Mixins() {
    }

    public static void addConfiguration(String config) {
        try (Reader reader = new InputStreamReader(Mixins.class.getResourceAsStream("/" + config), StandardCharsets.UTF_8)) {
            JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
            // Only "client" is read; Mixin also applies the "mixins" and "server" lists.
            for (JsonElement name : json.getAsJsonArray("client")) {
                Class<?> mixin = Class.forName(json.get("package").getAsString() + "." + name.getAsString());
                for (Method method : mixin.getDeclaredMethods()) {
                    Inject inject = method.getAnnotation(Inject.class);
                    if (inject != null && "HEAD".equals(inject.at().value())) {
                        method.setAccessible(true);
                        String target = mixin.getAnnotation(Mixin.class).value()[0].getName() + "." + inject.method().replaceAll("\\(.*", "");
                        HEAD.computeIfAbsent(target, key -> new LinkedHashSet<>()).add(method);
                    }
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("Cannot load mixins config " + config, e);
        }
    }

    /**
     * Calls the target method's HEAD handlers with its arguments and a CallbackInfo; true when one
     * cancels, and the target method then returns.
     */
    public static boolean cancelledAtHead(Class<?> target, String method, Object... args) {
        CallbackInfo callbackInfo = new CallbackInfo();
        Object[] handlerArgs = Arrays.copyOf(args, args.length + 1);
        handlerArgs[args.length] = callbackInfo;
        for (Method handler : HEAD.getOrDefault(target.getName() + "." + method, Set.of())) {
            try {
                // A fresh mixin instance per call; Mixin runs handlers on the target object.
                handler.invoke(handler.getDeclaringClass().getDeclaredConstructor().newInstance(), handlerArgs);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            if (callbackInfo.isCancelled()) {
                return true;
            }
        }
        return false;
    }
}
