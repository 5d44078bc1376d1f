// Stand-in for Alipay's mobile RPC client (com.alipay.android.phone.mrpc, bundled with the
// Alipay SDK, not served): RPC settings, here the gateway url (obfuscated names as the app's
// copied ReportClient uses them).
package com.alipay.android.phone.mrpc.core;

public class aa {
    String url;

    public void a(String url) {
        this.url = url;
    }
}
