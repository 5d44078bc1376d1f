/*
 * Passes one value through CryptoUtil.encrypt with CryptoUtil.getKey(), then sends it under the
 * given key and event id through EventSender.send. Nothing is sent when the event id or key is
 * empty or context is null, and any Throwable is swallowed.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public final class DataReporter {

	public static synchronized void reportData(Context context, String evenId, String key, String value) {
		if (!ReportStringUtils.isEmpty(evenId) && !ReportStringUtils.isEmpty(key) && context != null) {
			try {
				value = CryptoUtil.encrypt(CryptoUtil.getKey(), value);
				Map<String , String> dataMap = new HashMap<String , String>();
				dataMap.put(key, value);
				EventSender.send(context, evenId, dataMap);
			} catch (Throwable e) {
			}
		}
	}

}
