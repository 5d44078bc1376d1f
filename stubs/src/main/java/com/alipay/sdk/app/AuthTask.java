// Stand-in for the Alipay SDK (com.alipay.sdk, not served): an authorisation task that a caller
// may wait on; d (the SDK's own obfuscated name, kept as the app's copied code calls it) wakes
// the waiting thread.
package com.alipay.sdk.app;

public class AuthTask {
    public static void d(AuthTask task) {
        synchronized (task) {
            task.notifyAll();
        }
    }
}
