/*
 * Runs an Alipay payV2 request for the given order string on a worker from ThreadPool's small
 * pool. It reads a status from the returned map through PayResult, picks a message for that status
 * and passes both to the callback. When payInfo is empty nothing is scheduled, and the callback is
 * never invoked.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

public class PayHelper
{
    /**
     * Returns at once, and the callback later runs on the pool thread rather than the caller's
     * thread.
     */
    public static void pay(final Activity activity, final String payInfo, final AlipayCallback callback) {
        if (!TextUtils.isEmpty(payInfo)) {
            ThreadPool.getSmallPool().execute(new Runnable() {
                @Override
                public void run() {
                    // The result map is read right after this call returns, so the whole payment
                    // call happens on the worker.
                    Map<String, String> map = new PayTask(activity).payV2(payInfo, true);
                    String resultStatus = new PayResult(map).getResultStatus();
                    // Map the Alipay result status code to a message; unknown codes stay "failed"
                    boolean success = TextUtils.equals(resultStatus, "9000");
                    String resultMsg = "支付失败";
                    if (success) {
                        resultMsg = "支付成功";
                    }
                    else if (TextUtils.equals(resultStatus, "6001")) {
                        resultMsg = "支付取消";
                    }
                    else if (!TextUtils.equals(resultStatus, "8000")) {
                        // Reached for any status other than 9000, 6001 and 8000; 4000 and unlisted
                        // codes keep the default failure message.
                        if (!TextUtils.equals(resultStatus, "4000")) {
                            if (TextUtils.equals(resultStatus, "5000")) {
                                resultMsg = "支付请求重复";
                            }
                            else if (TextUtils.equals(resultStatus, "6002")) {
                                resultMsg = "网络连接出错";
                            }
                            else if (TextUtils.equals(resultStatus, "6004")) {
                                resultMsg = "正在处理中";
                            }
                        }
                    }
                    else {
                        // 8000 gets the same message as 6004.
                        resultMsg = "正在处理中";
                    }
                    AlipayCallback payCallback = callback;
                    // With a null callback the result is dropped.
                    if (payCallback != null) {
                        payCallback.onResult(resultStatus, resultMsg);
                    }
                }
            });
        }
    }
}
