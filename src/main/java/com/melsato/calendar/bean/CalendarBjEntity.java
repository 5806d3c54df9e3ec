/*
 * Holds one bj row as two nullable strings, bj and gz. The constructor takes them in DAO column
 * order, and the no-arg constructor leaves both null.
 */
package com.melsato.calendar.bean;

public class CalendarBjEntity {

    private String bj;

    private String gz;

    public CalendarBjEntity(String bj, String gz) {
        this.bj = bj;
        this.gz = gz;
    }

    public CalendarBjEntity() {
    }

    public String getBj() {
        return this.bj;
    }

    public void setBj(String bj) {
        this.bj = bj;
    }

    public String getGz() {
        return this.gz;
    }

    public void setGz(String gz) {
        this.gz = gz;
    }

}
