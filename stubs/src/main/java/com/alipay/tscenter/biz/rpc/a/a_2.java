// Stand-in for Alipay's device-report SDK (com.alipay.tscenter, not served): the raw-data RPC
// service (the SDK's obfuscated name, as the app's copied ReportClient names it).
package com.alipay.tscenter.biz.rpc.a;

public interface a_2 {
    String a(String request);
}
