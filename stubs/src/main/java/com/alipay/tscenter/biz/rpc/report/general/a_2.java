// Stand-in for Alipay's device-report SDK (com.alipay.tscenter, not served): the report RPC
// service (the SDK's obfuscated name, as the app's copied ReportClient names it).
package com.alipay.tscenter.biz.rpc.report.general;

import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;

public interface a_2 {
    DataReportResult upload(DataReportRequest request);
}
