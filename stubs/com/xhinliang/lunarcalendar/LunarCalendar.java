// Stand-in for LunarCalendar (com.xhinliang:lunarcalendar, not served): converts a Gregorian date
// (1900-01-31 to 2100-12-31) to the Chinese lunar date and spells it out, e.g. 2016-02-08 gives
// "二零一六年正月初一". The table below is the public-domain lunar data for 1900-2100.
package com.xhinliang.lunarcalendar;

import java.util.GregorianCalendar;
import java.util.TimeZone;

public class LunarCalendar {

    /**
     * One entry a lunar year from 1900: bits 4-15 mark months 1-12 long (30 days, bit 15 = month
     * 1) or short (29); bits 0-3 are the leap month (0 = none); bit 16 marks the leap month long.
     */
    private static final int[] LUNAR_INFO = {
            0x04bd8, 0x04ae0, 0x0a570, 0x054d5, 0x0d260, 0x0d950, 0x16554, 0x056a0, 0x09ad0, 0x055d2, // 1900
            0x04ae0, 0x0a5b6, 0x0a4d0, 0x0d250, 0x1d255, 0x0b540, 0x0d6a0, 0x0ada2, 0x095b0, 0x14977, // 1910
            0x04970, 0x0a4b0, 0x0b4b5, 0x06a50, 0x06d40, 0x1ab54, 0x02b60, 0x09570, 0x052f2, 0x04970, // 1920
            0x06566, 0x0d4a0, 0x0ea50, 0x16a95, 0x05ad0, 0x02b60, 0x186e3, 0x092e0, 0x1c8d7, 0x0c950, // 1930
            0x0d4a0, 0x1d8a6, 0x0b550, 0x056a0, 0x1a5b4, 0x025d0, 0x092d0, 0x0d2b2, 0x0a950, 0x0b557, // 1940
            0x06ca0, 0x0b550, 0x15355, 0x04da0, 0x0a5b0, 0x14573, 0x052b0, 0x0a9a8, 0x0e950, 0x06aa0, // 1950
            0x0aea6, 0x0ab50, 0x04b60, 0x0aae4, 0x0a570, 0x05260, 0x0f263, 0x0d950, 0x05b57, 0x056a0, // 1960
            0x096d0, 0x04dd5, 0x04ad0, 0x0a4d0, 0x0d4d4, 0x0d250, 0x0d558, 0x0b540, 0x0b6a0, 0x195a6, // 1970
            0x095b0, 0x049b0, 0x0a974, 0x0a4b0, 0x0b27a, 0x06a50, 0x06d40, 0x0af46, 0x0ab60, 0x09570, // 1980
            0x04af5, 0x04970, 0x064b0, 0x074a3, 0x0ea50, 0x06b58, 0x05ac0, 0x0ab60, 0x096d5, 0x092e0, // 1990
            0x0c960, 0x0d954, 0x0d4a0, 0x0da50, 0x07552, 0x056a0, 0x0abb7, 0x025d0, 0x092d0, 0x0cab5, // 2000
            0x0a950, 0x0b4a0, 0x0baa4, 0x0ad50, 0x055d9, 0x04ba0, 0x0a5b0, 0x15176, 0x052b0, 0x0a930, // 2010
            0x07954, 0x06aa0, 0x0ad50, 0x05b52, 0x04b60, 0x0a6e6, 0x0a4e0, 0x0d260, 0x0ea65, 0x0d530, // 2020
            0x05aa0, 0x076a3, 0x096d0, 0x04afb, 0x04ad0, 0x0a4d0, 0x1d0b6, 0x0d250, 0x0d520, 0x0dd45, // 2030
            0x0b5a0, 0x056d0, 0x055b2, 0x049b0, 0x0a577, 0x0a4b0, 0x0aa50, 0x1b255, 0x06d20, 0x0ada0, // 2040
            0x14b63, 0x09370, 0x049f8, 0x04970, 0x064b0, 0x168a6, 0x0ea50, 0x06b20, 0x1a6c4, 0x0aae0, // 2050
            0x092e0, 0x0d2e3, 0x0c960, 0x0d557, 0x0d4a0, 0x0da50, 0x05d55, 0x056a0, 0x0a6d0, 0x055d4, // 2060
            0x052d0, 0x0a9b8, 0x0a950, 0x0b4a0, 0x0b6a6, 0x0ad50, 0x055a0, 0x0aba4, 0x0a5b0, 0x052b0, // 2070
            0x0b273, 0x06930, 0x07337, 0x06aa0, 0x0ad50, 0x14b55, 0x04b60, 0x0a570, 0x054e4, 0x0d160, // 2080
            0x0e968, 0x0d520, 0x0daa0, 0x16aa6, 0x056d0, 0x04ae0, 0x0a9d4, 0x0a2d0, 0x0d150, 0x0f252, // 2090
            0x0d520, // 2100
    };

    private static final int MIN_YEAR = 1900;
    private static final String[] DIGITS = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};
    private static final String[] MONTHS = {"正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊"};
    private static final String[] DAY_TENS = {"初", "十", "廿", "三"};

    private final int lunarYear;
    private final int lunarMonth;
    private final int lunarDay;
    private final boolean isLeapMonth;

    private LunarCalendar(int lunarYear, int lunarMonth, int lunarDay, boolean isLeapMonth) {
        this.lunarYear = lunarYear;
        this.lunarMonth = lunarMonth;
        this.lunarDay = lunarDay;
        this.isLeapMonth = isLeapMonth;
    }

    /** The lunar date of the Gregorian date year-month-day (month 1-12). */
    public static LunarCalendar obtainCalendar(int year, int month, int day) {
        // Days from the lunar new year of 1900 (1900-01-31) to the given date.
        long offset = (utcMillis(year, month, day) - utcMillis(1900, 1, 31)) / 86400000L;
        if (offset < 0 || year > 2100) {
            throw new IllegalArgumentException("date out of range: " + year + "-" + month + "-" + day);
        }
        int lunarYear = MIN_YEAR;
        while (offset >= yearDays(lunarYear)) {
            offset -= yearDays(lunarYear);
            lunarYear++;
        }
        int leap = leapMonth(lunarYear);
        int lunarMonth = 1;
        boolean inLeap = false;
        while (true) {
            int days = inLeap ? leapDays(lunarYear) : monthDays(lunarYear, lunarMonth);
            if (offset < days) {
                break;
            }
            offset -= days;
            // The leap month follows the month of the same number.
            if (!inLeap && lunarMonth == leap) {
                inLeap = true;
            } else {
                inLeap = false;
                lunarMonth++;
            }
        }
        return new LunarCalendar(lunarYear, lunarMonth, (int) offset + 1, inLeap);
    }

    /** Year, month and day in Chinese, e.g. "二零二三年闰二月十五". */
    public String getFullLunarStr() {
        StringBuilder text = new StringBuilder();
        for (char c : String.valueOf(lunarYear).toCharArray()) {
            text.append(DIGITS[c - '0']);
        }
        text.append("年");
        if (isLeapMonth) {
            text.append("闰");
        }
        text.append(MONTHS[lunarMonth - 1]).append("月");
        if (lunarDay == 10) {
            text.append("初十");
        } else if (lunarDay == 20) {
            text.append("二十");
        } else if (lunarDay == 30) {
            text.append("三十");
        } else {
            text.append(DAY_TENS[lunarDay / 10]).append(DIGITS[lunarDay % 10]);
        }
        return text.toString();
    }

    private static long utcMillis(int year, int month, int day) {
        GregorianCalendar calendar = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
        calendar.clear();
        calendar.set(year, month - 1, day);
        return calendar.getTimeInMillis();
    }

    private static int info(int year) {
        return LUNAR_INFO[year - MIN_YEAR];
    }

    private static int leapMonth(int year) {
        return info(year) & 0xf;
    }

    private static int leapDays(int year) {
        if (leapMonth(year) == 0) {
            return 0;
        }
        return (info(year) & 0x10000) != 0 ? 30 : 29;
    }

    private static int monthDays(int year, int month) {
        return (info(year) & (0x10000 >> month)) != 0 ? 30 : 29;
    }

    private static int yearDays(int year) {
        int days = 348;
        for (int bit = 0x8000; bit > 0x8; bit >>= 1) {
            if ((info(year) & bit) != 0) {
                days++;
            }
        }
        return days + leapDays(year);
    }
}
