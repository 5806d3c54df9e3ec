/*
 * Holds two nullable strings, wx and gz, set through the two-argument constructor or the setters;
 * the no-arg constructor leaves both null.
 */
package com.melsato.calendar.bean;

public class CalendarWxEntity {

    private String wx;

    private String gz;

    public CalendarWxEntity(String wx, String gz) {
        this.wx = wx;
        this.gz = gz;
    }

    public CalendarWxEntity() {
    }

    public String getWx() {
        return this.wx;
    }

    public void setWx(String wx) {
        this.wx = wx;
    }

    public String getGz() {
        return this.gz;
    }

    public void setGz(String gz) {
        this.gz = gz;
    }


}
