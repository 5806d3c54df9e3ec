/*
 * Holds one dream row as read by DreamsEntityDao and turns its type text into a category label and
 * icon. Both lookups parse type as an int and index one of two parallel arrays of eleven entries.
 */
package com.melsato.calendar.bean;

import com.melsato.calendar.R;

/**
 * One dream of table "dreams". type holds the category number 0 to 10 as text; getType(Boolean)
 * and getIcon give that category's name and grid icon.
 */
public class DreamsEntity {

    /**
     * The index is the category number, and the order must match TYPE_ICONS position for position.
     */
    private static final String[] TYPE_NAMES = {"其他", "鬼神", "身体", "建筑", "自然", "生活",
            "活动", "物品", "植物", "动物", "人物"};

    private static final int[] TYPE_ICONS = {R.drawable.dream_type_0, R.drawable.dream_type_1,
            R.drawable.dream_type_2, R.drawable.dream_type_3, R.drawable.dream_type_4,
            R.drawable.dream_type_5, R.drawable.dream_type_6, R.drawable.dream_type_7,
            R.drawable.dream_type_8, R.drawable.dream_type_9, R.drawable.dream_type_10};

    private Long id;

    private String type;

    private String question;

    private String answer;

    /**
     * Takes the columns in the order readEntity reads them: id, type, question, answer.
     */
    public DreamsEntity(Long id, String type, String question, String answer) {
        this.id = id;
        this.type = type;
        this.question = question;
        this.answer = answer;
    }

    public DreamsEntity() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * The category's name, e.g. "人物"; with suffix true it ends in 类, as in "人物类".
     */
    public String getType(boolean suffix) {
        // Example: type "10" parses to 10 and gives "人物". A null or non-numeric type throws
        // NumberFormatException, and a number outside 0..10 throws ArrayIndexOutOfBoundsException.
        String name = TYPE_NAMES[Integer.parseInt(type)];
        return suffix ? name + "类" : name;
    }

    /**
     * Drawable id of the category's icon.
     */
    public int getIcon() {
        // Uses the same parse and index as getType(boolean): type "3" gives
        // R.drawable.dream_type_3.
        return TYPE_ICONS[Integer.parseInt(type)];
    }

    public String getQuestion() {
        return this.question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getAnswer() {
        return this.answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

}
