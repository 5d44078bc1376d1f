/*
 * Uploads one report request through the owner's general service when run, and stores the answer
 * through ReportClient's static last-result setter. Any Throwable from the upload is replaced by a
 * new result marked unsuccessful, with the exception text in its result code.
 */
package unnamed;

import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;

public final class DataReportTask implements Runnable {

    public final ReportClient owner;
    public final DataReportRequest request;

    public DataReportTask(ReportClient owner, DataReportRequest request) {
        this.owner = owner;
        this.request = request;
    }

    @Override
    public final void run() {
        try {
            ReportClient.setLastResult(ReportClient.getGeneralService(this.owner)
                    .upload(this.request));
        } catch (Throwable e) {
            ReportClient.setLastResult(new DataReportResult());
            ReportClient.getLastResult().success = false;
            ReportClient.getLastResult().resultCode = "static data rpc upload error, " + ReportStringUtils.getExceptionInfo(e);
            ReportStringUtils.getExceptionInfo(e);
        }

    }
}
