/*
 * Stateless static helpers: join a region code and number with a hyphen, show short toasts, run a
 * one-shot button text animation, check for or post to the main thread, and validate phone digits.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Button;
import android.widget.Toast;

public class CommonUtils {
    public static String join(String regionCode,String phoneNumber) {
        return regionCode+"-"+phoneNumber;
    }

    public static void showToast(Context context, String msg) {
        Toast.makeText(context,msg,Toast.LENGTH_SHORT).show();
    }

    /**
     * The animation starts at once, and its finish listener does nothing.
     */
    public static void animateButton(Button button, String beforeText, String afterText, int travelTime, int timeOut) {
        ButtonTextAnimator buttonTextAnimator = new ButtonTextAnimator(button,beforeText,afterText,travelTime,timeOut);
        buttonTextAnimator.setOnFinishListener(new ButtonTextAnimator.OnFinishListener() {
            @Override
            public void onFinish() {

            }
        });
        buttonTextAnimator.start();
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static void runOnMainThread(Runnable runnable) {
        // This always posts, so the runnable runs later even when called from the main thread.
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /**
     * Region "86" accepts only exactly 11 digits, e.g. "12345678901"; other regions accept any
     * non-empty digit string.
     */
    public static boolean isValidPhone(String regionCode,String mobile){
        if (regionCode.equals("86")){
            return mobile.length()==11&&mobile.matches("[0-9]{1,}");
        }
        return mobile.matches("[0-9]{1,}");
    }
}
