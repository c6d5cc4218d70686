/*
 * Formats and parses date strings and millisecond times. Most string helpers first turn "/" into
 * "-", then parse with a SimpleDateFormat in Locale.CHINA. They return null for empty input, and
 * return the dashed input unchanged when parsing fails. formatRelativeTime compares a "yyyy-MM-dd
 * HH:mm" time with now by calendar year, day of year and month, and it reuses one formatter per
 * thread through getMinuteFormatter. The remaining methods convert between milliseconds, epoch
 * seconds, ages and hour counts, and check the clock against an hour-and-minute window.
 */
package com.norvinor.btmarket.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils2 {
    /**
     * SimpleDateFormat keeps mutable parse state, so each thread gets its own instance, created
     * lazily by getMinuteFormatter.
     */
    private static ThreadLocal<SimpleDateFormat> minuteFormatter = new ThreadLocal<>();

    /**
     * 将毫秒时间按指定格式转为字符串
     *
     * @param time   时间的毫秒标识
     * @param source 目标时间格式
     * @return 目标时间格式化字符串
     */
    public static String formatTime(long time, String source) {
        Date date = new Date();
        date.setTime(time);
        // Formats in the device's default time zone, so formatTime(0, "yyyy") gives "1970" in any
        // zone east of UTC.
        SimpleDateFormat format = new SimpleDateFormat(source, Locale.CHINESE);
        return format.format(date);
    }

    /**
     * 格式化日期为简短的时间,去除年份或者秒
     *
     * @param date       2017/11/25 12:04:10
     * @param removeYear 是否去除当前年份
     * @param removeSec  是否去除秒
     * @return 格式化日期
     */
    public static String formatShortDateTime(String date, boolean removeYear, boolean removeSec) {
        if (FormatUtils.isEmpty(date)) {
            return null;
        }
        date = date.replace("/", "-");
        if (removeYear) {
            Calendar c = Calendar.getInstance();
            String curYear = String.valueOf(c.get(Calendar.YEAR));
            String searchStr = curYear + "-";
            // Removes every occurrence of the current year followed by a dash. With year 2017,
            // "2017/11/25 12:04:10" becomes "11-25 12:04:10".
            date = date.replace(searchStr, "");
        }
        // Drops the last three characters whatever they are, so the input must end in ":ss"; the
        // example above becomes "11-25 12:04".
        if (removeSec && date.length() >= 3)
            date = date.substring(0, date.length() - 3);
        return date;
    }

    /**
     * 格式化时间到yyyy-MM-dd日期
     *
     * @param date
     * @return 格式后的日期
     */
    public static String normalizeDate(String date) {
        if (FormatUtils.isEmpty(date)) {
            return null;
        }
        date = date.replace("/", "-");
        SimpleDateFormat sdateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        SimpleDateFormat formatter;
        try {
            // parse(String) reads only as far as the pattern needs, ignores the rest, and is
            // lenient by default. So "2017/1/5 12:00" yields "2017-01-05", and "2017-13-01" rolls
            // over to "2018-01-01".
            Date mDate = sdateFormat.parse(date);
            formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            return formatter.format(mDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * 格式化时间到yyyy-MM-dd HH:mm:ss日期
     *
     * @param date
     * @return 格式后的日期
     */
    public static String normalizeDateTime(String date) {
        if (FormatUtils.isEmpty(date)) {
            return null;
        }
        date = date.replace("/", "-");
        SimpleDateFormat sdateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        SimpleDateFormat formatter;
        try {
            // The input must contain seconds: "2017/11/25 12:04" fails to parse, is logged, and
            // comes back as "2017-11-25 12:04".
            Date mDate = sdateFormat.parse(date);
            formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
            return formatter.format(mDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * 格式化时间到yyyy-MM-dd HH:mm日期
     *
     * @param date
     * @return 格式后的日期
     */
    public static String normalizeDateMinute(String date) {
        if (FormatUtils.isEmpty(date)) {
            return null;
        }
        date = date.replace("/", "-");
        SimpleDateFormat sdateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        SimpleDateFormat formatter;
        try {
            // Seconds after the minutes are ignored by the parse, so "2017/11/25 12:04:10" yields
            // "2017-11-25 12:04".
            Date mDate = sdateFormat.parse(date);
            formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
            return formatter.format(mDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * Reformats a full "yyyy-MM-dd HH:mm:ss" time (slashes allowed) to a dotted date, so
     * "2017/11/25 12:04:10" becomes "2017.11.25". Without seconds the parse fails and the dashed
     * input is returned.
     */
    public static String formatDateDots(String date) {
        if (FormatUtils.isEmpty(date)) {
            return null;
        }
        date = date.replace("/", "-");
        SimpleDateFormat sdateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        SimpleDateFormat formatter;
        try {
            Date mDate = sdateFormat.parse(date);
            formatter = new SimpleDateFormat("yyyy.MM.dd", Locale.CHINA);
            return formatter.format(mDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * Gives a phrase relative to now for a "yyyy-MM-dd HH:mm" time. Within 30 days it is today,
     * tomorrow or the day after (with the time), yesterday or the day before (with the time), or N
     * days later or ago; beyond that it is N months later or ago, up to 12. Dates more than one
     * calendar year away come back as "yyyy-MM-dd HH:mm". An unreadable string, or a month gap
     * over 12, returns the dashed input.
     */
    public static String formatRelativeTime(String date) {
        if (FormatUtils.isEmpty(date)) {
            return null;
        }
        date = date.replace("/", "-");
        // 获取当前日期进行对比
        Calendar nowCal = Calendar.getInstance();
        nowCal.setTime(new Date(System.currentTimeMillis()));

        Calendar dateCal = Calendar.getInstance();
        Date mDate = null;
        try {
            mDate = getMinuteFormatter().parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (mDate == null)
            return date;
        dateCal.setTime(mDate);

        // day_dis is the signed day gap, positive when the date is after today. dyear records how
        // the years relate: -1 more than one year apart, 0 same year, 1 date in the previous year,
        // 2 date in the next year.
        int day_dis;
        int dyear = -1;
        if (dateCal.get(Calendar.YEAR) == nowCal.get(Calendar.YEAR)) {
            dyear = 0;
            day_dis = dateCal.get(Calendar.DAY_OF_YEAR) - nowCal.get(Calendar.DAY_OF_YEAR);
        } else {
            day_dis = -1;
        }

        if (nowCal.get(Calendar.YEAR) - dateCal.get(Calendar.YEAR) == 1) {
            dyear = 1;
            // The length of the date's year is subtracted so the gap can cross New Year. For
            // example, now Jan 2 (day 2) and a date of Dec 31 in a 365-day year (day 365) give 365
            // - 365 - 2 = -2, the day before yesterday.
            if (isLeapYear(dateCal.get(Calendar.YEAR))) {
                day_dis = dateCal.get(Calendar.DAY_OF_YEAR) - 366 - nowCal.get(Calendar.DAY_OF_YEAR);
            } else {
                day_dis = dateCal.get(Calendar.DAY_OF_YEAR) - 365 - nowCal.get(Calendar.DAY_OF_YEAR);
            }
        }

        if (dateCal.get(Calendar.YEAR) - nowCal.get(Calendar.YEAR) == 1) {
            dyear = 2;
            // 跨到下一年时，按当前年份的天数计算
            if (isLeapYear(nowCal.get(Calendar.YEAR))) {
                day_dis = 366 + dateCal.get(Calendar.DAY_OF_YEAR) - nowCal.get(Calendar.DAY_OF_YEAR);
            } else {
                day_dis = 365 + dateCal.get(Calendar.DAY_OF_YEAR) - nowCal.get(Calendar.DAY_OF_YEAR);
            }
        }

        // Only the minutes are zero-padded; the hour is printed as it is, so the result shows
        // "9:05".
        String min = dateCal.get(Calendar.MINUTE) < 10 ? "0" + dateCal.get(Calendar.MINUTE) : dateCal.get(Calendar.MINUTE) + "";

        if (dyear == -1)
            return getMinuteFormatter().format(mDate);
        if (day_dis >= 0 && day_dis <= 30) {
            switch (day_dis) {
                case 0:
                    return "今天 " + dateCal.get(Calendar.HOUR_OF_DAY) + ":" + min;
                case 1:
                    return "明天 " + dateCal.get(Calendar.HOUR_OF_DAY) + ":" + min;
                case 2:
                    return "后天 " + dateCal.get(Calendar.HOUR_OF_DAY) + ":" + min;
                default:
                    return day_dis + "天后";
            }
        } else if (day_dis < 0 && day_dis >= -30) {
            switch (day_dis) {
                case -1:
                    return "昨天 " + dateCal.get(Calendar.HOUR_OF_DAY) + ":" + min;
                case -2:
                    return "前天 " + dateCal.get(Calendar.HOUR_OF_DAY) + ":" + min;
                default:
                    day_dis = Math.abs(day_dis);
                    return day_dis + "天前";
            }
        } else {
            // Reached for gaps over 30 days, where a same-year month gap cannot be 0. For example,
            // now March 10 and a date of June 20 give 5, so the result is "5月后". A previous-year
            // gap can reach 23 (now December, date last January), and then the method falls
            // through to return the dashed input.
            int month_dis;
            if (dyear == 0) {
                month_dis = dateCal.get(Calendar.MONTH) - nowCal.get(Calendar.MONTH);
            } else if (dyear == 1) {
                month_dis = -(nowCal.get(Calendar.MONTH) + 12 - dateCal.get(Calendar.MONTH));
            } else {
                month_dis = 12 - nowCal.get(Calendar.MONTH) + dateCal.get(Calendar.MONTH);
            }
            if (Math.abs(month_dis) <= 12) {
                if (month_dis > 0) {
                    return month_dis + "月后";
                } else {
                    month_dis = Math.abs(month_dis);
                    return month_dis + "月前";
                }
            }
        }

        return date;
    }

    /**
     * Creates this thread's formatter on first use and returns the same instance on later calls
     * from that thread.
     */
    private static SimpleDateFormat getMinuteFormatter() {
        if (minuteFormatter.get() == null) {
            minuteFormatter.set(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA));
        }
        return minuteFormatter.get();
    }

    /**
     * 格式化时间字符串到毫秒
     *
     * @param time     时间字符串
     * @param template 模板
     * @return 毫秒
     */
    public static long parseTime(String time, String template) {
        SimpleDateFormat sdf = new SimpleDateFormat(template, Locale.CHINESE);
        Date d = null;
        try {
            d = sdf.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
            // A parse failure is logged and reported as 0.
            return 0;
        }
        return d.getTime();
    }

    /**
     * 计算两个时间差，返回的是天,时,分数（int）
     */
    public static int diffTime(Date begin, Date end, int type) {
        // Integer division truncates toward zero. A 90-minute span gives 1 with type 2 and 0 with
        // type 1, and an end before begin gives a negative count. Types other than 2 and 3 count
        // days.
        switch (type) {
            case 1:
                return (int) ((end.getTime() - begin.getTime()) / (1000 * 60 * 60 * 24));

            case 2:

                return (int) ((end.getTime() - begin.getTime()) / (1000 * 60 * 60));

            case 3:
                return (int) ((end.getTime() - begin.getTime()) / (1000 * 60));

            default:
                return (int) ((end.getTime() - begin.getTime()) / (1000 * 60 * 60 * 24));
        }
    }

    /**
     * 输入年份，判断是否为闰年
     */
    public static boolean isLeapYear(int year) {
        boolean leapyear = false;
        if (year <= 0) {
            return false;
        }
        // Gregorian rule: 2000 and 2024 are leap years, 1900 is not.
        leapyear = year % 4 == 0 && year % 100 != 0 || year % 400 == 0;
        return leapyear;
    }

    //判断现在时间是否在给定的时分范围内
    public static boolean isInTimeRange(int hourS, int minuteS, int hourE, int minuteE) {

        // 获取当前时间
        String format = "HH:mm";
        // The current time is read in the default locale and time zone, and each call prints it to
        // standard output.
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        String date = sdf.format(new Date(System.currentTimeMillis()));
        System.out.println(date);

        String[] time = date.split(":");
        int hours = Integer.parseInt(time[0]);
        int minutes = Integer.parseInt(time[1]);

        //数组分别存储开始时间、结束时间和当前时间
        int[] limitS = {hourS, minuteS};
        int[] limitE = {hourE, minuteE};
        // Both ends of the window are inclusive. A window that wraps past midnight, such as 22:00
        // to 06:00, never matches, because the hour test needs start <= now <= end. With 09:30 to
        // 17:15, a time of 17:20 passes the hour test but fails on the end-hour minutes.
        int[] timing = {hours, minutes};


        //分别判断是否在时间范围
        if (limitS[0] <= timing[0] && timing[0] <= limitE[0]) {
            // Inside the hour range, only the minutes before minuteS on the start hour and after
            // minuteE on the end hour fall outside.
            if (limitS[0] == timing[0] && timing[1] < limitS[1]) {
                return false;
            } else if (timing[0] == limitE[0] && timing[1] > limitE[1]) {
                return false;
            } else {
                return true;
            }
        } else
            return false;
    }

    /**
     * 获取毫秒
     *
     * @param date yyyy/MM/dd HH:mm:ss
     * @return 毫秒
     */
    public static long elapsedSince(String date) {
        if (FormatUtils.isEmpty(date))
            return 0;
        // The input must use slashes. If it cannot be parsed, parseTime gives 0 and the result is
        // the current epoch time in milliseconds.
        long time = parseTime(date, "yyyy/MM/dd HH:mm:ss");
        return System.currentTimeMillis() - time;
    }

    /**
     * 秒
     */
    public static String currentTimestamp() {
        // Whole seconds as decimal text, truncated, so 12345 ms would give "12".
        return System.currentTimeMillis() / 1000 + "";
    }

    /**
     * 格式化日期为简短的时间
     *
     * @param date 2017/11/25 12:04:40
     * @return 格式化日期
     */
    public static String normalizeDay(String date) {
        // Same parse and output as normalizeDate: the date part is kept zero-padded and any time
        // part is dropped.
        if (FormatUtils.isEmpty(date)) {
            return null;
        }
        date = date.replace("/", "-");
        SimpleDateFormat sdateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        SimpleDateFormat formatter;
        try {
            Date mDate = sdateFormat.parse(date);
            formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            return formatter.format(mDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }


    /**
     * Age in whole years on today's date of someone born on birthday ("yyyy-MM-dd" or "yyyy/MM/dd",
     * time after the date ignored); 0 when the date cannot be read.
     */
    public static int formatBirthday(String birthday) {
        if (FormatUtils.isEmpty(birthday)) {
            return 0;
        }
        try {
            Date birth = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(birthday.replace("/", "-"));
            Calendar born = Calendar.getInstance();
            born.setTime(birth);
            Calendar now = Calendar.getInstance();
            int age = now.get(Calendar.YEAR) - born.get(Calendar.YEAR);
            // A birthday not yet reached this year takes one off: someone born on 12-31 of year Y
            // is 19 on 06-01 of year Y+20. A birth date in the future gives a negative count,
            // which is clamped to 0.
            if (now.get(Calendar.MONTH) < born.get(Calendar.MONTH) || (now.get(Calendar.MONTH) == born.get(Calendar.MONTH)
                    && now.get(Calendar.DAY_OF_MONTH) < born.get(Calendar.DAY_OF_MONTH))) {
                age--;
            }
            return Math.max(age, 0);
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * 小时转亳秒
     */
    public static long hoursToMillis(int hours) {
        // There are 3,600,000 ms in an hour. The product is taken in long, so 1000 hours (3.6
        // billion ms) does not overflow int.
        int hour = 1 * 60 * 60 * 1000;
        return (long) hour * hours;
    }

}
