// Stand-in for the SandPay cashier (com.pay.paytypelibrary, vendor AAR, not served). The real
// cashier lets the user pick a pay channel and answers request 100 with RESULT_OK and an
// OrderInfo. No cashier runs here: the user is taken to have closed it, so request 100 is
// answered RESULT_CANCELED (unpaid).
package com.pay.paytypelibrary;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.reflect.Method;

public class PayUtil {
    private static final int REQUEST_CODE = 100;

    public static void CashierPay(final Activity activity, String orderJson) {
        Log.d("PayUtil", "CashierPay " + orderJson + " -> cancelled");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    Method m = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
                    m.setAccessible(true);
                    m.invoke(activity, REQUEST_CODE, Activity.RESULT_CANCELED, new Intent());
                } catch (Exception e) {
                    Log.w("PayUtil", "result not delivered", e);
                }
            }
        });
    }
}
