// Stand-in for Huawei App Linking (not served): a short link made by the App Linking service.
package com.huawei.agconnect.applinking;

import android.net.Uri;

public interface ShortAppLinking {
    Uri getShortUrl();
}
