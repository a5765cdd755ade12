/*
 * Mutable day value used as a grid cell, a selection and a scheme map entry. equals and hashCode
 * compare only year, month and day, so a marked copy equals an unmarked day. toString produces the
 * string key that CalendarView uses to look up marks.
 */
package com.prilalio.cartools.ui.widget.cloud;

import java.io.Serializable;

/**
 * 日历上的一天（公历年、月 1~12、日），可带一个标记（文字和颜色）。
 * toString() 是 yyyyMMdd 形式，标记日期的 Map 用它做键。
 */
public class Calendar implements Serializable {

    private int year;
    private int month;
    private int day;
    /**
     * Only meaningful when this object came from the scheme map or was copied from it; otherwise
     * it is 0.
     */
    private int schemeColor;
    private String scheme;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getSchemeColor() {
        return schemeColor;
    }

    public void setSchemeColor(int schemeColor) {
        this.schemeColor = schemeColor;
    }

    public String getScheme() {
        return scheme;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Calendar)) {
            return false;
        }
        Calendar other = (Calendar) o;
        // The scheme text and colour are deliberately left out, so MonthView can match a plain
        // grid cell against the selected copy.
        return year == other.year && month == other.month && day == other.day;
    }

    @Override
    public int hashCode() {
        // Yields the yyyyMMdd number, which is distinct for real dates and consistent with equals.
        return (year * 100 + month) * 100 + day;
    }

    @Override
    public String toString() {
        // Month and day are zero-padded to two digits but the year is not. Map keys built
        // elsewhere must be formatted the same way or lookups will miss.
        return year + "" + (month < 10 ? "0" + month : month) + (day < 10 ? "0" + day : day);
    }
}
