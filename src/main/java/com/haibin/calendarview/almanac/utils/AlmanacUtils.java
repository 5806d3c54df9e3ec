/*
 * Computes one day's almanac record from a Gregorian date, and supplies separate lookups for the
 * day's duty god, clash, twelve officers and lunar mansion. dayCalendar builds a Calendar, wraps
 * it in a TimeZoneDTO and passes a zero-based day to monthCalendar. monthCalendar counts days from
 * Julian day 2451545 and fills a fresh QiShuoDO with the year's solar terms and new moons. From
 * these it derives the lunar date, the stem-branch year, month, day and hour, the zodiac, the
 * constellation and a twelve-entry hour list. The string lookups take branch characters and share
 * no state with each other.
 */
package com.haibin.calendarview.almanac.utils;

import com.haibin.calendarview.LunarCalendar;
import com.haibin.calendarview.LunarUtil;
import com.haibin.calendarview.almanac.dto.AlmanacDTO;
import com.haibin.calendarview.almanac.dto.TimeZoneDTO;
import com.haibin.calendarview.almanac.entity.CalendarHourEntity;
import com.haibin.calendarview.almanac.entity.QiShuoDO;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class AlmanacUtils {

    /**
     * @param year
     * @Description:得到指定时间的dto信息
     */
    public static AlmanacDTO dayCalendar(int year, int month, int day) {

        // Fields not set below, such as the hour of day, keep the values of the moment this
        // Calendar is created.
        Calendar m = Calendar.getInstance();
        m.set(Calendar.YEAR, year);
        m.set(Calendar.MONTH, month - 1);//Calendar 月份从0开始
        m.set(Calendar.DAY_OF_MONTH, day);

        TimeZoneDTO dto = new TimeZoneDTO(m);
        // Zero-based, so the 1st gives 0, matching the day index monthCalendar adds to the month's
        // offset.
        int stampDay = dto.getCalendar().get(Calendar.DAY_OF_MONTH) - 1;//得到当前的天；

        return monthCalendar(dto, stampDay);
    }

    /**
     * 计算指定某月某天的日历数据
     *
     * @param dto
     * @param stampDay
     * @return
     */
    public static AlmanacDTO monthCalendar(TimeZoneDTO dto, int stampDay) {

        QiShuoDO qsdo = new QiShuoDO();
        //HS 朔日 ZQ 节气

        int Y = dto.getYear(), M = dto.getMonth();

        //本月一日距儒略日2451545的天数
        final int monthDay = (int) (Math.floor(JulianCalendarUtils.getJulianDayNumber(Y, M)) - 2451545);
        //一日是星期几？ 0星期日,1星期一, ……6星期六
        final int weekFirst = (monthDay + 2451545 + 1 + 7000000) % 7;

        AlmanacDTO almanacDTO = new AlmanacDTO();

        // The day is written back into the DTO before toCalendar, so the year, month, day and hour
        // read below come from that rebuilt calendar.
        dto.setDay(stampDay + 1);
        Calendar now = dto.toCalendar();
        int year = now.get(Calendar.YEAR);
        int month = now.get(Calendar.MONTH) + 1;
        int day = now.get(Calendar.DAY_OF_MONTH);
        int hour = now.get(Calendar.HOUR_OF_DAY);
        // 星期
        String week = getWeek(now);
        //距儒略日2451545的天数
        int fromJulianDay = monthDay + stampDay;
        //月份内日序 ，月份1日的日序为0
        int dayIndexForMonth = stampDay;
        //星期 ，周日为0
        final int weekDayForMonth = (weekFirst + dayIndexForMonth);


        almanacDTO.setWeek(week);
        almanacDTO.setJulianDays(fromJulianDay);
        almanacDTO.setGregorianDayIndexForMonth(dayIndexForMonth);
        almanacDTO.setGregorianYear(year);
        almanacDTO.setGregorianMonth(month);
        // weekFirst adds 7000000, a multiple of 7, so the remainder stays non-negative; for the
        // epoch day itself, 2451546 % 7 = 6, which is Saturday.
        almanacDTO.setGregorianWeekFirstForMonth(weekFirst);
        almanacDTO.setGregorianWeek(weekDayForMonth % 7);
        // weekDayForMonth counts cells from the Sunday before the 1st, so dividing by 7 gives the
        // grid row: weekFirst 3 and the 10th (index 9) give 12, which is weekday 5 in row 1.
        almanacDTO.setGregorianWeekIndexForMonth((int) Math.floor(weekDayForMonth / 7));
        /**
         * 公历 年月日
         */
        almanacDTO.setGregorianDay(JulianCalendarUtils.julianDaysToGregorianCalendar(almanacDTO.getJulianDays() + 2451545).getDay());

        /**
         * 阴历 年月日
         */
        int[] lunarDateTime = LunarUtil.solarToLunar(year, month, day);
        almanacDTO.setLunarMonth(lunarDateTime[1]);
        // Elements 1 to 3 of the solarToLunar result feed the lunar month and its Chinese
        // month-day text; element 0 is not read.
        almanacDTO.setLunarDateMonthDay(LunarCalendar.numToChineseMonthDay(lunarDateTime[1], lunarDateTime[2], lunarDateTime[3]));


        // The QiShuoDO is new on each call, and calcY is run only when the day falls outside ZQ[0]
        // up to ZQ[24].
        if (almanacDTO.getJulianDays() < qsdo.ZQ[0] || almanacDTO.getJulianDays() >= qsdo.ZQ[24]) //计算二十四节气
        {
            qsdo.calcY(almanacDTO.getJulianDays()); //取得年内二十四节气
        }


        // 检索所在月的朔日索引
        int i = (int) Math.floor((almanacDTO.getJulianDays() - qsdo.HS[0]) / 30);
        if (i < 13 && qsdo.HS[i + 1] <= almanacDTO.getJulianDays()) {
            i++;
        }


        //计算农历年
        int i2 = qsdo.ZQ[3] + (almanacDTO.getJulianDays() < qsdo.ZQ[3] ? -365 : 0) + 5844 - 35;
        int j2 = qsdo.HS[2];
        // The year is counted from ZQ[3], less 365 when the day comes before it, so the
        // stem-branch year changes on that term; adding 5844 - 35 and dividing by 365.2422 with
        // rounding gives a year number.
        int years2 = (int) Math.floor(i2 / 365.2422 + 0.5);

        // Scans the 14 month names for 正 and skips a leap month at that index unless the index is
        // 0. If the day comes before the match, its start moves back 365 days and the search
        // stops; otherwise the last match stands.
        int i1 = 0;
        //寻找正月
        for (i1 = 0; i1 < 14; i1++) {
            if (qsdo.ym[i1].equals("正")) {
                if (qsdo.leap != i1 || i1 == 0) {
                    j2 = qsdo.HS[i1];
                    if (almanacDTO.getJulianDays() < qsdo.HS[i1]) {
                        j2 = j2 - 365;
                        break;
                    }
                }
            }
        }
        i1 = j2 + 5810;
        // years is counted from that first-month start plus 5810 and feeds only the Huangdi year
        // below.
        int years = (int) Math.floor(i1 / 365.2422 + 0.5);

        //1984年为甲子年
        almanacDTO.setLunarPeriodOfYears(years2);

        // 12000 is a multiple of both 10 and 12, so it keeps the indexes non-negative without
        // shifting stem or branch; years2 = 0 selects entry 0 of each array.
        int nian = almanacDTO.getLunarPeriodOfYears() + 12000;
        almanacDTO.setChineseEraYear(AnnalsUtils.TIANGAN[(nian % 10)] + AnnalsUtils.DIZHI[(nian % 12)]);
        // 黄帝纪年：以公元前2698年为元年
        almanacDTO.setKingChronology(years + 1984 + 2698);


        //计算农历月
        int yue = (int) Math.floor((almanacDTO.getJulianDays() - qsdo.ZQ[0]) / 30.43685);  //每个月的‘中气’来算的
        // yue estimates months since ZQ[0] at 30.43685 days each, then steps forward once if the
        // day has already reached the odd-indexed term ZQ[yue*2+1].
        if (yue < 12 && almanacDTO.getJulianDays() >= qsdo.ZQ[yue * 2 + 1]) {
            yue++;  //定位
        }
        // Adds twelve months for each year counted from ZQ[12], plus 900000, which divides by 10
        // and 12, so the remainder by 12 gives the branch and the remainder by 10 gives the stem.
        yue = yue + (int) Math.floor((qsdo.ZQ[12] + 390) / 365.2422) * 12 + 900000;
        int yue2 = yue % 12;
        almanacDTO.setLunarPeriodOfMonths(yue2);
        int month2 = yue % 10;
        almanacDTO.setChineseEraMonth(AnnalsUtils.TIANGAN[(month2 % 10)] + AnnalsUtils.DIZHI[(yue2)]);


        // 生肖: the branch of the stem-branch year above, so both change at the same term
        almanacDTO.setZodiac(AnnalsUtils.SHENGXIAO[nian % 12]);


        // 计算干支
        int r = (int) (Math.floor(almanacDTO.getJulianDays() - 6 + 9000000));
        // 9000000 divides by 10 and 12, so only the -6 places the cycle: julianDays 0 gives r % 10
        // = 4 and r % 12 = 6.
        String ganZhiDay = AnnalsUtils.TIANGAN[(r % 10)] + AnnalsUtils.DIZHI[(r % 12)];
        almanacDTO.setChineseEraDay(ganZhiDay);

        // 计算干支时
        String chinese_era_time = AnnalsUtils.TIANGAN[(12 * r + (hour + 1) / 2) % 10] + AnnalsUtils.DIZHI[((hour + 1) / 2) % 12];
        // Each branch covers two hours that start at odd hours: (hour + 1) / 2 maps 0 to 0, 13 to
        // 7 and 23 to 12, which wraps to 0; the stem adds that index to 12 * r.
        almanacDTO.setChineseEraTime(chinese_era_time);
        // 农历时辰
        List<CalendarHourEntity> lunarHourTime = getLunarHourTime(year, month, day, ((hour + 1) / 2), ganZhiDay.substring(1, 2), r);
        // getLunarHourTime receives the branch index rather than the clock hour, plus the second
        // character of the day's stem-branch name.
        almanacDTO.setLunarHourTime(lunarHourTime);

        //计算星座
        int constellation = (int) Math.floor((almanacDTO.getJulianDays() - qsdo.ZQ[0] - 15) / 30.43685);
        //“-15”用于调整节气与星座的交错
        if (constellation < 11 && almanacDTO.getJulianDays() >= qsdo.ZQ[constellation * 2 + 2]) {
            constellation++;  //定位
        }
        // (12 + constellation) % 12 maps an index of -1 to 11.
        int xingxing = (12 + constellation) % 12;
        almanacDTO.setConstellation(AnnalsUtils.XINGZUO[xingxing] + "座");
        return almanacDTO;
    }


    /**
     * 十二支 值神
     *
     * @param month 月支
     * @param day       日
     * @return 返回值神
     */
    public static String getZhiShen(String month, String day) {
        String[] zhishenarray = {"青龙", "明堂", "天刑", "朱雀", "金匮", "天德", "白虎", "玉堂", "天牢", "玄武", "司命", "勾陈"};
        List<String> list = Arrays.asList(new String[]{"子", "丑", "寅", "卯", "辰", "巳", "午", "未", "申", "酉", "戌", "亥"});

        int index = list.indexOf(month);
        int x = 0;
        // Month branches six apart share an offset x, and the god is the day's position minus x,
        // wrapped into 0..11: month 寅 (x 0) with day 辰 gives 金匮, and month 子 (x 8) with day 子
        // gives -8 + 12 = 4, also 金匮.
        if (index == 0 || index == 6) {//子
            x = 8;
        } else if (index == 1 || index == 7) {//、丑
            x = 10;
        } else if (index == 2 || index == 8) {//寅
            x = 0;
        } else if (index == 3 || index == 9) {//卯
            x = 2;

        } else if (index == 4 || index == 10) {//辰
            x = 4;
        } else if (index == 5 || index == 11) {//巳、
            x = 6;
        }

        // An unknown day gives -1, which wraps to the last entry; an unknown month leaves x at 0.
        int dayindex = list.indexOf(day);
        int zhishenIndex = (dayindex - x);
        zhishenIndex = zhishenIndex < 0 ? 12 + zhishenIndex : zhishenIndex;
        return zhishenarray[zhishenIndex];

    }

    /**
     * Builds the twelve double-hour entries of one day with the same offset table as getZhiShen,
     * keyed here by the day branch, and labels each stem-branch hour 吉 or 凶 by its duty god.
     */
    private static List<CalendarHourEntity> getLunarHourTime(int year, int monthOfYear, int dayOfMonth, int hourOfday, String day, int r) {

        String[] cycle = {"青龙", "明堂", "天刑", "朱雀", "金匮", "天德", "白虎", "玉堂", "天牢", "玄武", "司命", "勾陈"};
        List<String> list = Arrays.asList(new String[]{"子", "丑", "寅", "卯", "辰", "巳", "午", "未", "申", "酉", "戌", "亥"});
        int index = list.indexOf(day);
        int x = 0;
        if (index == 0 || index == 6) {//子
            x = 8;
        } else if (index == 1 || index == 7) {//、丑
            x = 10;
        } else if (index == 2 || index == 8) {//寅，
            x = 0;
        } else if (index == 3 || index == 9) {//卯
            x = 2;
        } else if (index == 4 || index == 10) {//辰
            x = 4;
        } else if (index == 5 || index == 11) {//巳、
            x = 6;
        }

        List<CalendarHourEntity> lunarHourEntityList = new ArrayList<>();


        // Compares against the system clock, so the current-hour flag 1 is set only when the
        // requested date is today and i equals the branch index passed in.
        Calendar now = Calendar.getInstance();
        boolean currentYear = (year == now.get(Calendar.YEAR));
        boolean currentMonth = (monthOfYear == (now.get(Calendar.MONTH) + 1));
        boolean currentDay = dayOfMonth == now.get(Calendar.DAY_OF_MONTH);


        CalendarHourEntity lunarHourEntity = null;
        for (int i = 0; i <= 11; i++) {
            // Same stem formula as the hour in monthCalendar, so entry i matches the hour whose
            // branch index is i.
            String chinese_era_time = AnnalsUtils.TIANGAN[(12 * r + i) % 10] + AnnalsUtils.DIZHI[i % 12];
            int zhishenIndex = i - x;
            zhishenIndex = zhishenIndex < 0 ? 12 + zhishenIndex : zhishenIndex;
            String zhishen = cycle[zhishenIndex];
            // 青龙、明堂、金匮、天德、玉堂、司命为吉时
            if ((zhishen.equals("青龙") || zhishen.equals("明堂") || zhishen.equals("金匮") || zhishen.equals("天德") || zhishen.equals("玉堂") || zhishen.equals("司命"))) {
                zhishen = chinese_era_time + "吉";
            } else {
                zhishen = chinese_era_time + "凶";
            }

            if (currentYear && currentMonth && currentDay && i == hourOfday) {
                lunarHourEntity = new CalendarHourEntity(1, zhishen);
            } else {
                lunarHourEntity = new CalendarHourEntity(zhishen);
            }
            lunarHourEntityList.add(lunarHourEntity);
        }
        return lunarHourEntityList;
    }

    private static String getWeek(Calendar calendar) {

        // DAY_OF_WEEK runs from 1 for Sunday to 7, so subtracting one indexes this Sunday-first
        // array.
        String[] weeks = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
        // 获取指定日期转换成星期几(1,2,3,...,7)
        int week = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        if (week < 0) {
            week = 0;
        }
        return weeks[week];
    }

    /**
     * 冲煞
     *
     * @param day 日支
     * @return 冲煞描述
     */
    public static String getChongSha(String day) {
        int index = Arrays.asList(new String[]{"子", "丑", "寅", "卯", "辰", "巳", "午", "未", "申", "酉", "戌", "亥"}).indexOf(day);
        String[] animals = {"鼠", "牛", "虎", "兔", "龙", "蛇", "马", "羊", "猴", "鸡", "狗", "猪"};
        String[] chongAnimals = {"马", "羊", "猴", "鸡", "狗", "猪", "鼠", "牛", "虎", "兔", "龙", "蛇"};
        String[] directions = {"南", "东", "北", "西"};
        // An unknown branch gives -1, and the array access throws. The clashing animal is six
        // branches on and the direction repeats every four, so 子 gives 鼠日冲马 煞南.
        return animals[index] + "日冲" + chongAnimals[index] + " 煞" + directions[index % 4];
    }

    /**
     * 建除十二神
     *
     * @param month 月支
     * @param day   日支
     * @return 建除神
     */
    public static String getJianChuShen(String month, String day) {
        String[] jianchuarray = {"建", "除", "满", "平", "定", "执", "破", "危", "成", "收", "开", "闭"};
        List<String> list = Arrays.asList(new String[]{"子", "丑", "寅", "卯", "辰", "巳", "午", "未", "申", "酉", "戌", "亥"});
        int monthindex = list.indexOf(month);
        // The officer is the day branch minus the month branch, wrapped into 0..11: month 寅 with
        // day 寅 gives 建日, and with day 卯 gives 除日.
        int jianchuindex = list.indexOf(day) - monthindex;
        return jianchuarray[jianchuindex < 0 ? jianchuindex + 12 : jianchuindex] + "日";
    }

    /**
     * 二十八宿值日星
     *
     * @param day       日支
     * @param weekIndex 星期序，周日为0
     * @return 宿星
     */
    public static String getXingXiu(String day, int weekIndex) {
        String[] xingxiu1 = {"虚日鼠", "毕月乌", "翼火蛇", "箕水豹", "奎木狼", "鬼金羊", "氐土貉"};
        String[] xingxiu2 = {"昴日鸡", "张月鹿", "尾火虎", "壁水貐", "井木犴", "亢金龙", "女土蝠"};
        String[] xingxiu3 = {"星日马", "心月狐", "室火猪", "参水猿", "角木蛟", "牛金牛", "胃土雉"};
        String[] xingxiu4 = {"房日兔", "危月燕", "觜火猴", "轸水蚓", "斗木獬", "娄金狗", "柳土獐"};
        // The list is grouped in threes (申子辰, 亥卯未, 寅午戌, then 巳酉丑): the group picks the row and
        // weekIndex picks the column, so 子 with weekIndex 0 gives 虚日鼠宿星. Branches not in the list
        // fall to the last row, and a weekIndex outside 0..6 throws.
        int index = Arrays.asList(new String[]{"申", "子", "辰", "亥", "卯", "未", "寅", "午", "戌", "巳", "酉", "丑"}).indexOf(day);
        if (index >= 0 && index <= 2) {
            return xingxiu1[weekIndex] + "宿星";
        }
        if (index >= 3 && index <= 5) {
            return xingxiu2[weekIndex] + "宿星";
        }
        if (index >= 6 && index <= 8) {
            return xingxiu3[weekIndex] + "宿星";
        }
        return xingxiu4[weekIndex] + "宿星";
    }
}
