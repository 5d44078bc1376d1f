/*
 * Stores three timestamps in a private preferences file and uses them to decide whether a tip
 * should be shown. Writes happen only on devices whose manufacturer matches isVivoOrOppo. Reads
 * fall back to 0 when a key is absent or an exception is caught. shouldShowTips compares each
 * stored time against a three-day window and records the current time whenever it answers false.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;

public class PushPreferences {
    private SharedPreferences.Editor editor;
    private SharedPreferences prefs;
    /**
     * Keys in the "rece_push" file. They hold the push-received time, the auto-restart time, and
     * the last time shouldShowTips answered false.
     */
    private String pushTimestampKey = "sp_tag";
    private String autoRestartKey = "sp_tag1";
    private String showTipsKey = "show_sp_tag";
    private String prefsName = "rece_push";
    private String tag = PushPreferences.class.getSimpleName();
    /**
     * Created on the first getInstance call. The constructor is public, so other instances can
     * exist alongside this one.
     */
    public static PushPreferences instance;

    public PushPreferences() {
    }

    public static PushPreferences getInstance() {
        if (instance == null) {
            instance = new PushPreferences();
        }

        return instance;
    }

    /**
     * Returns 0 when nothing is stored or reading fails, and shouldShowTips treats that as a time
     * far outside the three-day window.
     */
    public long getAutoRestart(Context context) {
        long isAutoRestart = 0L;

        try {
            SharedPreferences prefs = context.getSharedPreferences(this.prefsName, 0);
            prefs.edit();
            isAutoRestart = prefs.getLong(this.autoRestartKey, 0L);
            Log.i(tag, "getIsAutoRestart = " + isAutoRestart);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return isAutoRestart;
    }

    public long getRecePushTimestamp(Context context) {
        long recePushTimestamp = 0L;

        try {
            SharedPreferences prefs = context.getSharedPreferences(this.prefsName, 0);
            prefs.edit();
            recePushTimestamp = prefs.getLong(this.pushTimestampKey, 0L);
            Log.i(tag, "getRecePushTimestamp = " + recePushTimestamp);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return recePushTimestamp;
    }

    public long getShowTipsTime(Context context) {
        long showTipsTimestamp = 0L;

        try {
            SharedPreferences preferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
            showTipsTimestamp = preferences.getLong(showTipsKey, 0L);
            Log.i(tag, "getShowTipsTime = " + showTipsTimestamp);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return showTipsTimestamp;
    }

    /**
     * Returns true on any other manufacturer, when any stored time lies within the last three
     * days, or when an exception is caught. When all three times are older, it stores now and
     * returns false, so the next call within three days returns true. Example: with nothing
     * stored, each difference equals the current time, far above 259200000, so the first call
     * returns false and the second returns true.
     */
    public boolean shouldShowTips(Context context) {
        boolean shouldShow = true;

        try {
            if (!this.isVivoOrOppo()) {
                return true;
            }

            long nowTime = System.currentTimeMillis();

            // 259200000 ms = 3 days
            if (nowTime - getShowTipsTime(context) < 259200000L) {
                Log.i(tag, "4444 = ");
                return true;
            } else if (nowTime - getAutoRestart(context) < 259200000L) {
                Log.i(tag, "5555 = ");
                return true;
            } else {
                // Reaching this line means the first two times are older than three days; a recent
                // push time leaves shouldShow at true.
                if (nowTime - getRecePushTimestamp(context) >= 259200000L) {
                    Log.i(tag, "6666 = ");
                    setShowTipsTime(context,nowTime);
                    shouldShow = false;
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return shouldShow;
    }

    public boolean isVivoOrOppo() {
        String manufacturer = Build.MANUFACTURER;
        return manufacturer.equalsIgnoreCase("VIVO") || manufacturer.equalsIgnoreCase("OPPO");
    }

    /**
     * Nothing is written on other manufacturers, so their getters keep returning 0.
     */
    public void setAutoRestart(Context context, long autoRestart) {
        try {
            SharedPreferences.Editor editor = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit();
            if (this.isVivoOrOppo()) {
                editor.putLong(this.autoRestartKey, autoRestart);
                editor.commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void setRecePushTimestamp(Context context, long timestamp) {
        try {
            SharedPreferences preferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            if (this.isVivoOrOppo()) {
                editor.putLong(this.pushTimestampKey, timestamp);
                editor.commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void setShowTipsTime(Context context, long timestamp) {
        try {
            SharedPreferences preferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            if (this.isVivoOrOppo()) {
                editor.putLong(this.showTipsKey, timestamp);
                editor.commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
