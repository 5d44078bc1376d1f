/*
 * Reports data through two RPC service clients built once per process. The private constructor
 * builds both clients from one config and URL, and getInstance keeps the first instance. Every
 * later call reuses it, whatever context or URL those calls pass. sendReport runs a DataReportTask
 * on a new thread and polls the static last result until it is set or about five minutes pass.
 * reportRaw makes a direct call and reads a "success" flag from the JSON reply.
 */
package unnamed;

import android.content.Context;

import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;

import org.json.JSONException;
import org.json.JSONObject;

public final class ReportClient implements DataReportService {

	/**
	 * 单例对象
	 */
	private static ReportClient instance = null;

	/**
	 * tscenter Client
	 */
	private com.alipay.android.phone.mrpc.core.w mClient = null;

	/**
	 * tscenter service
	 */
	private com.alipay.tscenter.biz.rpc.a.a_2 mTscenterServiceClient = null;

	/**
	 * tscenter service
	 */
	private com.alipay.tscenter.biz.rpc.report.general.a_2 mGeneralServiceClient = null;

	/**
	 * 上次的提交结果
	 */
	private static DataReportResult mg = null;


	/**
	 * Both service clients are obtained from mClient with the same config object, so they share
	 * its settings.
	 */
	private ReportClient(Context context, String url) {
		com.alipay.android.phone.mrpc.core.aa config = new com.alipay.android.phone.mrpc.core.aa();
		config.a(url);

		mClient = new com.alipay.android.phone.mrpc.core.h(context);
		mTscenterServiceClient = this.mClient.a(
				com.alipay.tscenter.biz.rpc.a.a_2.class, config);
		mGeneralServiceClient = this.mClient.a(
				com.alipay.tscenter.biz.rpc.report.general.a_2.class, config);
	}

	/**
	 * 返回单例对象
	 * @param context Android 上下文
	 * @param url 接口地址
	 * @return ReportClient
	 */
	public static synchronized ReportClient getInstance(Context context, String url) {
		// Only the first call's arguments matter. Later calls get the existing instance even with
		// a different url.
		if (instance == null) {
			instance = new ReportClient(context, url);
		}

		return instance;
	}

	/**
	 * 通用接口
	 * @return 通用服务客户端
	 */
	public static com.alipay.tscenter.biz.rpc.report.general.a_2 getGeneralService(
			ReportClient reportClient) {
		return reportClient.mGeneralServiceClient;
	}

	/**
	 * 获取上次提交的结果
	 * @return DataReportResult
	 */
	public static DataReportResult getLastResult() {
		return mg;
	}

	/**
	 * 设定上次提交的结果
	 * @return DataReportResult
	 */
	public static DataReportResult setLastResult(DataReportResult lastResult) {
		ReportClient.mg = lastResult;
		return lastResult;
	}

	/**
	 * Blocks the calling thread while it waits. The loop ends once mg is non-null or the budget
	 * runs out. Starting at 300000 ms and taking 50 ms per pass, it sleeps at most 6001 times,
	 * about 300 s. A timeout returns null, and so does a null general service client.
	 */
	@Override
	public final DataReportResult sendReport(DataReportRequest dataReportRequest)
			throws InterruptedException {
		if (mGeneralServiceClient != null) {
			// 上次的提交结果
			mg = null;

			//同步调用，设定超时时间5分钟
			int timeOut = 300 * 1000;
			// The poll step: a smaller value reacts sooner but wakes the thread more often.
			int timeInterval = 50;

			// 发送后台请求
			Thread thread = new Thread(
					new DataReportTask(this, dataReportRequest));

			thread.start();

			// mg was cleared before the thread started, so a result left over from an earlier
			// report cannot end this wait.
			while (mg == null && timeOut >= 0) {
				timeOut -= timeInterval;
				Thread.sleep(timeInterval);
			}
		}

		return mg;
	}

	/**
	 * 上报原始数据
	 * @param wireRawDataJsonRequest 原始数据
	 * @return 是否成功
	 */
	@Override
	public final boolean reportRaw(String wireRawDataJsonRequest)
			throws JSONException {
		// Starts as false so that every early exit and every failed path reports failure.
		boolean success = false;
		String result = null;

		if (ReportStringUtils.isEmpty(wireRawDataJsonRequest)) {
			return success;
		}

		// 调用服务
		if (mTscenterServiceClient != null) {

			// Any Throwable from the call is swallowed and turned into a null result, so the
			// method then returns false.
			try {
				result = mTscenterServiceClient.a(ReportStringUtils.normalize(wireRawDataJsonRequest));
			} catch (Throwable e) {
				result = null;
			}

			if (!ReportStringUtils.isEmpty(result)) {
				// A non-empty reply that is not valid JSON throws JSONException to the caller. A
				// "success" value that is not a boolean fails the cast.
				JSONObject jsonObj = new JSONObject(result);
				success = (boolean) jsonObj.get("success");
			}
		}

		return success;

	}
}
