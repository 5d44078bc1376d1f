package unnamed;

import androidx.annotation.NonNull;

/**
 * Static helpers over SignalConfig for OPTION_SIGNAL.
 */
public final class SignalConfigExtensionsKt {
    @NonNull
    public static UseCase.Signal getSignal(SignalConfig $this$signal) {
        return $this$signal.retrieveOption(SignalConfig.OPTION_SIGNAL);
    }

    @NonNull2
    public static UseCase.Signal setSignal(SignalConfig $this$signal, UseCase.Signal value) {
        // Returns the stored signal option, or value when none is present.
        return $this$signal.retrieveOptionOrDefault(SignalConfig.OPTION_SIGNAL, value);
    }
}
