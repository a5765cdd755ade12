package com.prilalio.cartools.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeUtils {
	public static String FORMAT_DATE_TIME = "yyyy-MM-dd HH:mm:ss";
	/**
	 * 86,400,000 and 3,600,000 ms. The int products fit without overflow.
	 */
	public static final long DAY = 24 * 60 * 60 * 1000;
	public static final long HOUR = 60 * 60 * 1000;

	/**
	 * 计算当前日期与指定日期之间相差的天数
	 * @param date 指定日期（yyyy-MM-dd）
	 * @return 相差的天数
	 */
	public static String daysBetween(String date) {
		// A parse failure returns "0", the same as for today's date.
		long time2 = 0;
		try {
			// Both dates are cut to midnight in the default time zone. A date three days ahead
			// gives "3", and a past date gives a negative count.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			String curDate = sdf.format(new Date());
			Calendar cal = Calendar.getInstance();
			cal.setTime(sdf.parse(curDate));
			long time1 = cal.getTimeInMillis();
			cal.setTime(sdf.parse(date));
			long dateTime = cal.getTimeInMillis();
			long between_days = Math.round((dateTime - time1) / (1000.0 * 3600 * 24));
			time2 = between_days;
		} catch (Exception e) {
		}
		return String.valueOf(time2);
	}

	/**
	 * 将timestr的时间转换为long类型
	 * @param timestr 时间字符串
	 * @param format 时间格式
	 * @return 毫秒时间，为空或解析失败时返回0
	 */
	public static long strToLong(String timestr, String format){
		// Null, empty or unparseable input gives 0. An invalid format pattern throws instead,
		// since only ParseException is caught.
		if(TextUtils.isEmpty(timestr)) return 0;
		try {
			SimpleDateFormat sdf = new SimpleDateFormat(format);
			Calendar cal = Calendar.getInstance();
			Date date = sdf.parse(timestr);
			cal.setTime(date);
			return cal.getTimeInMillis();
		} catch (ParseException e) {
			e.printStackTrace();
			return 0;
		}
	}

	/**
	 * Formats in the default time zone and locale.
	 */
	public static String longToStr(long time,String format){
		Calendar cal = Calendar.getInstance();
		SimpleDateFormat sdf = new SimpleDateFormat(format);
		Date date = new Date(time);
		return sdf.format(date);
	}

	/**
	 * 将标准时间格式的字符串转换为显示方式（x分钟前，刚刚，yyyy-MM-dd HH:mm）
	 * @param timestr 时间字符串
	 * @return 显示文本
	 */
	public static String formatForFragmentEvent(String timestr){
		long time = 0;
		// Any '-' selects the dashed pattern, otherwise slashes are assumed. Null input throws.
		// Unparseable input gives time 0.
		if(timestr.contains("-")) time = strToLong(timestr,"yyyy-MM-dd HH:mm:ss");
		else time = strToLong(timestr,"yyyy/MM/dd HH:mm:ss");
		Date date = new Date();
		long d = date.getTime() - time;
		// From 1 minute up to 1 hour shows whole minutes, e.g. 150,000 ms gives "2分钟前". Anything
		// under a minute, including times in the future, shows "刚刚".
		if(d < HOUR && d > 60*1000){
			return (int)d/(60*1000)+"分钟前";
		} else if(d < 60*1000) {
			return "刚刚";
		} else {
			return longToStr(time,"yyyy-MM-dd HH:mm");
		}
	}

	/**
	 * 视频时长
	 * @param milliseconds 毫秒
	 * @return mm:ss
	 */
	public static String getDuration(long milliseconds) {
		// Minutes are not capped at 59, so an hour or more keeps counting: 3,725,000 ms
		// gives "62:05".
		return String.format("%02d:%02d", milliseconds / (60 * 1000), (milliseconds / 1000) % 60);
	}

	/**
	 * 格式化时间
	 * @param milliseconds 毫秒
	 * @return 格式化后的时间
	 */
	public static String formatTime(long milliseconds,String format) {
		return longToStr(milliseconds,format);
	}

	/**
	 *字符串转成字符串
	 * @param strDate 日期
	 * @param strSdf 原始日期格式
	 * @param strDF  要转换日期格式
	 * @return the new time
	 * @throws ParseException
	 */
	public static String strToStr(String strDate, String strSdf, String strDF) throws ParseException {
		SimpleDateFormat sdf = new SimpleDateFormat(strSdf);
		Date date = sdf.parse(strDate);
		SimpleDateFormat sdfNew = new SimpleDateFormat(strDF);
		return  sdfNew.format(date);
	}


	/**
	 * 判断两个日期是否是同一天
	 * @param strDate 要判断的日期
	 * @param strSameDate 比较的日期
	 * @param strSdf 日期格式
	 * @return 是否同一天
	 * @throws ParseException
	 */
	public static boolean isSameDay(String strDate, String strSameDate,String strSdf) throws ParseException {
		SimpleDateFormat sdf = new SimpleDateFormat(strSdf) ;
		// Both strings must fit strSdf, otherwise ParseException reaches the caller.
		Date date = sdf.parse(strDate);
		Date sameDate = sdf.parse(strSameDate);
		return  isSameDay(date,sameDate);
	}
	/**
	 * 判断两个日期是否是同一天
	 *
	 * @param date          要判断的时间
	 * @param targetDate 要判断的时间
	 * @return 是否同一天，任一为空时返回false
	 */
	public static boolean isSameDay(Date date, Date targetDate) {
		// Compares year, month and day of month in the default calendar and time zone. The time of
		// day is ignored.
		if (date != null  && targetDate != null){
			Calendar cal = Calendar.getInstance();
			cal.setTime(targetDate);
			Calendar cale = Calendar.getInstance();
			cale.setTime(date);
			return cal.get(Calendar.YEAR) == cale.get(Calendar.YEAR)
					&& cal.get(Calendar.MONTH) == cale.get(Calendar.MONTH) &&
					cal.get(Calendar.DAY_OF_MONTH) == cale.get(Calendar.DAY_OF_MONTH);
		}
		return false;
	}

}
