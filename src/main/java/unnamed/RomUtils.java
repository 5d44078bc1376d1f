/*
 * Collects phone facts for account requests. getUdid makes an install-wide id on the first call,
 * stores it, and returns the stored value after that. getDeviceInfo packs build fields and the
 * result of getRomType into a JSON string. getRomType tells the vendor systems apart by reading
 * system properties through getSystemProperty, which runs the getprop command. Everything is
 * static, and the stored id is the only state.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.mm.michat.app.MiChatApplication;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.UUID;

/**
 * Device and ROM facts sent with account requests: the device id (udid), a short description of
 * the phone, and which vendor system it runs.
 */
public class RomUtils {

    /**
     * These are the values getRomType returns and the "rom" field of getDeviceInfo carries.
     */
    public static final String SYS_MIUI = "sys_miui";
    public static final String SYS_EMUI = "sys_emui";
    public static final String SYS_FLYME = "sys_flyme";

    private static final String KEY_UDID = "udid";

    /**
     * The id is made once (Android id, or a random UUID when the Android id is missing) and kept
     * in the "common" store, so it stays the same for this install.
     */
    @SuppressLint("HardwareIds")
    public static String getUdid() {
        PrefsStore store = new PrefsStore("common");
        // An empty stored value counts as no id, so a new one is made and saved.
        String udid = store.getString(KEY_UDID, "");
        if (!TextUtils.isEmpty(udid)) {
            return udid;
        }
        try {
            // Any failure reading the platform id is treated the same as having no id.
            udid = Settings.Secure.getString(MiChatApplication.getInstance().getContentResolver(),
                    Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            udid = null;
        }
        // An empty id and the one fixed id listed here are both replaced by a random UUID with its
        // dashes removed, which is 32 hex characters.
        if (TextUtils.isEmpty(udid) || "9774d56d682e549c".equals(udid)) {
            udid = UUID.randomUUID().toString().replace("-", "");
        }
        // The id is saved before it is returned, so later calls return this same value even if the
        // platform id changes.
        store.putString(KEY_UDID, udid);
        return udid;
    }

    /**
     * The phone as a JSON text: brand, model, system version, SDK level and ROM type.
     */
    public static String getDeviceInfo() {
        JSONObject info = new JSONObject();
        try {
            info.put("brand", Build.BRAND);
            info.put("model", Build.MODEL);
            info.put("version", Build.VERSION.RELEASE);
            info.put("sdk", Build.VERSION.SDK_INT);
            // getRomType may start up to two getprop processes, so this call is not cheap; an
            // empty string means none of the three systems was found.
            info.put("rom", getRomType());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return info.toString();
    }

    /**
     * "sys_miui", "sys_emui" or "sys_flyme" for those vendor systems, otherwise "".
     */
    public static String getRomType() {
        // The checks run in order and the first match wins.
        if (!TextUtils.isEmpty(getSystemProperty("ro.miui.ui.version.name"))) {
            return SYS_MIUI;
        }
        if (!TextUtils.isEmpty(getSystemProperty("ro.build.version.emui"))) {
            return SYS_EMUI;
        }
        // This check uses the build display string, not a property, and ignores case.
        if (Build.DISPLAY != null && Build.DISPLAY.toLowerCase().contains("flyme")) {
            return SYS_FLYME;
        }
        return "";
    }

    /**
     * Reads one system property through getprop; "" when it is unset or cannot be read.
     */
    public static String getSystemProperty(String key) {
        BufferedReader reader = null;
        try {
            // Only the first line of output is read and trimmed; an unset property prints an empty
            // line, which gives "".
            Process process = Runtime.getRuntime().exec("getprop " + key);
            reader = new BufferedReader(new InputStreamReader(process.getInputStream()), 1024);
            String line = reader.readLine();
            return line == null ? "" : line.trim();
        } catch (Exception e) {
            return "";
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception ignored) {
                }
            }
        }
    }
}
