/*
 * Reads the application's display metrics on first use and caches the width, height and density in
 * one shared instance; the final fields keep the values from that first read.
 */
package unnamed;

import android.util.DisplayMetrics;

import com.mm.michat.app.MiChatApplication;

/**
 * The screen size of the device, read once, for rows that size themselves against the screen.
 */
public class ScreenUtil {

    private static ScreenUtil instance;

    public final int screenWidth;
    public final int screenHeight;
    public final float density;

    private ScreenUtil(DisplayMetrics metrics) {
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        density = metrics.density;
    }

    /**
     * synchronized, so two threads on first access cannot each build an instance from the
     * application resources.
     */
    public static synchronized ScreenUtil get() {
        if (instance == null) {
            instance = new ScreenUtil(MiChatApplication.getInstance().getResources().getDisplayMetrics());
        }
        return instance;
    }
}
