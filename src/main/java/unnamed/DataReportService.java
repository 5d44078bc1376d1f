/*
 * Contract for sending device data reports: sendReport blocks until a result arrives and can be
 * interrupted, while reportRaw parses a JSON string and returns whether it was accepted.
 */
package unnamed;

import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;

import org.json.JSONException;

/**
 * Uploads device data reports to the tscenter service: a structured report whose result the
 * caller waits for, or a raw JSON report that only says whether it was accepted.
 */
public interface DataReportService {

    DataReportResult sendReport(DataReportRequest dataReportRequest) throws InterruptedException;

    boolean reportRaw(String wireRawDataJsonRequest) throws JSONException;
}
