/*
 * scanInstalledApps builds a map from package name to label in the order the package manager lists
 * the apps. findAttackApps filters such a map down to the names in ATTACK_PACKAGES, so callers
 * scan once and pass the result in. Both methods are static and keep nothing between calls.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Lists the apps installed on the device and picks out the tools used to hook or alter other
 * apps (Xposed and its kin, Magisk, Substrate, game cheat and auto-click tools).
 */
public class InstalledAppScanner {

    private static final List<String> ATTACK_PACKAGES = Arrays.asList(
            "de.robv.android.xposed.installer",
            "org.meowcat.edxposed.manager",
            "org.lsposed.manager",
            "io.va.exposed",
            "com.topjohnwu.magisk",
            "com.saurik.substrate",
            "com.android.vending.billing.InAppBillingService.LUCK",
            "com.chelpus.lackypatch",
            "catch_.me_.if_.you_.can_",
            "com.cih.game_cih",
            "com.touchsprite.android",
            "com.cyjh.mobileanjian",
            "com.lbe.parallel.intl",
            "com.excelliance.dualaid");

    /**
     * Every installed app, package name to label.
     */
    public static Map<String, String> scanInstalledApps(Context context) {
        Map<String, String> apps = new LinkedHashMap<>();
        PackageManager pm = context.getPackageManager();
        // Flag 0 asks for no extra details, and on recent Android versions package visibility
        // rules can limit which packages come back.
        List<PackageInfo> packages = pm.getInstalledPackages(0);
        for (PackageInfo info : packages) {
            ApplicationInfo app = info.applicationInfo;
            // A package without application info uses its package name as its label.
            String label = app == null ? info.packageName : String.valueOf(app.loadLabel(pm));
            apps.put(info.packageName, label);
        }
        return apps;
    }

    /**
     * The known hook and cheat tools among the given apps (package name to label).
     */
    public static Map<String, String> findAttackApps(Context context, Map<String, String> installed) {
        // A null map gives an empty result, and matching is by exact, case-sensitive package name.
        Map<String, String> found = new HashMap<>();
        if (installed == null) {
            return found;
        }
        for (Map.Entry<String, String> entry : installed.entrySet()) {
            if (ATTACK_PACKAGES.contains(entry.getKey())) {
                found.put(entry.getKey(), entry.getValue());
            }
        }
        return found;
    }
}
