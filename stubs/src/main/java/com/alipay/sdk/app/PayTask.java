// Stand-in for the Alipay SDK (com.alipay.sdk, not served). There is no Alipay app or cashier
// on this machine, so every payment answers as cancelled by the user (resultStatus 6001):
// unpaid. Only a test may set another answer with setResultStatus.
package com.alipay.sdk.app;

import android.app.Activity;
import android.util.Log;

import com.alipay.sdk.util.H5PayResultModel;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static String resultStatus = "6001";

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /** For tests: the resultStatus the next payments answer ("9000" paid, "6001" cancelled ...). */
    public static void setResultStatus(String status) {
        resultStatus = status;
    }

    /** Blocking; answers the result map with resultStatus, result and memo. */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Log.d("PayTask", "payV2 " + orderInfo + " -> " + resultStatus);
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", resultStatus);
        result.put("result", "");
        result.put("memo", "9000".equals(resultStatus) ? "" : "用户中途取消");
        return result;
    }

    /** Blocking H5 payment of the given url. */
    public H5PayResultModel h5Pay(String url, boolean showLoading) {
        Log.d("PayTask", "h5Pay " + url + " -> " + resultStatus);
        return new H5PayResultModel(resultStatus, "");
    }
}
