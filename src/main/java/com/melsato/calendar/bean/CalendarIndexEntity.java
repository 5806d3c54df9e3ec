/*
 * Holds one IndexTable row as three nullable strings, date, jx and gz, which the constructor takes
 * in DAO column order. The no-arg constructor leaves all three null so the setters can fill them.
 */
package com.melsato.calendar.bean;

public class CalendarIndexEntity {

    private String date;

    private String jx;

    private String gz;

    public CalendarIndexEntity(String date, String jx, String gz) {
        this.date = date;
        this.jx = jx;
        this.gz = gz;
    }

    public CalendarIndexEntity() {
    }

    public String getDate() {
        return this.date;
    }

    public void setDate(String date) {
        this.date = date;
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


}
