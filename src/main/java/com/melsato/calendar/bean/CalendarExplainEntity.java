/*
 * Holds one explain row as two nullable strings, ancient and prose, which the constructor takes in
 * that column order. The no-arg constructor and the setters let the DAO fill an existing instance.
 */
package com.melsato.calendar.bean;

/**
 * 古文和白话文
 */
public class CalendarExplainEntity {

    private String ancient;

    private String prose;

    public CalendarExplainEntity(String ancient, String prose) {
        this.ancient = ancient;
        this.prose = prose;
    }

    public CalendarExplainEntity() {
    }

    public String getAncient() {
        return this.ancient;
    }

    public void setAncient(String ancient) {
        this.ancient = ancient;
    }

    public String getProse() {
        return this.prose;
    }

    public void setProse(String prose) {
        this.prose = prose;
    }
}
