// Stand-in for androidx camera-core (androidx.camera:camera-core, not served): a set of options,
// each keyed by an Option and set with a priority.
package androidx.camera.core.impl;

import java.util.Set;

public interface Config {
    enum OptionPriority {
        ALWAYS_OVERRIDE,
        REQUIRED,
        OPTIONAL
    }

    interface OptionMatcher {
        boolean onOptionMatched(Option<?> option);
    }

    final class Option<T> {
        private final String id;
        private final Class<?> valueClass;

        private Option(String id, Class<?> valueClass) {
            this.id = id;
            this.valueClass = valueClass;
        }

        public static <T> Option<T> create(String id, Class<?> valueClass) {
            return new Option<>(id, valueClass);
        }

        public String getId() {
            return id;
        }

        @Override
        public boolean equals(Object o) {
            // Equality and hash use only the id here, while camera-core's Option also compares its
            // value class and token.
            return o instanceof Option && ((Option<?>) o).id.equals(id);
        }

        @Override
        public int hashCode() {
            return id.hashCode();
        }
    }

    boolean containsOption(Option<?> id);

    <T> T retrieveOption(Option<T> id);

    <T> T retrieveOption(Option<T> id, T valueIfMissing);

    void findOptions(String idSearchString, OptionMatcher matcher);

    Set<Option<?>> listOptions();

    <T> T retrieveOptionWithPriority(Option<T> id, OptionPriority priority);

    OptionPriority getOptionPriority(Option<?> opt);

    Set<OptionPriority> getPriorities(Option<?> option);
}
