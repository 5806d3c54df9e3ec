/*
 * Maps MemorandumEntity to the three columns of MEMORANDUM_ENTITY and holds that table's SQL.
 * createTable and dropTable are static, so DaoMaster can run them from the open helper before any
 * DAO exists. On insert a null id is left unbound, and updateKeyAfterInsert then copies the
 * assigned row id back onto the entity. The CREATE statement, Properties, both bindValues and both
 * readEntity share the same column order: _id, CONTENT, TIME.
 */
package com.melsato.calendar.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * greenDAO access to table "MEMORANDUM_ENTITY", the one table the app creates itself. The key is
 * the row id, given on insert when the entity has none.
 */
public class MemorandumEntityDao extends AbstractDao<MemorandumEntity, Long> {

    public static final String TABLENAME = "MEMORANDUM_ENTITY";

    /**
     * Properties of entity MemorandumEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinals 0..2 are the cursor offsets used by readEntity; "_id" is the SQL name of
         * the key column, while the other columns are upper case.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Content = new Property(1, String.class, "content", false, "CONTENT");
        public final static Property Time = new Property(2, String.class, "time", false, "TIME");
    }


    public MemorandumEntityDao(DaoConfig config) {
        super(config);
    }

    public MemorandumEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The trailing space keeps the concatenation valid, giving CREATE TABLE IF NOT EXISTS
        // "MEMORANDUM_ENTITY".
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT makes SQLite hand out ids above any ever used, so ids of deleted memos are
        // not given to new ones.
        db.execSQL("CREATE TABLE " + constraint + "\"MEMORANDUM_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CONTENT\" TEXT," + // 1: content
                "\"TIME\" TEXT);"); // 2: time
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists true avoids an error when the table is absent, as DevOpenHelper relies on
        // before it recreates the table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MEMORANDUM_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MemorandumEntity entity) {
        // Clearing is needed because nulls are skipped below; without it a reused statement would
        // keep the last memo's content or time.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // A null id stays NULL, so SQLite picks the next AUTOINCREMENT value.
            stmt.bindLong(1, id);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(2, content);
        }

        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(3, time);
        }
    }

    /**
     * Same bindings for the platform SQLiteStatement path; both overloads must stay in step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, MemorandumEntity entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(2, content);
        }

        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(3, time);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns, counted from offset so it still works
        // when earlier columns come from another table.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public MemorandumEntity readEntity(Cursor cursor, int offset) {
        // NULL columns become null fields rather than 0 or an empty string.
        return new MemorandumEntity(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // content
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // time
        );
    }

    @Override
    public void readEntity(Cursor cursor, MemorandumEntity entity, int offset) {
        // Overwrites all three fields in place, for refreshing a memo that is already cached.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setContent(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTime(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(MemorandumEntity entity, long rowId) {
        // The new row id becomes the entity's key, so a later save replaces this row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(MemorandumEntity entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MemorandumEntity entity) {
        // Expects a non-null entity, unlike getKey; a memo that has not been inserted yet has no
        // key.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true allows update and refresh on memos.
        return true;
    }

}
