/*
 * Holds one advices row as five nullable strings, with getters and setters and no logic.
 * CalendarAdvicesEntityDao builds a new instance through the five-argument constructor, or fills
 * an existing one through the setters.
 */
package com.melsato.calendar.bean;

/**
 * 宜忌详情
 */
public class CalendarAdvicesEntity {

    private String code;

    private String dayGz;

    private String fetus;

    private String favonian;

    private String terrible;


    /**
     * The argument order code, dayGz, fetus, favonian, terrible matches cursor columns offset+0 to
     * offset+4 in the DAO.
     */
    public CalendarAdvicesEntity(String code, String dayGz, String fetus,
                                 String favonian, String terrible) {
        this.code = code;
        this.dayGz = dayGz;
        this.fetus = fetus;
        this.favonian = favonian;
        this.terrible = terrible;
    }

    public CalendarAdvicesEntity() {
    }

    public String getCode() {
        return this.code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDayGz() {
        return this.dayGz;
    }

    public void setDayGz(String dayGz) {
        this.dayGz = dayGz;
    }

    public String getFetus() {
        return this.fetus;
    }

    public void setFetus(String fetus) {
        this.fetus = fetus;
    }

    public String getFavonian() {
        return this.favonian;
    }

    public void setFavonian(String favonian) {
        this.favonian = favonian;
    }

    public String getTerrible() {
        return this.terrible;
    }

    public void setTerrible(String terrible) {
        this.terrible = terrible;
    }
}
