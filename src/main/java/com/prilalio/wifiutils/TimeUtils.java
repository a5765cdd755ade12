/*
 * Converts between date strings and epoch milliseconds with SimpleDateFormat, builds relative-time
 * and mm:ss strings, counts days to a date and compares calendar days. Each call makes its own
 * SimpleDateFormat and Calendar in the default zone and locale, so no formatter is shared between
 * threads. formatForFragmentEvent chains strToLong and longToStr, and a parse failure in strToLong
 * gives 0.
 */
package com.prilalio.wifiutils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 时间转换工具类
 */
public class TimeUtils {
    /**
     * DAY is 24×60×60×1000 ms and HOUR is 60×60×1000 ms.
     */
    public static final long DAY = 86400000L;
    public static final long HOUR = 3600000L;

    public static String FORMAT_DATE_TIME = "yyyy-MM-dd HH:mm:ss";

    /**
     * Today is cut to midnight by formatting and reparsing, and bdate must be yyyy-MM-dd. From the
     * 10th, "…-12" gives "2" and a past date gives a negative count. Any failure gives "0".
     */
    public static String daysBetween(String bdate) {
        long totalDays = 0;
        try {
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
            String adate = df.format(new Date());// 开始时间
            Calendar cal = Calendar.getInstance();
            cal.setTime(df.parse(adate));
            long time1 = cal.getTimeInMillis();
            cal.setTime(df.parse(bdate));
            long time2 = cal.getTimeInMillis();
            // Rounding absorbs 23- or 25-hour days: 47 hours is 1.96 days and rounds to 2.
            long between_days = Math.round((time2 - time1) / (1000.0 * 3600 * 24));
            totalDays = Long.parseLong(String.valueOf(between_days));
        } catch (Exception e) {
        }

        return String.valueOf(totalDays);
    }

    /**
     * 字符串转换为long，失败则返回0
     */
    public static long strToLong(String time, String format) {
        // Null or empty input and a parse failure both give 0, which is also the value of the
        // epoch start.
        if (TextUtils.isEmpty(time)) {
            return 0;
        }
        long timeL = 0;
        try {
            Calendar calendar = Calendar.getInstance();
            Date date = new SimpleDateFormat(format).parse(time);
            calendar.setTime(date);
            timeL = calendar.getTimeInMillis();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return timeL;
    }

    public static String longToStr(long time, String format) {
        final Calendar calendar = Calendar.getInstance();
        return new SimpleDateFormat(format).format(new Date(time));
    }

    /**
     * 服务器返回的时间处理，发现界面
     * 某分钟前
     * /1小时以上，显示 日期+时间，如2019-02-10 13:16
     */
    public static String formatForFragmentEvent(String timestr) {
        long time = 0;
        // Strings with a dash are read as yyyy-MM-dd, others as yyyy/MM/dd. An unparseable string
        // gives 0, so the else branch formats the epoch start.
        if (timestr.contains("-")) {
            time = TimeUtils.strToLong(timestr, "yyyy-MM-dd HH:mm:ss");
        } else {
            //服务器可能存在的时间格式
            time = TimeUtils.strToLong(timestr, "yyyy/MM/dd HH:mm:ss");
        }

        long curTime = new Date().getTime();

        long at = curTime - time;
        // For 330000 ms the result is 330000/60000 = 5, so "5分钟前". Exactly 60000 ms and anything
        // of an hour or more falls to the date branch, and a future time has negative at and gives
        // "刚刚".
        if (at < HOUR && at > 1000 * 60) {
            return (int) at / (1000 * 60)  + "分钟前";

        } else if (at < 1000 * 60) {
            return "刚刚";
        } else {
            return TimeUtils.longToStr(time, "yyyy-MM-dd HH:mm");
        }
    }

    public static String getDuration(long time) {
        // Minutes do not wrap at 60, so 3725000 ms gives "62:05".
        return String.format("%02d:%02d", time / (60 * 1000), (time / 1000) % 60);
    }

    public static String formatTime(long time, String format) {
        return TimeUtils.longToStr(time, format);
    }

    /**
     * 根据一种日期格式获取另一种日期格式的字符串
     * @param str1 日期设置，如获取"2016-11-11 11:11:11"返回第三个参数Sdf2的指定格式的该时间字符串
     * @param Sdf1 formate <em>str1</em> 的格式
     * @param Sdf2 formate <em>返回字符串</em> 的格式
     */
    public static String strToStr(String str1, String Sdf1, String Sdf2) throws ParseException {
        SimpleDateFormat sdf1 = new SimpleDateFormat(Sdf1);
        SimpleDateFormat sdf2 = new SimpleDateFormat(Sdf2);
        // A ParseException goes to the caller.
        Date date = sdf1.parse(str1);
        String format = sdf2.format(date);
        return format;
    }

    /**
     * Compares year, month and day in the default time zone, and either argument null gives false.
     */
    public static boolean isSameDay(Date date, Date date4Date2) {
        if ((date == null) || (date4Date2 == null)) {
            return false;
        }

        Calendar c = Calendar.getInstance();
        c.setTime(date4Date2);
        int day0 = c.get(Calendar.DAY_OF_MONTH);
        int month0 = c.get(Calendar.MONTH);
        int year0 = c.get(Calendar.YEAR);

        Calendar c2 = Calendar.getInstance();
        c2.setTime(date);
        int day2 = c2.get(Calendar.DAY_OF_MONTH);
        int month2 = c2.get(Calendar.MONTH);
        int year2 = c2.get(Calendar.YEAR);

        return (year0 == year2) && (month0 == month2) && (day0 == day2);
    }

    public static boolean isSameDay(String str1, String str2, String sdf1) throws ParseException {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(sdf1);
        // Both strings are parsed with the same pattern, and a ParseException goes to the caller.
        return isSameDay(simpleDateFormat.parse(str1), simpleDateFormat.parse(str2));
    }
}
