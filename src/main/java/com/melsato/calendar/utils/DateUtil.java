/*
 * Static helpers that format, parse and compare dates using SimpleDateFormat and Calendar in the
 * device's default time zone and locale. Every method that formats or parses builds its own
 * SimpleDateFormat, so no formatter instance is shared between calls. Units differ by entry point:
 * getDateString(String, String) and formatTime2String take seconds since the epoch, while
 * longToDate, formatDuring and getTimeDif work in milliseconds. Bad text is handled in several
 * ways: stringToDate and its callers throw ParseException, converToDate falls back to the current
 * time, and the interval methods treat it as a zero difference. formatTime2String hands older
 * times to formatDateTime, which labels today and yesterday.
 */
package com.melsato.calendar.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtil {
    /**
     * 按指定格式格式化时间字符串
     *
     * @param user_time
     * @return
     */
    public static String getDateString(String user_time, String pattern) {
        // Long.parseLong throws NumberFormatException for non-numeric text; for example "86400"
        // becomes 86400000 ms, one day after the epoch.
        String re_time = null;
        SimpleDateFormat sdf;
        sdf = new SimpleDateFormat(pattern);
        // user_time is a Unix time in seconds, as the server's times are
        re_time = sdf.format(new Date(Long.parseLong(user_time) * 1000L));
        return re_time;
    }

    /**
     * 将时间转换为 yyyyMMdd 字符串
     *
     * @param date 时间
     * @return
     */
    public static String getDateString(Date date) {
        // Gives eight digits, four for the year then two each for month and day, with no
        // separators.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        return sdf.format(date);
    }

    /**
     * 将时间转换为字符串
     *
     * @param date
     * @param pattern 格式
     * @return
     */
    public static String getDateString(Date date, String pattern) {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        return sdf.format(date);
    }

    /**
     * 获取当前日期
     *
     * @return
     */
    public static String getCurrentDate() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
        Date curDate = new Date();
        return formatter.format(curDate);
    }

    /**
     * 获取当前时间
     *
     * @return
     */
    public static String getCurrentDate(String pattern) {
        SimpleDateFormat formatter = new SimpleDateFormat(pattern);
        Date curDate = new Date();
        return formatter.format(curDate);
    }

    /**
     * 获取指定日期
     *
     * @param pattern    指定格式
     * @param date       指定日期
     * @param datePattern 当前日期格式
     * @return
     */
    public static String getMapDate(String pattern, String date, String datePattern) {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        // date is read with datePattern and written out again with pattern; text that cannot be
        // read becomes the current time.
        return sdf.format(converToDate(datePattern, date));
    }


    /**
     * 将日期或者时戳转换为Date
     *
     * @param pattern
     * @param date
     * @return
     */
    public static Date converToDate(String pattern, String date) {
        // Never returns null: a null pattern, a null date or text that fails to parse all yield
        // the current time.
        if (pattern != null && date != null) {
            SimpleDateFormat sd = new SimpleDateFormat(pattern);
            try {
                // DateFormat.parse(String) reads from the start of the text and ignores anything
                // left after a match.
                return sd.parse(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return new Date();
    }

    /**
     * 获取明天日期
     *
     * @return
     */
    public static String getTomorrowDate() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
        Calendar calendar = Calendar.getInstance();
        // Calendar.add carries across month and year ends, so the last day of a month becomes the
        // first of the next.
        calendar.add(Calendar.DATE, 1);
        return formatter.format(calendar.getTime());
    }

    /**
     * 获取当前日期
     *
     * @return
     */
    public static String getCurrentDateString() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日");
        Date curDate = new Date();
        return formatter.format(curDate);
    }

    /**
     * 获取当前年
     *
     * @return
     */
    public static int getCurrentYear() {
        Calendar calendar = Calendar.getInstance();
        return calendar.get(Calendar.YEAR);
    }

    /**
     * 获取当前月
     *
     * @return
     */
    public static int getCurrentMonth() {
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH is zero-based: January is 0 and December is 11.
        return calendar.get(Calendar.MONTH);
    }

    /**
     * 获取当前天
     *
     * @return
     */
    public static int getCurrentDay() {
        Calendar calendar = Calendar.getInstance();
        // Calendar.DATE is the day of the month, starting at 1.
        return calendar.get(Calendar.DATE);
    }

    /**
     * 获取当前小时(24小时制)
     *
     * @return
     */
    public static int getCurrentHour() {
        Calendar calendar = Calendar.getInstance();
        // HOUR_OF_DAY runs from 0 to 23.
        return calendar.get(Calendar.HOUR_OF_DAY);
    }

    /**
     * 获取当前分
     *
     * @return
     */
    public static int getCurrentMinute() {
        Calendar calendar = Calendar.getInstance();
        return calendar.get(Calendar.MINUTE);
    }

    /**
     * 获取当前秒
     *
     * @return
     */
    public static int getCurrentSecond() {
        Calendar calendar = Calendar.getInstance();
        return calendar.get(Calendar.SECOND);
    }

    /**
     * 判断当前时间是否在 开始时间与结束时间之间
     *
     * @param startTime 开始时间
     * @param endTime   结束时间
     * @return
     */
    public static boolean isTimeInNow(String startTime, String endTime, String pattern) {
        Date startDate = null;
        Date endDate = null;
        Date currentDate = null;
        try {
            // Text that fails to parse throws ParseException here, which is caught below and makes
            // the method return false.
            startDate = stringToDate(startTime, pattern);
            endDate = stringToDate(endTime, pattern);
            currentDate = new Date();
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
        // Both bounds are inclusive: a now equal to startDate or endDate counts as inside.
        if (startDate.getTime() <= currentDate.getTime() && endDate.getTime() >= currentDate.getTime()) {
            return true;
        }
        return false;
    }

    /**
     * 时间字符串转换为时间
     *
     * @param date
     * @return
     * @throws ParseException
     */
    public static Date stringToDate(String date, String pattern) throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        return sdf.parse(date);
    }

    /**
     * 时长转换为时间
     *
     * @param date
     * @param pattern 格式化
     * @return
     * @throws ParseException
     */
    public static Date longToDate(long date, String pattern) throws ParseException {
        // Formatting and then re-parsing drops every field the pattern lacks; with "yyyy-MM-dd"
        // the time becomes local midnight of that day.
        return stringToDate(dateToString(new Date(date), pattern), pattern);
    }

    /**
     * 时间转换为时间字符串
     *
     * @param time
     * @param pattern 格式化
     * @return
     */
    public static String dateToString(Date time, String pattern) {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        return sdf.format(time);
    }

    /**
     * 时长转换为时间字符串
     *
     * @param date
     * @param pattern 格式化
     * @return
     * @throws ParseException
     */
    public static String longToString(long date, String pattern) throws ParseException {
        // Because longToDate already cut the time to the pattern, this gives the same text as
        // formatting new Date(date) once.
        return dateToString(longToDate(date, pattern), pattern);
    }

    /**
     * 时间字符串转换为时长
     *
     * @param date
     * @param pattern 格式化
     * @return
     * @throws ParseException
     */
    public static long stringToLong(String date, String pattern) throws ParseException {
        // Throws ParseException when the text does not match the pattern.
        Date time = stringToDate(date, pattern);
        if (time == null) {
            return 0;
        }
        return dateToLong(time);
    }

    /**
     * 时间转换为时长
     *
     * @param time
     * @return
     */
    public static long dateToLong(Date time) {
        return time.getTime();
    }

    /**
     * 截取标准时间
     *
     * @param time
     * @return
     */
    public static String subStandardTime(String time) {
        String timeString = null;
        // Only the first '.' matters. Text such as "yyyy-MM-ddTHH:mm:ss.SSS" becomes "yyyy-MM-dd
        // HH:mm:ss". With no dot, or a dot as the first character, the method returns null.
        int len = time.indexOf(".");
        if (len > 0) {
            timeString = time.substring(0, len);
            // Replaces every 'T', not only the one between date and time.
            timeString = timeString.replace("T", " ");
        }

        return timeString;
    }

    public static void main(String[] args) {
        System.out.println(0);
    }

    /**
     * 获取拆分后的年月日时分秒
     *
     * @return
     */
    public static int[] getCurDateSplitInt() {
        int dateInt[] = new int[]{
                0,   //年
                0,   //月
                0,   //天
                0,   //时
                0,   //分
                0    //秒
        };
        Calendar calendar = Calendar.getInstance();
        Date date = new Date();
        calendar.setTime(date);
        dateInt[0] = calendar.get(Calendar.YEAR);
        // Month stays zero-based here (0 to 11), unlike getDateSplitInt, which adds one.
        dateInt[1] = calendar.get(Calendar.MONTH);
        dateInt[2] = calendar.get(Calendar.DAY_OF_MONTH);
        dateInt[3] = calendar.get(Calendar.HOUR_OF_DAY);
        dateInt[4] = calendar.get(Calendar.MINUTE);
        dateInt[5] = calendar.get(Calendar.SECOND);
        return dateInt;
    }

    /**
     * 获取拆分后的年月日时分秒
     *
     * @param date    时间戳
     * @param pattern 格式化
     * @return
     */
    public static int[] getDateSplitInt(String date, String pattern) {
        int dateInt[] = new int[]{
                0,   //年
                0,   //月
                0,   //天
                0,   //时
                0,   //分
                0    //秒
        };
        // Text that cannot be parsed splits the current time instead.
        Date currentDate = converToDate(pattern, date);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(currentDate);
        dateInt[0] = calendar.get(Calendar.YEAR);
        // The +1 turns Calendar's zero-based month into 1 to 12.
        dateInt[1] = calendar.get(Calendar.MONTH) + 1;
        dateInt[2] = calendar.get(Calendar.DAY_OF_MONTH);
        dateInt[3] = calendar.get(Calendar.HOUR_OF_DAY);
        dateInt[4] = calendar.get(Calendar.MINUTE);
        dateInt[5] = calendar.get(Calendar.SECOND);
        return dateInt;
    }

    /**
     * 格式化时间为字符串
     *
     * @param time    时间戳
     */
    public static String formatTime2String(long time) {
        return formatTime2String(time, false);
    }

    /**
     * 格式化时间为字符串
     *
     * @param time     时间戳
     * @param dateOnly 只显示日期
     * @return
     */
    public static String formatTime2String(long time, boolean dateOnly) {
        String timeString = "";
        // Both time and currentSeconds are in seconds since the epoch.
        long currentSeconds = System.currentTimeMillis() / 1000;
        long timeGap = currentSeconds - time;// 与现在时间相差秒数
        // A time in the future gives a negative gap and also lands here. Example: a gap of 650
        // seconds falls in the 600 to 1200 range and yields "10分钟前".
        if (timeGap < 300) {// 5分钟内
            timeString = "刚刚";
            return timeString;
        } else if (timeGap >= 300 && timeGap < 600) {// 5-10分钟
            timeString = "5分钟前";
            return timeString;
        } else if (timeGap >= 600 && timeGap < 1200) {//10-20分钟
            timeString = "10分钟前";
            return timeString;
        } else if (timeGap >= 1200 && timeGap < 1800) {
            timeString = "20分钟前";
            return timeString;
        } else if (timeGap >= 1800 && timeGap < 2700) {
            timeString = "半小时前";
            return timeString;
        } else if (timeGap >= 2700) {
            // Seconds are multiplied back to milliseconds for Date.
            Date date = new Date(time * 1000);
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String timeStr = simpleDateFormat.format(date);
            // formatDateTime is given text in exactly the "yyyy-MM-dd HH:mm:ss" form it parses.
            timeString = formatDateTime(timeStr, dateOnly);
            return timeString;
        }
        return timeString;
    }


    /**
     * 获取时间和现在的天数差
     *
     * @param time 时间
     * @return
     */
    public static String formatDate2String(String time) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        if (time == null)
            return "未知";
        long parseTime = 0;
        try {
            // Divided to seconds so it can be compared with currentSeconds.
            parseTime = formatter.parse(time).getTime() / 1000;
        } catch (ParseException e) {
            e.printStackTrace();
            return "未知";
        }
        long currentSeconds = System.currentTimeMillis() / 1000;
        long timeGap = currentSeconds - parseTime;
        long day;
        // Only a gap longer than a full day counts in days. Example: 90000 s gives "1天前", while
        // exactly 86400 s gives "24小时前". A future time gives a negative hour count.
        if ((timeGap - 60 * 60 * 24) > 0) {
            day = timeGap / 60 / 60 / 24;
            return day + "天前";
        } else {
            long hour = timeGap / 60 / 60;
            return hour + "小时前";
        }
    }

    /**
     * 比较今天和传入的时间差距
     *
     * @param pattern    格式化
     * @param startTime 传入的时间
     * @return
     */
    public static long getDateAndCurInterval(String pattern, String startTime) {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        // Now is formatted and parsed back with the same pattern, so it is cut to the pattern's
        // precision; with "yyyy-MM-dd" both dates are midnights and the difference is whole days.
        String cc_time = sdf.format(new Date());
        final Date date1;

        // Text that cannot be read counts as no difference, as getTimeMM reads it as now.
        long date_counts = 0;
        try {
            date1 = sdf.parse(cc_time);
            final Date date2 = sdf.parse(startTime);
            // Positive when startTime lies in the past.
            date_counts = date1.getTime() - date2.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        //获得两个时间的毫秒时间差异
        // Integer division truncates toward zero: 47 hours gives 1, and -47 hours gives -1.
        final int day = (int) (date_counts / 1000 / 60 / 60 / 24);

        return day;
    }

    /**
     * 比较今天和传入的时间差距
     *
     * @param pattern    格式化
     * @param startTime 传入的时间
     * @return
     */
    public static long getDateAndCurIntervalYear(String pattern, String startTime) {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        String cc_time = sdf.format(new Date());
        final Date date1;

        // Text that cannot be read counts as no difference, as getTimeMM reads it as now.
        long date_counts = 0;
        try {
            // As in getDateAndCurInterval, now is cut to the pattern's precision before
            // subtracting.
            date1 = sdf.parse(cc_time);
            final Date date2 = sdf.parse(startTime);
            date_counts = date1.getTime() - date2.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        //获得两个时间的毫秒时间差异
        // Uses 365-day years without leap days: 730 days gives 2, 729 days gives 1.
        final int year = (int) (date_counts / 1000 / 60 / 60 / 24 / 365);
        return year;
    }

    /**
     * 两个日期相减
     *
     * @param pattern    格式化
     * @param start_time
     * @param end_time
     * @return
     */
    public static long getDateAndDateInterval(String pattern, String start_time, String end_time) {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        // Text that cannot be read counts as no difference, as getTimeMM reads it as now.
        long date_counts = 0;
        try {
            final Date date1 = sdf.parse(start_time);
            final Date date2 = sdf.parse(end_time);
            // Positive when start_time is later than end_time; the sign is dropped below.
            date_counts = date1.getTime() - date2.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        //获得两个时间的毫秒时间差异
        final int day = (int) (date_counts / 1000 / 60 / 60 / 24);
        // Counts both end days: the same day gives 1 and adjacent days give 2. Unparseable text
        // also gives 1.
        final int day1 = Math.abs(day) + 1;
        return day1;
    }

    /**
     * 格式化日期时间
     *
     * @param date     时间
     * @param dateOnly 只获取日期
     * @return
     */
    public static String formatDateTime(String date, boolean dateOnly) {
        Date dateTime;
        String timeString = "";
        // The input must use this exact layout, since the day labels below split it at the space.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        if (date == null) {
            return timeString;
        }
        try {
            dateTime = simpleDateFormat.parse(date);
        } catch (ParseException e1) {
            e1.printStackTrace();
            return timeString;
        }
        Calendar calendar = Calendar.getInstance();
        Calendar today = Calendar.getInstance();// 今天
        // today becomes the start of the current day, with hour, minute and second zeroed.
        today.set(Calendar.YEAR, calendar.get(Calendar.YEAR));
        today.set(Calendar.MONTH, calendar.get(Calendar.MONTH));
        today.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH));
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);

        Calendar yesterday = Calendar.getInstance();// 昨天
        yesterday.set(Calendar.YEAR, calendar.get(Calendar.YEAR));
        yesterday.set(Calendar.MONTH, calendar.get(Calendar.MONTH));
        // On the first of a month the day becomes 0, which Calendar's default lenient mode turns
        // into the last day of the previous month.
        yesterday.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) - 1);
        yesterday.set(Calendar.HOUR_OF_DAY, 0);
        yesterday.set(Calendar.MINUTE, 0);
        yesterday.set(Calendar.SECOND, 0);

        calendar.setTime(dateTime);

        // Any time after today's midnight, including future times, is shown as "今天" followed by
        // the time part after the space.
        if (calendar.after(today)) {// 今天
            timeString = "今天 " + date.split(" ")[1];
        } else if (calendar.before(today) && calendar.after(yesterday)) {// 昨天
            timeString = "昨天 " + date.split(" ")[1];
        } else {// 其他
            if (dateOnly) {
                // Keeps only the date part before the first space.
                timeString = date.substring(0, date.indexOf(" "));
            } else {
                // For a 19-character input firstLen is 5 and lastLen is 10, so the result is the
                // ten characters that start at the month.
                int firstLen = date.indexOf("-") + 1;
                int lastLen = date.indexOf(" ");
                timeString = date.substring(firstLen, date.length()).substring(0, lastLen);
            }
        }
        return timeString;
    }

    /**
     * 格式化时长
     *
     * @param mss 时长
     * @return
     */
    public static String formatDuring(double mss) {
        // mss is in milliseconds, and each smaller unit is taken modulo the next larger one.
        // Example: 90061000 gives "1天1时1分1秒". Negative input gives negative fields, since the
        // casts truncate toward zero.
        long days = (long) (mss / (1000 * 60 * 60 * 24));
        long hours = (long) ((mss % (1000 * 60 * 60 * 24)) / (1000 * 60 * 60));
        long minutes = (long) ((mss % (1000 * 60 * 60)) / (1000 * 60));
        long seconds = (long) ((mss % (1000 * 60)) / 1000);
        return days + "天" + hours + "时" + minutes + "分" + seconds + "秒";
    }

    /**
     * 获取距离现在多少天后的生日
     *
     * @param birthday
     * @return
     */
    public static long getBirthday(String birthday, int nextYear) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd ");
        final Calendar c = Calendar.getInstance();
        try {
            // When parsing fails the exception is caught and c keeps the current time.
            c.setTime(formatter.parse(birthday));
        } catch (Exception e) {
            e.printStackTrace();
        }
        //获取下次生日时间
        int nowYear = c.get(Calendar.YEAR);
        // Moves the birthday forward one year at a time until it reaches nextYear; a year already
        // at or past nextYear is left as it is.
        while (nowYear < nextYear) {
            c.set(Calendar.YEAR, c.get(Calendar.YEAR) + 1);
            nowYear = c.get(Calendar.YEAR);
        }
        //获取当前时间
        final Date today = new Date();
        //获取生日时间
        Date today2 = c.getTime();
        //相差天数
        long daysLong = (today.getTime() - today2.getTime()) / 86400000;
        // A negative difference means the birthday is still ahead this year. Otherwise it is moved
        // one more year ahead. Example: a birthday 10.5 days ahead gives -10, flipped to 10, and
        // the method returns 11.
        if (daysLong < 0) {
            daysLong = -((today.getTime() - today2.getTime()) / 86400000);
        } else {
            c.set(Calendar.YEAR, c.get(Calendar.YEAR) + 1);
            today2 = c.getTime();
            daysLong = -((today.getTime() - today2.getTime()) / 86400000);
        }
        return daysLong + 1;
    }


    /**
     * 得到几天后的时间
     *
     * @param d
     * @param pattern 格式
     * @return
     */
    public static String getOldDate(int d, String pattern) {
        final SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        final Calendar now = Calendar.getInstance();
        now.setTime(new Date());
        // Adding d to the day of the month relies on Calendar's lenient rollover, so values past
        // the month's end or below 1 move into other months; a negative d goes back in time.
        now.set(Calendar.DATE, now.get(Calendar.DATE) + d);
        Date filedDate = null;
        try {
            final Date nD = now.getTime();
            // Format and re-parse cut the date to the pattern's precision before it is formatted
            // for the return value.
            filedDate = sdf.parse(sdf.format(nD));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return sdf.format(filedDate);
    }

    /**
     * 将毫秒数转换为日期
     *
     * @param time 毫秒数
     * @return 对应的日期
     */
    public static String longToDate(long time) {
        final Date date = new Date(time);
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(date);
    }


    /**
     * 返回例如 2017-01-01 前一天 2016-12-31
     *
     * @param d       间隔几天
     * @param pattern 格式
     * @return
     */
    public static String getNextBirthdayDate(int d, String pattern) {
        final SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        final Date dt = new Date();
        final Calendar rightNow = Calendar.getInstance();
        rightNow.setTime(dt);
        // This first moves d days from today, then one day back below, so the net shift is d - 1;
        // for example, d = 1 returns today's date.
        rightNow.set(Calendar.DATE, rightNow.get(Calendar.DATE) + d);
        Date dt1 = null;
        try {
            final Date nD = rightNow.getTime();
            dt1 = sdf.parse(sdf.format(nD));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        final Calendar rightNow1 = Calendar.getInstance();
        rightNow1.setTime(dt1);
        // Calendar.add subtracts the day across month and year ends, as in the example above.
        rightNow1.add(Calendar.DATE, -1);
        final Date dt2 = rightNow1.getTime();
        return sdf.format(dt2);
    }

    /**
     * 返回 几天 几小时 几分 几秒
     *
     * @param time 时间
     * @return
     */
    public static String getTimeDif(long time) {
        // Positive when time lies in the future; both values are milliseconds since the epoch.
        final long millis = time - new Date(System.currentTimeMillis()).getTime();
        final String timeCost = formatDuring(millis);
        return timeCost;
    }


    /**
     * Returns start_time in milliseconds since the epoch, read with pattern; text that fails to
     * parse gives the current time.
     */
    public static long getTimeMM(String pattern, String start_time) {
        final SimpleDateFormat sdf = new SimpleDateFormat(pattern);

        Date d1 = new Date();
        try {
            d1 = sdf.parse(start_time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return d1.getTime();
    }

}
