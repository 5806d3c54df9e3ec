/*
 * Plain holder whose four fields follow the column order of the yj rows DbGen writes: the
 * getZhiXing value in jx, the day stem-branch in gz, then the 宜 and 忌 lists.
 */
package com.melsato.calendar.bean;

/**
 * 宜忌: one row of table "yj", the yi and ji items (space separated) for a jx and day gz.
 */
public class CalendarYjEntity {

    private String jx;

    private String gz;

    private String yi;

    private String ji;

    public CalendarYjEntity(String jx, String gz, String yi, String ji) {
        this.jx = jx;
        this.gz = gz;
        this.yi = yi;
        this.ji = ji;
    }

    /**
     * Leaves every field null until the setters run.
     */
    public CalendarYjEntity() {
    }

    public String getJx() {
        return this.jx;
    }

    public void setJx(String jx) {
        this.jx = jx;
    }

    public String getGz() {
        return this.gz;
    }

    public void setGz(String gz) {
        this.gz = gz;
    }

    public String getYi() {
        return this.yi;
    }

    public void setYi(String yi) {
        this.yi = yi;
    }

    public String getJi() {
        return this.ji;
    }

    public void setJi(String ji) {
        this.ji = ji;
    }

}
