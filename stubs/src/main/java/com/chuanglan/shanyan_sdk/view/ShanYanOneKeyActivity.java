// Stand-in for the ShanYan one-key-login SDK (com.chuanglan.shanyan_sdk, not served): the SDK's
// one-key authorisation screen, which the app names only to recognise it on top.
package com.chuanglan.shanyan_sdk.view;

import android.app.Activity;

public class ShanYanOneKeyActivity extends Activity {
}
