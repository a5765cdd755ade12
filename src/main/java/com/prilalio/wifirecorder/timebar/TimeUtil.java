/*
 * Turns millisecond timestamps into display text and parses start and end times out of video file
 * names. The day labels compare a timestamp against local today and yesterday windows built from
 * the current clock and the default zone's raw offset. For file names, getVideoFileTimeRegexs
 * supplies a map from regex to SimpleDateFormat pattern for a device type. The two lookup methods
 * find a regex that occurs anywhere in the name and pass the matched text and its pattern to
 * timeMillis. Each lookup method keeps the last regex and pattern that matched in static fields,
 * and tries that pair before scanning the map.
 */
package com.prilalio.wifirecorder.timebar;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TimeUtil {

	public static final String FORMAT_DATE = "MM/dd";
	public static final String FORMAT = "yyyy-MM-dd HH:mm:ss";
	public static final String FORMAT_TODAY = "今天 HH:mm:ss";
	public static final String FORMAT_YESTERDAY = "昨天 HH:mm:ss";

	/**
	 * One day, 86,400,000 ms, used both to floor the clock to midnight and as the width of the
	 * today and yesterday windows.
	 */
	private static long oneDayMillis = 24 * 60 * 60 * 1000l;
	private static String lastStartTimeRegex;
	private static String timeFormate;
	private static String lastEndTimeRegex;
	private static String endTimeFormate;

	public static String simpleDate(long millis) {
		// Local midnight: now is moved forward by the raw zone offset, floored to a whole day, then
		// moved back by the same offset. In UTC+8 that offset is 28,800,000 ms. Daylight saving is
		// not part of the raw offset.
		long todayStart = ((System.currentTimeMillis() + TimeZone.getDefault().getRawOffset()) / oneDayMillis) * oneDayMillis - TimeZone.getDefault().getRawOffset();
		// The windows are half-open. With todayStart T, values from T through T + 86,399,999 give
		// today (今天), and T − 86,400,000 through T − 1 give yesterday (昨天). Tomorrow's midnight, T
		// + 86,400,000, and anything later fall to the MM/dd branch.
		if (todayStart <= millis && millis < todayStart + oneDayMillis) {
			return "今天";
		} else if (todayStart - oneDayMillis <= millis && millis < todayStart) {
			return "昨天";
		} else {
			return new SimpleDateFormat(FORMAT_DATE).format(new Date(millis));
		}
	}

	public static String playPositonDate(long millis) {
		// This is the same midnight as in simpleDate, recomputed on every call, so one timestamp
		// can change label when the clock passes midnight.
		long todayStart = ((System.currentTimeMillis() + TimeZone.getDefault().getRawOffset()) / oneDayMillis) * oneDayMillis - TimeZone.getDefault().getRawOffset();
		SimpleDateFormat format;
		if (todayStart <= millis && millis < todayStart + oneDayMillis) {
			format = new SimpleDateFormat(FORMAT_TODAY);
		} else if (todayStart - oneDayMillis <= millis && millis < todayStart) {
			format = new SimpleDateFormat(FORMAT_YESTERDAY);
		} else {
			format = new SimpleDateFormat(FORMAT);
		}
		// The Chinese day word is not a pattern letter, so SimpleDateFormat copies it as literal
		// text before the clock time, for example 今天 08:05:09; the default locale and zone apply.
		return format.format(new Date(millis));
	}

	public static String data(long millis, String format) {
		// The pattern must be valid SimpleDateFormat syntax, because an invalid one makes the
		// constructor throw IllegalArgumentException.
		return new SimpleDateFormat(format).format(new Date(millis));

	}

	public static long timeMillis(String data, String format) {
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
		try {
			// parse reads from the start of the text and may stop before its end, so characters
			// after a valid date are ignored. Parsing is lenient by default, so out-of-range
			// fields roll over instead of failing.
			Date date = simpleDateFormat.parse(data);
			return date.getTime();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// A failed parse returns 0, which callers cannot tell apart from the epoch itself; both
		// file-name lookup methods pass this 0 straight through.
		return 0;
	}

	public static HashMap<String, String> getVideoFileTimeRegexs(int deviceType) {
		HashMap<String, String> videoFileTimeRegex = new HashMap<String, String>();
		// Device types 1 and 2 each get two patterns; any other value, including 0 or a negative
		// number, gets the wider set below.
		if (deviceType == 1) {
			videoFileTimeRegex.put("\\d{4}-\\d{2}-\\d{2}_\\d{2}-\\d{2}-\\d{2}", "yyyy-MM-dd_HH-mm-ss");
			videoFileTimeRegex.put("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}", "yyyy-MM-dd HH:mm:ss");
		} else if (deviceType == 2) {

			videoFileTimeRegex.put("\\d{4}/\\d{2}/\\d{2} \\d{2}:\\d{2}:\\d{2}", "yyyy/MM/dd HH:mm:ss");
			videoFileTimeRegex.put("\\d{4}\\d{2}\\d{2}\\d{2}\\d{2}\\d{2}", "yyyyMMddHHmmss");
		} else {
			// This matches only a clock time, not one after a date ("20240115_123456_789" is left
			// to the full patterns). "123456_789" parses as 12:34:56, the trailing digits are
			// ignored, and the date defaults to 1970-01-01.
			videoFileTimeRegex.put("(?<!\\d_?)\\d{2}\\d{2}\\d{2}_\\d{3}", "HHmmss");
			videoFileTimeRegex.put("\\d{4}_\\d{2}\\d{2}_\\d{3}", "yyyy_MMdd_SSS");
			videoFileTimeRegex.put("\\d{4}\\d{2}\\d{2}\\d{2}\\d{2}\\d{2}", "yyyyMMddHHmmss");
			videoFileTimeRegex.put("\\d{4}-\\d{2}-\\d{2}_\\d{2}\\d{2}\\d{2}", "yyyy-MM-dd_HHmmss");
			videoFileTimeRegex.put("\\d{4}\\d{2}\\d{2}_\\d{2}-\\d{2}-\\d{2}", "yyyyMMdd_HH-mm-ss");
			videoFileTimeRegex.put("\\d{4}\\d{2}\\d{2}_\\d{2}\\d{2}\\d{2}_\\d{3}", "yyyyMMdd_HHmmss_SSS");
			videoFileTimeRegex.put("\\d{4}_\\d{2}\\d{2}_\\d{3}", "yyyy_MMdd_SSS");
			videoFileTimeRegex.put("\\d{4}\\d{2}\\d{2}\\d{2}\\d{2}\\d{2}", "yyyyMMddHHmmss");
			videoFileTimeRegex.put("\\d{4}\\d{2}\\d{2}_\\d{2}\\d{2}\\d{2}", "yyyyMMdd_HHmmss");
			videoFileTimeRegex.put("\\d{4}\\d{2}\\d{2}-\\d{2}\\d{2}\\d{2}", "yyyyMMdd-HHmmss");
			videoFileTimeRegex.put("\\d{2}\\d{2}\\d{2}-\\d{2}\\d{2}\\d{2}", "yyMMdd-HHmmss");
			videoFileTimeRegex.put("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}", "yyyy-MM-dd HH:mm:ss");


		}
		// A new map is built on every call. HashMap iteration does not follow put order, so when
		// several keys match one name, the pattern used is whichever the map yields first.
		return videoFileTimeRegex;
	}

	public static long getStartTimeMillisFormString(String str, HashMap<String, String> timeRegexs) {
		// Both cached fields are set together in the loop below. The cache ignores which map is
		// passed, so a regex cached from an earlier map is tried first even if it is not a key of
		// timeRegexs.
		if (!TextUtils.isEmpty(lastStartTimeRegex) && !TextUtils.isEmpty(timeFormate)) {
			Matcher matcher = Pattern.compile(lastStartTimeRegex).matcher(str);
			if (matcher.find()) {
				// On a cache hit the map is never scanned, so a name matching the cached regex
				// never reaches another pattern in the map.
				return TimeUtil.timeMillis(matcher.group(0), timeFormate);
			}
		}
		// Each regex is compiled again on every call, and the first key in HashMap order whose
		// regex occurs anywhere in str wins.
		for (Iterator iterator = timeRegexs.keySet().iterator(); iterator.hasNext();) {
			String regex = (String) iterator.next();
			Matcher matcher = Pattern.compile(regex).matcher(str);
			if (matcher.find()) {
				// The pair is cached before parsing, so it stays cached even when the matched text
				// then fails to parse and 0 is returned.
				lastStartTimeRegex = regex;
				timeFormate = timeRegexs.get(regex);
				return TimeUtil.timeMillis(matcher.group(0), timeFormate);
			}

		}
		// -1 means no regex occurred in str, while 0 means one matched but its text did not parse.
		return -1;
	}

	/**
	 * Same steps as the start-time lookup, but with its own cached pair, so start and end names
	 * can use different patterns without replacing each other's cache.
	 */
	public static long getEndTimeMillisFormString(String str, HashMap<String, String> timeRegexs) {
		if (!TextUtils.isEmpty(lastEndTimeRegex) && !TextUtils.isEmpty(endTimeFormate)) {
			Matcher matcher = Pattern.compile(lastEndTimeRegex).matcher(str);
			if (matcher.find()) {
				return TimeUtil.timeMillis(matcher.group(0), endTimeFormate);
			}
		}
		for (Iterator iterator = timeRegexs.keySet().iterator(); iterator.hasNext();) {
			String regex = (String) iterator.next();
			Matcher matcher = Pattern.compile(regex).matcher(str);
			if (matcher.find()) {
				lastEndTimeRegex = regex;
				endTimeFormate = timeRegexs.get(regex);
				return TimeUtil.timeMillis(matcher.group(0), endTimeFormate);
			}
		}
		return -1;
	}

}
