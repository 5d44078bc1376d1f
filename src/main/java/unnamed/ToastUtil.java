/*
 * Shows short toasts on the topmost activity, or on the application context when there is none,
 * and drops a repeat of the last message within one second. isRecentlyShown both tests the window
 * and, once it has passed, restarts it. show2 posts the toast to the main thread when called from
 * another thread.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

public class ToastUtil {
    private static String lastMessage;
    private static long lastShownTime = 0;
    private static final long DEBOUNCE_MILLIS = 1000L;

    public static String setLastMessage(String lastMessage) {
        ToastUtil.lastMessage = lastMessage;
        return lastMessage;
    }

    public static boolean isRecentlyShown() {
        long now = System.currentTimeMillis();
        if (now - lastShownTime < DEBOUNCE_MILLIS) {
            return true;
        }
        lastShownTime = now;
        return false;
    }

    public static void show2(Context context, String message) {
        // "A" at 0 ms shows, "A" again at 500 ms is skipped and "A" at 1200 ms shows. A different
        // message inside the window still shows but does not restart it.
        if (isRecentlyShown() && TextUtils.equals(message, lastMessage)) {
            return;
        }

        Context topActivity = ActivityStack.getInstance().getTopContext();
        if (topActivity == null) {
            topActivity = context.getApplicationContext();
        }
        if (CommonUtils.isMainThread()) {//如果是主线程处理事件则默认不开启线程去处理
            Toast.makeText(topActivity, message, Toast.LENGTH_SHORT).show();
            ToastUtil.setLastMessage(message);
        } else {
            CommonUtils.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    Context currentTop = ActivityStack.getInstance().getTopContext();
                    if (currentTop == null) {
                        currentTop = context.getApplicationContext();
                    }
                    Toast.makeText(currentTop, message, Toast.LENGTH_SHORT).show();
                    ToastUtil.setLastMessage(message);
                }
            });
        }
    }
}
