/*
 * Holds seven string values for a location report and renders them as a single comma-separated
 * line.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public final class TimestampedRecord {
	private String count;
	private String lon;
	private String lat;
	private String time;
	private String userId;
	private String state;
	private String imei;
	
	
	/**
	 * Parameter order differs from field order: state comes second, before lon and lat.
	 */
	public TimestampedRecord(String count,String state, String lon, String lat,
			String time, String userId, String imei) {
		super();
		this.count = count;
		this.state = state;
		this.lon = lon;
		this.lat = lat;
		this.time = time;
		this.userId = userId;
		this.imei = imei;
	}


	// 以当前时间开头的逗号分隔记录，后三个字段最多保留20个字符
	@Override
	public final String toString() {
		// The stamp is 17 digits and taken at each call, so repeated toString calls differ.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmssSSS");
		String currentTime = sdf.format(Calendar.getInstance().getTime());
		StringBuffer sb = new StringBuffer();
		// count, state, lon and lat are never shortened, and null values print as "null"; a
		// 25-character userId keeps its first 20 characters.
		sb.append(currentTime).append(","+count).append(","+state).append(","+lon).append(","+lat).append(","+(SdkTextUtils.isEmpty(time) || time.length() < 20 ? time : time.substring(0,20))).append(","+(SdkTextUtils.isEmpty(userId) || userId.length() < 20 ? userId : userId.substring(0,20)));
		sb.append(","+(SdkTextUtils.isEmpty(imei) || imei.length() < 20 ? imei : imei.substring(0,20)));
		return sb.toString();
	}

}
