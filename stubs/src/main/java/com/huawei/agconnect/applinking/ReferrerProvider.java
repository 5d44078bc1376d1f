// Stand-in for Huawei App Linking (not served): an app-supplied source of the install referrer.
package com.huawei.agconnect.applinking;

import com.huawei.hmf.tasks.Task;

public interface ReferrerProvider {
    Task<String> getCustomReferrer();
}
