// Stand-in for the ShanYan one-key-login SDK (com.chuanglan.shanyan_sdk, not served): the SDK's
// one-key authorisation screen; its content is built by the SDK's entry point (unnamed.OneKeyLoginSdk).
package com.chuanglan.shanyan_sdk.view;

import android.app.Activity;
import android.os.Bundle;

import unnamed.OneKeyLoginSdk;

public class ShanYanOneKeyActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        OneKeyLoginSdk.getInstance().showPage(this);
    }

    @Override
    public void onBackPressed() {
        OneKeyLoginSdk.getInstance().pageLeft();
        super.onBackPressed();
    }
}
