/*
 * Maps DreamsEntity to the four columns of "dreams" for greenDAO. Writes go through bindValues,
 * which binds by 1-based parameter position. Reads go through readEntity, which starts at a
 * 0-based cursor offset. So the order id, type, question, answer must agree across Properties,
 * both bindValues and both readEntity. There is no create or drop method, so the table must
 * already exist in the opened database.
 */
package com.melsato.calendar.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * greenDAO access to table "dreams", keyed by "_id".
 */
public class DreamsEntityDao extends AbstractDao<DreamsEntity, Long> {

    public static final String TABLENAME = "dreams";

    /**
     * Properties of entity DreamsEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal matches the cursor offset read below, the boolean marks the primary key, and
         * the last argument is the SQL column name used in queries.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Type = new Property(1, String.class, "type", false, "type");
        public final static Property Question = new Property(2, String.class, "question", false, "question");
        public final static Property Answer = new Property(3, String.class, "answer", false, "answer");
    }


    public DreamsEntityDao(DaoConfig config) {
        super(config);
    }

    public DreamsEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DreamsEntity entity) {
        // Clearing first matters because null fields are skipped below; without it a reused
        // statement would keep the previous entity's value for that parameter.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // A null id stays unbound (NULL), so SQLite assigns the row id on insert.
            stmt.bindLong(1, id);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(2, type);
        }

        String question = entity.getQuestion();
        if (question != null) {
            stmt.bindString(3, question);
        }

        String answer = entity.getAnswer();
        if (answer != null) {
            stmt.bindString(4, answer);
        }
    }

    /**
     * Same bindings for the platform SQLiteStatement path; both overloads must stay in step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DreamsEntity entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(2, type);
        }

        String question = entity.getQuestion();
        if (question != null) {
            stmt.bindString(3, question);
        }

        String answer = entity.getAnswer();
        if (answer != null) {
            stmt.bindString(4, answer);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset lets the entity sit after other columns in a cursor, for example in a joined
        // query; the key is always the first of its four.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public DreamsEntity readEntity(Cursor cursor, int offset) {
        // Each column is checked for NULL first, so SQL NULL becomes Java null rather than 0 or an
        // empty string.
        return new DreamsEntity(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // type
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // question
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // answer
        );
    }

    @Override
    public void readEntity(Cursor cursor, DreamsEntity entity, int offset) {
        // Overwrites every field of an existing object in place, for refreshing an entity that is
        // already cached.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setType(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setQuestion(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAnswer(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    @Override
    protected final Long updateKeyAfterInsert(DreamsEntity entity, long rowId) {
        // Stores the new row id on the entity, so later update, refresh or delete calls reach this
        // row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DreamsEntity entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DreamsEntity entity) {
        // Expects a non-null entity, unlike getKey.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true allows update and refresh on these entities.
        return true;
    }

}
