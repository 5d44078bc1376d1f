// Stand-in for the Alipay SDK (com.alipay.sdk, not served): the SDK's H5 cashier screen, which
// the app only names to recognise it; with no cashier here it closes at once.
package com.alipay.sdk.app;

import android.app.Activity;
import android.os.Bundle;

public class H5PayActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
