/*
 * Strips 省 from a province name and returns an area code pair; whatever is passed in, the result
 * is {"BJ", null}.
 */
package com.haibin.calendarview.almanac.utils;

public class AreaUtils {

    /**
     *
     * @param province 省份简写或者全称
     * @param city  城市简写或者全称
     * @return  固定返回北京的简写
     */
    public static String[] judgeArea(String province,String city){
        // A null province throws here, because replaceAll is called on it.
        province=province.replaceAll("省","");
        city.replaceAll("市","").replaceAll("区","").replaceAll("县","").replaceAll("镇","").replaceAll("乡","");//这儿就不做具体实现了
        String  [] arr={"天津","TJ","河北","HE","青海","QH","西藏","XZ","浙江","ZJ","重庆","CQ","河南","HA","福建","FJ","贵州","GZ","广西","GX","江西","JX","新疆","XJ","甘肃","GS","湖北","Hb","江苏","JS","辽宁","Ln","吉林","JL","安徽","AH","山西","sx","陕西","SN","港澳臺","GAT","云南","YN","宁夏","NX","广东","GD","上海","SH","山东","SD","四川","SC","湖南","HN","黑龙","HL","北京","BJ","内蒙","NM","海南","HI"};
        return new String[]{"BJ"
        ,null};
    }
}
