/*
 * Wraps one Alipay H5 payment for a worker thread: run calls h5Pay with the stored data and
 * loading flag, blocking until it returns, then passes the result to the callback on that same
 * thread.
 */
package unnamed;

import com.alipay.sdk.app.H5PayCallback;
import com.alipay.sdk.app.PayTask;
import com.alipay.sdk.util.H5PayResultModel;

public final class PayRunnable implements Runnable {
    public final PayTask payTask;
    public final String payData;
    public final boolean showLoading;
    public final H5PayCallback callback;

    public PayRunnable(PayTask payTask, String payData, boolean showLoading, H5PayCallback callback) {
        this.payTask = payTask;
        this.payData = payData;
        this.showLoading = showLoading;
        this.callback = callback;
    }

    @Override
    public final void run() {
        H5PayResultModel payResult = this.payTask.h5Pay(this.payData, this.showLoading);
        this.callback.onPayResult(payResult);
    }
}
