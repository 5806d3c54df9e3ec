/*
 * Maps CalendarWxEntity to the two text columns of table wx: wx at column 0 and gz at column 1.
 * bindValues writes an entity's fields into statement parameters 1 and 2, and the readEntity
 * methods read them back from a cursor starting at offset. The key methods return null or false
 * because there is no key. DbGen writes wx rows as the 纳音 value then the day stem-branch, the same
 * order as these columns.
 */
package com.melsato.calendar.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * greenDAO access to table "wx". It has no primary key (Void), so rows cannot be addressed by key.
 */
public class CalendarWxEntityDao extends AbstractDao<CalendarWxEntity, Void> {

    public static final String TABLENAME = "wx";

    /**
     * Properties of entity CalendarWxEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal is the column position: bindValues uses ordinal + 1 as the parameter number,
         * and readEntity reads column offset + ordinal.
         */
        public final static Property Wx = new Property(0, String.class, "wx", false, "wx");
        public final static Property Gz = new Property(1, String.class, "gz", false, "gz");
    }


    public CalendarWxEntityDao(DaoConfig config) {
        super(config);
    }

    public CalendarWxEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CalendarWxEntity entity) {
        // Clearing first means a null field leaves its parameter unbound, which SQLite treats as
        // NULL, instead of keeping the previous entity's value.
        stmt.clearBindings();

        String wx = entity.getWx();
        if (wx != null) {
            stmt.bindString(1, wx);
        }

        String gz = entity.getGz();
        if (gz != null) {
            stmt.bindString(2, gz);
        }
    }

    /**
     * Same binding for the framework statement type; the two overloads must stay identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CalendarWxEntity entity) {
        stmt.clearBindings();

        String wx = entity.getWx();
        if (wx != null) {
            stmt.bindString(1, wx);
        }

        String gz = entity.getGz();
        if (gz != null) {
            stmt.bindString(2, gz);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }

    @Override
    public CalendarWxEntity readEntity(Cursor cursor, int offset) {
        // offset is the cursor column of wx, e.g. 0 for a plain query; gz follows at offset + 1,
        // and SQL NULL becomes null.
        return new CalendarWxEntity(
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // wx
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // gz
        );
    }

    @Override
    public void readEntity(Cursor cursor, CalendarWxEntity entity, int offset) {
        // Refills an existing entity instead of creating a new one.
        entity.setWx(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setGz(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    @Override
    protected final Void updateKeyAfterInsert(CalendarWxEntity entity, long rowId) {
        return null;
    }

    @Override
    public Void getKey(CalendarWxEntity entity) {
        return null;
    }

    @Override
    public boolean hasKey(CalendarWxEntity entity) {
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
