// Stand-in for the UnionPay payment assist (com.unionpay, vendor jar, not served). The real SDK
// opens the UnionPay cashier and answers the calling Activity with request code 10 and the
// extra "pay_result". This stand-in answers "cancel" (unpaid); only a test may set another
// answer with setPayResult.
package com.unionpay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.reflect.Method;

public class UPPayAssistEx {
    private static final int REQUEST_CODE = 10;
    private static String payResult = "cancel";

    /** For tests: the pay_result the next payments answer ("success", "fail" or "cancel"). */
    public static void setPayResult(String result) {
        payResult = result;
    }

    public static int startPay(Context context, String spId, String sysProvider, String tn, String mode) {
        Log.d("UPPayAssistEx", "startPay tn=" + tn + " mode=" + mode + " -> " + payResult);
        if (!(context instanceof Activity)) {
            return -1;
        }
        final Activity activity = (Activity) context;
        final Intent data = new Intent();
        data.putExtra("pay_result", payResult);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                deliver(activity, data);
            }
        });
        return 0;
    }

    private static void deliver(Activity activity, Intent data) {
        try {
            Method m = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
            m.setAccessible(true);
            m.invoke(activity, REQUEST_CODE, Activity.RESULT_OK, data);
        } catch (Exception e) {
            Log.w("UPPayAssistEx", "result not delivered", e);
        }
    }
}
