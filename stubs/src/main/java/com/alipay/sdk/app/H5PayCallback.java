// Stand-in for the Alipay SDK (com.alipay.sdk, not served): receives the H5 payment answer.
package com.alipay.sdk.app;

import com.alipay.sdk.util.H5PayResultModel;

public interface H5PayCallback {
    void onPayResult(H5PayResultModel result);
}
