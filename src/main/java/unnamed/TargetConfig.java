/*
 * Config interface that adds a target name and a target class, stored under the option keys
 * camerax.core.target.name and camerax.core.target.class. It also declares a builder interface for
 * setting both. The retrieve methods are nullable and take a fallback argument, while the get
 * methods are marked non-null.
 */
package unnamed;

import androidx.annotation.Nullable;

import androidx.annotation.RestrictTo;
import androidx.camera.core.impl.Config;

public interface TargetConfig<T> extends ExtendedConfig {

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    @NonNullValue
    Config.Option<String> OPTION_TARGET_NAME =
            Config.Option.create("camerax.core.target.name", String.class);

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    @NonNullValue
    Config.Option<Class<?>> OPTION_TARGET_CLASS =
            Config.Option.create("camerax.core.target.class", Class.class);

    // 设置目标名称与目标类的构建接口
    interface TargetBuilder<T, B> {
        /**
         * Both setters return the builder type B, so calls can be chained.
         */
        @NonNullValue
        B setTargetClass(@NonNullValue Class<T> targetClass);

        @NonNullValue
        B setTargetName(@NonNullValue String targetName);
    }

    @Nullable
    String retrieveTargetName(@Nullable String valueIfMissing);

    @NonNullValue
    String getTargetName();

    @Nullable
    Class<T> retrieveTargetClass(@Nullable Class<T> valueIfMissing);

    @NonNullValue
    Class<T> getTargetClass();
}
