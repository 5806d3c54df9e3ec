/*
 * Holds one memo row as read and written by MemorandumEntityDao. id stays null until insert, when
 * the DAO sets it to the new row id. Because the class is Serializable, a memo can be passed whole
 * through Java serialization.
 */
package com.melsato.calendar.bean;

import java.io.Serializable;

/**
 * One memo of table "MEMORANDUM_ENTITY"; time is the text shown on the memo screen.
 */
public class MemorandumEntity implements Serializable {

    private Long id;

    private String content;

    private String time;

    /**
     * Takes the columns in table order _id, CONTENT, TIME, as readEntity supplies them.
     */
    public MemorandumEntity(Long id, String content, String time) {
        this.id = id;
        this.content = content;
        this.time = time;
    }

    public MemorandumEntity() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTime() {
        return this.time;
    }

    public void setTime(String time) {
        this.time = time;
    }

}
