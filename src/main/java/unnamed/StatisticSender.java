/*
 * Reports a message id by starting the service whose action and package PushServiceConfig
 * resolves, passing the app package, message id and a fixed type code. Failures are logged rather
 * than thrown.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

public class StatisticSender {
	private static final String TYPE_KEY = "type";
	
	public void sendStatistic(Context context, String messageId) {
		try {
			Intent intent = new Intent();
			intent.setAction(PushServiceConfig.getInstance().getServiceAction(context));
			intent.setPackage(PushServiceConfig.getInstance().getServicePackage(context));
			intent.putExtra("appPackage", context.getPackageName());
            intent.putExtra("messageID", messageId);
	        intent.putExtra("type", 12312);
			context.startService(intent);
		} catch (Exception e) {
			StatisticLogger.log("statisticMessage--Exception" + e.getMessage());
		}
	}
}
