/*
 * Reports whether the current device's build codename is in a fixed set of excluded codenames.
 */
package unnamed;

import android.os.Build;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public final class DeviceBlacklist implements Component{

    private static final Set<String> DEVICE_BLACKLIST = new HashSet<>(Arrays.asList("heroqltevzw", "heroqltetmo"));

    public static boolean isBlacklistedDevice(@NonNullArg final CharacteristicsCache characteristics) {
        // The argument is ignored; only Build.DEVICE, lowercased with Locale.US, is matched
        // against the set.
        return DEVICE_BLACKLIST.contains(Build.DEVICE.toLowerCase(Locale.US));
    }

}
