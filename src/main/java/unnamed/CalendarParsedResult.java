/*
 * Builds an immutable calendar event from iCalendar-style strings and renders it as display text.
 * The constructor parses the start with parseDate. It takes the end either from its own string or,
 * when that is null, as the start plus an RFC 2445 duration from parseDuration. An 8-character
 * date string marks a value as all-day, which later selects date-only formatting in
 * getDisplayText. A badly formed start or end string surfaces as IllegalArgumentException.
 */
package unnamed;

import com.google.zxing.client.result.ParsedResultType;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Represents a parsed calendar event.
 */
public final class CalendarParsedResult extends ParsedResultFormatter {

	/**
	 * Groups 1 to 5 capture weeks, days, hours, minutes and seconds, and line up by index with the
	 * units array below. For example, P1DT2H3M4S sums 86400000 + 7200000 + 180000 + 4000 =
	 * 93784000 ms. A bare P also matches and gives 0.
	 */
	private static final Pattern RFC2445_DURATION = Pattern.compile("P(?:(\\d+)W)?(?:(\\d+)D)?"
			+ "(?:T(?:(\\d+)H)?(?:(\\d+)M)?(?:(\\d+)S)?)?");
	private static final long[] RFC2445_DURATION_FIELD_UNITS = { 7 * 24 * 60 * 60 * 1000L, // weeks
			24 * 60 * 60 * 1000L, // days
			60 * 60 * 1000L, // hours
			60 * 1000L, // minutes
			1000L, // seconds
	};

	/**
	 * Accepts exactly 8, 15 or 16 characters: a date, a date with T and six time digits, or that
	 * plus a trailing Z for UTC.
	 */
	private static final Pattern DATE_TIME = Pattern.compile("[0-9]{8}(T[0-9]{6}Z?)?");

	private final String summary;
	private final Date startDate;
	private final Date endDate;
	private final boolean startAllDay;
	private final boolean endAllDay;
	private final String location;
	private final String organizer;
	private final String[] attendees;
	private final String description;
	private final double latitude;
	private final double longitude;

	public CalendarParsedResult(String summary,
			String startString,
			String endString,
			String durationString,
			String location,
			String organizer,
			String[] attendees,
			String description,
			double latitude,
			double longitude) {
		super(ParsedResultType.CALENDAR);

		this.summary = summary;

		try {
			this.startDate = parseDate(startString);
		} catch (ParseException pe) {
			throw new IllegalArgumentException(pe.toString());
		}
		// With no end string, a missing or malformed duration gives -1, which leaves endDate null
		// rather than failing.
		if (endString == null) {
			long durationMS = parseDuration(durationString);
			endDate = durationMS < 0L ? null : new Date(startDate.getTime() + durationMS);
		} else {
			try {
				this.endDate = parseDate(endString);
			} catch (ParseException pe) {
				throw new IllegalArgumentException(pe.toString());
			}
		}
		this.startAllDay = startString.length() == 8;
		// An end computed from a duration is never all-day, even when the start is.
		this.endAllDay = endString != null && endString.length() == 8;

		this.location = location;
		this.organizer = organizer;
		this.attendees = attendees;
		this.description = description;
		this.latitude = latitude;
		this.longitude = longitude;
	}

	private static DateFormat dateFormat() {
		DateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH);
		// Date-only values are read in GMT, so an all-day date becomes midnight UTC of that day.
		format.setTimeZone(TimeZone.getTimeZone("GMT"));
		return format;
	}

	private static DateFormat dateTimeFormat() {
		// No zone is set, so date-times without Z are read in the device's default zone.
		return new SimpleDateFormat("yyyyMMdd'T'HHmmss", Locale.ENGLISH);
	}

	private static String format(boolean allDay, Date date) {
		if (date == null) {
			return null;
		}
		// Display uses the default locale's medium style and omits the time for all-day values.
		DateFormat format = allDay ? DateFormat.getDateInstance(DateFormat.MEDIUM)
				: DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM);
		return format.format(date);
	}

	private static Date parseDate(String when) throws ParseException {
		if (!DATE_TIME.matcher(when).matches()) {
			throw new ParseException(when, 0);
		}
		if (when.length() == 8) {
			// Show only date
			DateFormat format = dateFormat();
			return format.parse(when);
		} else {
			// The when string can be local time, or UTC if it ends with a Z
			Date date;
			// The Z text is first read as local time and then shifted to UTC. For example, in a
			// zone two hours ahead with no DST, T120000Z read locally is 10:00 UTC; adding the
			// 7200000 ms zone offset gives 12:00 UTC.
			if (when.length() == 16 && when.charAt(15) == 'Z') {
				date = dateTimeFormat().parse(when.substring(0, 15));
				Calendar calendar = new GregorianCalendar();
				// Account for time zone difference
				long milliseconds = date.getTime() + calendar.get(Calendar.ZONE_OFFSET);
				// Might need to correct for daylight savings time, but use target time
				// since date might be in the past, and DST changes depending on current time
				calendar.setTime(new Date(milliseconds));
				milliseconds += calendar.get(Calendar.DST_OFFSET);
				date = new Date(milliseconds);
			} else {
				DateFormat format = dateTimeFormat();
				date = format.parse(when);
			}
			return date;
		}
	}

	/**
	 * Parses RFC2445 durations into a duration in milliseconds
	 *
	 * @param durationString A RFC2445 duration string such as "P1DT2H3M4S" (i.e. 1 day, 2 hours, 3
	 *                       minutes, 4 seconds)
	 * @return the duration expressed by the string, in milliseconds. Returns strictly negative
	 * values if the string has the wrong format
	 */
	private static long parseDuration(CharSequence durationString) {
		if (durationString == null) {
			return -1L;
		}
		Matcher m = RFC2445_DURATION.matcher(durationString);
		if (!m.matches()) {
			return -1L;
		}
		long durationMS = 0L;
		for (int i = 0; i < RFC2445_DURATION_FIELD_UNITS.length; i++) {
			String fieldValue = m.group(1 + i);
			if (fieldValue != null) {
				// Each captured number is multiplied by its unit. A field too long for an int
				// makes parseInt throw NumberFormatException, which the constructor does not
				// catch.
				durationMS += RFC2445_DURATION_FIELD_UNITS[i] * Integer.parseInt(fieldValue);
			}
		}
		return durationMS;
	}

	@Override
	public String getDisplayText() {
		// Fields are appended in a fixed order; latitude and longitude never appear in the text.
		StringBuilder result = new StringBuilder(100);
		ParsedResultFormatter.maybeAppend(summary, result);
		ParsedResultFormatter.maybeAppend(format(startAllDay, startDate), result);
		ParsedResultFormatter.maybeAppend(format(endAllDay, endDate), result);
		ParsedResultFormatter.maybeAppend(location, result);
		ParsedResultFormatter.maybeAppend(organizer, result);
		ParsedResultFormatter.maybeAppend(attendees, result);
		ParsedResultFormatter.maybeAppend(description, result);
		return result.toString();
	}

	public String getSummary() {
		return summary;
	}

	public Date getStartDate() {
		return startDate;
	}

	public boolean isStartAllDay() {
		return startAllDay;
	}

	public Date getEndDate() {
		return endDate;
	}

	public boolean isEndAllDay() {
		return endAllDay;
	}

	public String getLocation() {
		return location;
	}

	public String getOrganizer() {
		return organizer;
	}

	public String[] getAttendees() {
		return attendees;
	}

	public String getDescription() {
		return description;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}


}
