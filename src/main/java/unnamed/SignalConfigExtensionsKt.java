/*
 * Static helpers that read the OPTION_SIGNAL option from a SignalConfig, either directly or with a
 * fallback value given by the caller.
 */
package unnamed;

import androidx.annotation.Nullable;

import androidx.annotation.NonNull;

public final class SignalConfigExtensionsKt {
    @NonNull
    public static UseCase.Signal getSignal(SignalConfig config) {
        return config.retrieveOption(SignalConfig.OPTION_SIGNAL);
    }

    @Nullable
    public static UseCase.Signal getSignalOrDefault(SignalConfig config, UseCase.Signal value) {
        return config.retrieveOptionOrDefault(SignalConfig.OPTION_SIGNAL, value);
    }
}
