// Stand-in for androidx camera-core (androidx.camera:camera-core, not served): the settings of a
// capture session; its Builder collects implementation options.
package androidx.camera.core.impl;

import java.util.ArrayList;
import java.util.List;

public class SessionConfig {
    public static class Builder {
        private final List<Config> implementationOptions = new ArrayList<>();

        public void addImplementationOptions(Config config) {
            implementationOptions.add(config);
        }
    }
}
