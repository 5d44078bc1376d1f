/*
 * Reads link text from the system clipboard and retries while it is empty. readClipboardReferrer
 * resets the retry counter and listener, then schedules an immediate read on a Handler. Each empty
 * result makes the listener schedule another read 300 ms later, and after two retries the returned
 * task fails with code 105. retryCount and listener are shared by all calls on one reader, and
 * each new call resets them. clearClipboard replaces the primary clip with an empty plain-text
 * clip.
 */
package com.huawei.agconnect.applinking.internal.referrer;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.huawei.agconnect.applinking.AppLinkingException;
import com.huawei.hmf.tasks.OnCompleteListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.TaskCompletionSource;

import java.lang.ref.WeakReference;

public class ClipboardReader {
    private int retryCount;
    private ClipboardRetryListener listener;

    public class ClipboardRetryListener implements OnCompleteListener<String> {
        /**
         * A weak reference lets the activity be collected while retries are pending; once it is
         * gone, get returns null and readClipboardText returns null, which counts as empty.
         */
        private final WeakReference<Activity> activityRef;
        private final TaskCompletionSource<String> source;

        public ClipboardRetryListener(Activity activity, TaskCompletionSource<String> source) {
            this.activityRef = new WeakReference<>(activity);
            this.source = source;
        }

        @Override
        public void onComplete(Task<String> task) {
            String clipParam = task.getResult();
            if (TextUtils.isEmpty(clipParam)) {
                // Example: the first read at 0 ms and retries at about 300 and 600 ms make three
                // reads in all before the task fails.
                if (retryCount < 2) {
                    readClipboardDelayed(activityRef.get(), 300)
                            .addOnCompleteListener(listener);
                    retryCount++;
                } else {
                    source.setException(new AppLinkingException("clipboard empty", 105));
                }
            } else {
                source.setResult(clipParam);
            }
        }
    }

    private Task<String> readClipboardDelayed(final Activity activity,
                                                     int delay) {
        final TaskCompletionSource<String> source = new TaskCompletionSource<>();
        // new Handler() binds to the calling thread's Looper, so the caller must be on a thread
        // that has one, and the read then runs on that thread.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                source.setResult(readClipboardText(activity));
            }
        }, delay);
        return source.getTask();
    }

    public Task<String> readClipboardReferrer(final Activity activity) {
        TaskCompletionSource<String> source = new TaskCompletionSource<>();
        retryCount = 0;
        listener = new ClipboardReader.ClipboardRetryListener(activity, source);
        readClipboardDelayed(activity, 0)
                .addOnCompleteListener(listener);
        return source.getTask();
    }

    /**
     * Returns the text of the first clip item, or null when the context, clipboard service, clip
     * or items are missing or the text is empty.
     */
    public String readClipboardText(Context context) {
        if (context == null) {
            return null;
        }
        ClipboardManager clipboard =
                (ClipboardManager) context.getApplicationContext()
                        .getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null && clipboard.hasPrimaryClip()) {
            ClipData clipData = clipboard.getPrimaryClip();
            if (clipData != null) {
                int count = clipData.getItemCount();
                if (count > 0) {
                    CharSequence sequence = clipData.getItemAt(0).getText();
                    String param = String.valueOf(sequence);
                    if (!TextUtils.isEmpty(param)) {
                        return param;
                    }
                }
            }
        }
        return null;
    }

    public void clearClipboard(Context context) {
        if (context == null) {
            return;
        }
        ClipboardManager clipboard =
                (ClipboardManager) context.getApplicationContext()
                        .getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText("", ""));
        }
    }
}
