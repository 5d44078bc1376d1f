// Stand-in for the Alipay SDK (com.alipay.sdk, not served): the answer of PayTask.h5Pay.
package com.alipay.sdk.util;

public class H5PayResultModel {
    private final String resultCode;
    private final String returnUrl;

    public H5PayResultModel(String resultCode, String returnUrl) {
        this.resultCode = resultCode;
        this.returnUrl = returnUrl;
    }
}
