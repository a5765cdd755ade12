/*
 * Static helpers that convert between date strings, epoch milliseconds and display text with
 * SimpleDateFormat in the device's default time zone. strToLong and longToStr are the core
 * converters: formatForFragmentEvent parses with one and formats with the other, formatTime is a
 * plain alias of longToStr, and the string form of isSameDay parses both dates and then calls the
 * Date form. daysBetween and strToLong catch parse failures and return 0, so their callers get a
 * number instead of an exception. strToStr and the string isSameDay let ParseException reach the
 * caller.
 */
package com.prilalio.libbase.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Time 操作类
 */

public class TimeUtils {
    public static String FORMAT_DATE_TIME = "yyyy-MM-dd HH:mm:ss";
    /**
     * 24 * 60 * 60 * 1000 = 86,400,000 milliseconds in one day.
     */
    public static final long DAY = 24 * 60 * 60 * 1000;
    /**
     * 3,600,000 milliseconds. This is the upper bound of the "minutes ago" range in
     * formatForFragmentEvent.
     */
    public static final long HOUR = 60 * 60 * 1000;
    /**
     * Returns the whole number of calendar days from today to bdate ("yyyy-MM-dd") as a string,
     * negative when bdate is in the past. For example, a date three days after today gives "3".
     * Math.round absorbs the one-hour shift when a daylight-saving change lies in between. Any
     * parse failure gives "0".
     */
    public static String daysBetween(String bdate) {
        long between_days = 0;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            String adate = sdf.format(new Date());
            Calendar cal = Calendar.getInstance();
            // Formatting today's date and parsing it back drops the time of day, so both values
            // are midnights and the difference counts whole days.
            cal.setTime(sdf.parse(adate));
            long time1 = cal.getTimeInMillis();
            cal.setTime(sdf.parse(bdate));
            long time2 = cal.getTimeInMillis();
            between_days = Math.round((time2 - time1) / (1000.0 * 3600 * 24));
        } catch (Exception e) {
        }
        return String.valueOf(between_days);
    }


    /**
     * 日期时间戳
     *
     * @param time    - "2017-03-01 18:40"
     * @param pattern - "yyyy-MM-dd HH:mm"
     */
    public static long strToLong(String time, String pattern) {
        // A null or empty time returns 0 without parsing. A string that does not match pattern
        // also returns 0, after the stack trace is printed, so a 0 result cannot be told apart
        // from the epoch itself.
        if (TextUtils.isEmpty(time))
            return 0;
        Long timestamp = 0l;
        try {
            Calendar calendar = Calendar.getInstance();
            Date date = new SimpleDateFormat(pattern).parse(time);
            calendar.setTime(date);
            timestamp = calendar.getTimeInMillis();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return timestamp;
    }

    /**
     * Formats time, given in epoch milliseconds, with pattern in the default time zone. The
     * Calendar created here is not used for the result.
     */
    public static String longToStr(long time, String pattern) {
        Calendar calendar = Calendar.getInstance();
        Date date = new Date(time);
        return new SimpleDateFormat(pattern).format(date);
    }

    /**
     * @param timestr 格式 2017-01-01 00:00:00 或 2017/01/01 00:00:00
     */
    public static String formatForFragmentEvent(String timestr) {
        // Any string that contains "-" is parsed as yyyy-MM-dd HH:mm:ss and every other string as
        // yyyy/MM/dd HH:mm:ss. A string that fails to parse gives timestamp 0, so the result is
        // the epoch formatted as a date.
        long timestamp = 0l;
        if(timestr.contains("-")){
            String timestrAfter = timestr;
            timestamp = strToLong(timestrAfter, "yyyy-MM-dd HH:mm:ss");
        }else{
            String timestrAfter = timestr;
            timestamp = strToLong(timestrAfter, "yyyy/MM/dd HH:mm:ss");
        }

        long newTimeStamp = new Date().getTime();
        long difference = newTimeStamp - timestamp;
        // Between one minute and one hour the age is shown in whole minutes; for example, a
        // difference of 150,000 ms gives "2分钟前". Under one minute, including future times where
        // the difference is negative, the text is "刚刚". Exactly 60,000 ms, an hour or more, all
        // fall through to a yyyy-MM-dd HH:mm date.
        if (difference < HOUR && difference > 60 * 1000) {
            return (int) difference / (60 * 1000) + "分钟前";
        } else if (difference < 60 * 1000) {
            return "刚刚";
        } else {
            return longToStr(timestamp, "yyyy-MM-dd HH:mm");
        }
    }

    public static String formatTime(long time,String format){
        return longToStr(time,format);
    }

    /**
     * Parses str with strSdf1 and reformats the resulting Date with strSdf2, for example from
     * yyyy/MM/dd to yyyy-MM-dd. Throws ParseException if str does not match strSdf1.
     */
    public static String strToStr(String str,String strSdf1,String strSdf2)throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat(strSdf1);
        Date date = sdf.parse(str);
        SimpleDateFormat sdf2 = new SimpleDateFormat(strSdf2);
        String dateStr = sdf2.format(date);
        return dateStr;
    }

    /**
     * Both strings must match strSdf, or ParseException propagates. The comparison itself is done
     * by the Date overload.
     */
    public static boolean isSameDay( String strDate,String strSameDate, String strSdf) throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat(strSdf);
        Date date1 = sdf.parse(strDate);
        Date sameDate = sdf.parse(strSameDate);

        return isSameDay(date1,sameDate);
    }

    /**
     * Compares year, month and day of month in the default time zone and ignores the time of day.
     * If either argument is null the result is false.
     */
    public static boolean isSameDay(Date date, Date sameDate) {
        if (date != null && sameDate != null) {
            Calendar cal1 = Calendar.getInstance();
            cal1.setTime(sameDate);
            Calendar cal2 = Calendar.getInstance();
            cal2.setTime(date);
            boolean isSameYear = cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR);
            // Each check is chained with &&, so month is only compared for the same year and day
            // only for the same month.
            boolean isSameMonth = isSameYear && cal1.get(Calendar.MONTH) == cal2.get(Calendar.MONTH);
            return isSameMonth && cal1.get(Calendar.DAY_OF_MONTH) == cal2.get(Calendar.DAY_OF_MONTH);
        } else {
            return false;
        }
    }

    /**
     * 时间转换
     * @param time
     * @return
     */
    public static String getDuration(long time) {
        // time is in milliseconds and is shown as minutes:seconds; for example, 125,000 ms gives
        // "02:05". Minutes are never folded into hours, so 3,725,000 ms gives "62:05".
        String pattern = "%02d:%02d";
       return String.format(pattern, time / (60 * 1000), (time / 1000) % 60);
    }
}
