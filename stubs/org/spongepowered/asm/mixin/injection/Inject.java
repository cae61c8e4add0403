// Stand-in for Mixin's @Inject: the target method and where in it the handler runs.
package org.spongepowered.asm.mixin.injection;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Inject {
    String method();

    At at();

    boolean cancellable() default false;
}
