/*
 * Name tables indexed by cycle position. SHENGXIAO follows DIZHI, so SHENGXIAO[i] is the animal of
 * branch DIZHI[i], e.g. 子 and 鼠.
 */
package com.haibin.calendarview.almanac.utils;

/**
 * 干支、生肖、星座名称表
 */
public class AnnalsUtils {
    public static final String[] TIANGAN = {"甲", "乙", "丙", "丁", "戊", "己", "庚", "辛", "壬", "癸"};
    public static final String[] DIZHI = {"子", "丑", "寅", "卯", "辰", "巳", "午", "未", "申", "酉", "戌", "亥"};
    public static final String[] SHENGXIAO = {"鼠", "牛", "虎", "兔", "龙", "蛇", "马", "羊", "猴", "鸡", "狗", "猪"};
    // Index 0 is the sign that starts at the winter solstice.
    public static final String[] XINGZUO = {"摩羯", "水瓶", "双鱼", "白羊", "金牛", "双子", "巨蟹", "狮子", "处女", "天秤", "天蝎", "射手"};
}
