// Stand-in for Alipay's device-report SDK (com.alipay.tscenter, not served): the answer to a
// device data report.
package com.alipay.tscenter.biz.rpc.report.general.model;

public class DataReportResult {
    public boolean success;
    public String resultCode;
}
