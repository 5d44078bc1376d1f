/*
 * Shows text, string-resource and image toasts through one shared static Toast. The public send
 * methods pack the text, resource id or image id into a Message with a what code and send it to a
 * handler on the main looper, which calls the matching show method there, so any thread can call
 * them. Most show methods cancel the previous toast and build a new one from a custom layout,
 * while showLongToast reuses the shared toast and swaps its text. On API level 25, reflection
 * replaces each toast's internal handler with a wrapper that catches exceptions thrown while its
 * messages are dispatched.
 */
package unnamed;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;

import java.lang.reflect.Field;

public class ToastUtil2 {
    /**
     * The only toast reference. Each show method either replaces it or reuses it, so a new toast
     * cancels or overrides the one on screen.
     */
    private static Toast toast = null;
    private static Field mTNField = null;
    private static Field mHandlerField = null;

    static {
        // Looks up the Toast's private mTN field and the handler inside it on API level 25 only.
        // On other levels both fields stay null and hookToastHandler skips its body. A failed
        // lookup on level 25 also leaves them null, and the exceptions that follow are swallowed.
        try {
            if(Build.VERSION.SDK_INT==Build.VERSION_CODES.N_MR1) {
                mTNField = Toast.class.getDeclaredField("mTN");
                mTNField.setAccessible(true);
                mHandlerField = mTNField.getType().getDeclaredField("mHandler");
                mHandlerField.setAccessible(true);
            }
        } catch (Exception e) {
        }
    }

    /**
     * What codes that the handler below understands. Codes 0 and 1 are also passed on as the toast
     * duration, which matches Toast.LENGTH_SHORT and Toast.LENGTH_LONG.
     */
    private static int SHORT_TEXT_WHAT = 0;
    private static int LONG_TEXT_WHAT = 1;
    private static int TEXT_RES_WHAT = 3;
    public static int getShortTextWhat() {
        return SHORT_TEXT_WHAT;
    }
    /**
     * time is a Toast duration. The handler passes its what code here, so 0 means short and 1
     * means long.
     */
    public static void showTextToast(int time, String msg) {
        showTextToastWithDuration(time,msg);
    }
    public static int getLongTextWhat() {
        return LONG_TEXT_WHAT;
    }
    public static int getTextResWhat() {
        return TEXT_RES_WHAT;
    }
    public static void showTextResToast(int resId) {
        showResTextToast(resId);
    }
    private static int SHORT_IMG_WHAT = 4;
    private static int LONG_IMG_WHAT = 5;
    public static int getShortImgWhat() {
        return SHORT_IMG_WHAT;
    }
    public static int getLongImgWhat() {
        return LONG_IMG_WHAT;
    }

    /**
     * Passes every message on to the original handler, but catches and logs exceptions thrown
     * during dispatch instead of letting them reach the main thread.
     */
    public static class SafeToastHandler extends Handler {
        private Handler target;

        public SafeToastHandler(Handler target) {
            this.target = target;
        }

        @Override
        public void dispatchMessage(Message msg){
            try {
                // Handler.dispatchMessage runs the message's callback or, when there is none,
                // handleMessage below, which forwards to the wrapped handler.
                super.dispatchMessage(msg);
            } catch(Exception e) {
                Logger.error("dispatchMessage, e:"+e.getMessage());
            }

        }

        @Override
        public void handleMessage(Message msg) {
            target.handleMessage(msg);
        }
    }

    private static  void hookToastHandler(Toast toast){
        try {
            if(Build.VERSION.SDK_INT==Build.VERSION_CODES.N_MR1) {
                Object mTN = null;
                mTN = mTNField.get(toast);
                Handler mHandler = (Handler) mHandlerField.get(mTN);
                // Replaces the toast's internal handler with the wrapper. This is done for each
                // toast, because every new Toast has its own inner object.
                mHandlerField.set(mTN, new SafeToastHandler(mHandler));
            }
        } catch(Exception e) {


        }
    }

    /**
     * 屏幕中间长toast
     */
    public static void showLongToastCenter(Activity activity,final String msg) {
        try {
            // Skipped for a null or finishing activity. runOnUiThread then calls showLong, which
            // still goes through the handler.
            if (null != activity && !activity.isFinishing()) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showLong(msg);
                    }
                });
            }
        } catch (Exception e1) {
            Logger.error("showLongToastCenter, e:"+e1.getMessage());
        }
    }
    /**
     * Queues a long text toast, which the handler shows with the centered custom layout through
     * showTextToastWithDuration, not through showLongToast. Unlike show, it does not filter out
     * empty text.
     */
    public static void showLong(String msg) {
        Message src = handler.obtainMessage();
        Bundle data = new Bundle();
        data.putString("msg", msg);
        src.setData(data);
        src.what = LONG_TEXT_WHAT;
        handler.sendMessage(src);
    }
    /**
     * Called directly instead of through the handler, and placed at the top of the screen, reusing
     * the shared toast when possible.
     */
    public static void showLongToast(String msg) {
        if (MiChatApplication.getInstance() == null) {
            return;
        }
        // With no toast yet, one is created by makeText with long duration and top gravity.
        if (toast == null) {
            toast = Toast.makeText(MiChatApplication.getInstance(), msg, Toast.LENGTH_LONG);
            toast.setGravity(Gravity.TOP, 0, 0);
        } else {
            try {
                toast.setText(msg);
            } catch (RuntimeException e) {
                // The shared toast holds a custom view, so a text toast is built in its place.
                toast.cancel();
                toast = Toast.makeText(MiChatApplication.getInstance(), msg, Toast.LENGTH_LONG);
                toast.setGravity(Gravity.TOP, 0, 0);
            }
        }
        hookToastHandler(toast);
        toast.show();
    }

    public static void sendLongResToast(int resId) {
        Message src = handler.obtainMessage();
        // The resource id is carried in arg1, so no Bundle is needed.
        src.arg1 = resId;
        src.what = TEXT_RES_WHAT;
        handler.sendMessage(src);
    }
    public static void showLongToastCenterRes(Activity activity,final int resId) {
        try {
            if (null != activity && !activity.isFinishing()) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Goes through the handler, which ends in showResTextToast with a short
                        // duration.
                        sendLongResToast(resId);
                    }
                });
            }
        } catch (Exception e1) {
            Logger.error("showLongToastCenter, e:"+e1.getMessage());
        }
    }
    public static void showShortToastCenter(Activity activity,final String msg) {
        try {
            if (null != activity && !activity.isFinishing()) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        show(msg);
                    }
                });
            }
        } catch (Exception e1) {
            Logger.error("showShortToastCenter, e:"+e1.getMessage());
        }
    }

    public static void show(String msg) {
        // Null or empty text is dropped before any message is queued.
        if(TextUtils.isEmpty(msg)) {
            return;
        }
        Message src = handler.obtainMessage();
        Bundle data = new Bundle();
        data.putString("msg", msg);
        src.setData(data);
        src.what = SHORT_TEXT_WHAT;
        handler.sendMessage(src);
    }

    public static void sendLongImgToast(String msg, int imgResId) {
        Message src = handler.obtainMessage();
        Bundle data = new Bundle();
        data.putString("msg", msg);
        // The image resource id is carried in the Bundle with the text, and the handler reads both
        // back under the same keys.
        data.putInt("imgResId", imgResId);
        src.setData(data);
        src.what = LONG_IMG_WHAT;
        handler.sendMessage(src);
    }

    public static void sendShortImgToast(String msg, int imgResId) {
        Message src = handler.obtainMessage();
        Bundle data = new Bundle();
        data.putString("msg", msg);
        data.putInt("imgResId", imgResId);
        src.setData(data);
        src.what = SHORT_IMG_WHAT;
        handler.sendMessage(src);
    }

    public static void showLongImgToast(String msg,int imgResId) {
        if (MiChatApplication.getInstance() == null) {
            return;
        }
        // Uses the larger toast layout. Unlike the short variant, it keeps the shared toast and
        // replaces only its view, gravity and duration.
        View toView = LayoutInflater.from(MiChatApplication.getInstance()).inflate(R.layout.view_toast_big, null);
        TextView text = (TextView) toView.findViewById(R.id.toastText);
        ImageView img = (ImageView) toView.findViewById(R.id.toastImg);
        text.setText(msg);
        img.setImageResource(imgResId);
        if (toast == null) {
            toast = new Toast(MiChatApplication.getInstance());
        }
        toast.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL, 0, 0);
        // The duration is Toast.LENGTH_SHORT here too.
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(toView);
        hookToastHandler(toast);
        toast.show();

    }

    public static void showShortImgToast(String msg, int imgResId) {
        if (MiChatApplication.getInstance() == null) {
            return;
        }
        View toView = LayoutInflater.from(MiChatApplication.getInstance()).inflate(R.layout.view_toast, null);
        TextView text = (TextView) toView.findViewById(R.id.toastText);
        ImageView img = (ImageView) toView.findViewById(R.id.toastImg);
        text.setText(msg);
        img.setImageResource(imgResId);


        // Cancelling first takes the previous toast off the screen before the new one is built.
        if (toast != null) {
            toast.cancel();
        }

        toast = new Toast(MiChatApplication.getInstance());
        toast.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(toView);
        hookToastHandler(toast);
        toast.show();
    }

    /**
     * Main-looper handler that reads each queued message by its what code and calls the matching
     * show method. Every branch is skipped when the application instance is null, and unknown
     * codes are ignored. It is declared last, but static fields initialize in order and no earlier
     * initializer uses it.
     */
    private static Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == ToastUtil2.getShortTextWhat()) {
                if (MiChatApplication.getInstance() != null) {
                    // getString returns null if the key is missing, and the value is passed on
                    // without a check.
                    String message = msg.getData().getString("msg");
                    ToastUtil2.showTextToast(ToastUtil2.getShortTextWhat(), message);
                }
            } else if (msg.what == ToastUtil2.getLongTextWhat()) {
                if (MiChatApplication.getInstance() != null) {
                    String message = msg.getData().getString("msg");
                    ToastUtil2.showTextToast(ToastUtil2.getLongTextWhat(), message);
                }
            }  else if (msg.what == ToastUtil2.getTextResWhat()){
                if(MiChatApplication.getInstance() != null) {
                    int resId = msg.arg1;
                    ToastUtil2.showTextResToast(resId);
                }
            }else  if (msg.what == ToastUtil2.getShortImgWhat()) {
                if (MiChatApplication.getInstance() != null) {
                    String message = msg.getData().getString("msg");
                    int imgId = msg.getData().getInt("imgResId");
                    ToastUtil2.showShortImgToast(message, imgId);
                }
            } else  if (msg.what == ToastUtil2.getLongImgWhat()) {
                if (MiChatApplication.getInstance() != null) {
                    String message = msg.getData().getString("msg");
                    int imgId = msg.getData().getInt("imgResId");
                    ToastUtil2.showLongImgToast(message, imgId);
                }
            }
        }
    };

    /**
     * 显示文本toast
     */
    private static void showTextToastWithDuration(int time, String msg) {
        try {
            if (MiChatApplication.getInstance() == null) {
                return;
            }
            // Builds the text toast from a custom layout and centers it. Any failure, including
            // during inflation, is printed and dropped.
            View toView = LayoutInflater.from(MiChatApplication.getInstance()).inflate(R.layout.view_toast_text, null);
            TextView text = (TextView) toView.findViewById(R.id.toastText);
            text.setText(msg);

            if (toast != null) {
                toast.cancel();
            }

            toast = new Toast(MiChatApplication.getInstance());
            toast.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL, 0, 0);
            // From the handler this is 0 or 1, meaning short or long.
            toast.setDuration(time);
            toast.setView(toView);
            hookToastHandler(toast);
            toast.show();
        } catch (Exception e){
            e.printStackTrace();
        }
    }



    /**
     * 显示文本资源toast
     */
    private static void showResTextToast(int resId) {
        try {
            if (MiChatApplication.getInstance() == null) {
                return;
            }
            View toView = LayoutInflater.from(MiChatApplication.getInstance()).inflate(R.layout.view_toast_text, null);
            TextView text = (TextView) toView.findViewById(R.id.toastText);
            // setText with an int looks up the string resource, so an unknown id throws and ends
            // in the catch below.
            text.setText(resId);

            if (toast != null) {
                toast.cancel();
            }

            toast = new Toast(MiChatApplication.getInstance());
            toast.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL, 0, 0);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setView(toView);
            hookToastHandler(toast);
            toast.show();
        } catch (Exception e){
            e.printStackTrace();
        }
    }


}
