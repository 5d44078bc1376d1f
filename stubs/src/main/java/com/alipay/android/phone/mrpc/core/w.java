// Stand-in for Alipay's mobile RPC client (com.alipay.android.phone.mrpc, not served): makes a
// client for an RPC service interface (obfuscated names as the app's copied code uses them).
package com.alipay.android.phone.mrpc.core;

public interface w {
    <T> T a(Class<T> service, aa config);
}
