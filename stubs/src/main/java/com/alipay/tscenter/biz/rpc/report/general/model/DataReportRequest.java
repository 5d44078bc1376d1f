// Stand-in for Alipay's device-report SDK (com.alipay.tscenter, bundled with the Alipay SDK, not
// served): a device data report.
package com.alipay.tscenter.biz.rpc.report.general.model;

public class DataReportRequest {
}
