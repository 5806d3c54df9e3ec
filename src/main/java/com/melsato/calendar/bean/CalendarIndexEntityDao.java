/*
 * greenDAO mapping between IndexTable and CalendarIndexEntity. date, jx and gz bind to parameters
 * 1 to 3 and are read from cursor columns offset to offset+2. The table has no primary key, so the
 * key methods return null or false and an insert gives the entity no id.
 */
package com.melsato.calendar.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class CalendarIndexEntityDao extends AbstractDao<CalendarIndexEntity, Void> {

    public static final String TABLENAME = "IndexTable";

    /**
     * Properties of entity CalendarIndexEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The date property is stored in column _Date, not date, so queries built from
         * Properties.Date use that column name.
         */
        public final static Property Date = new Property(0, String.class, "date", false, "_Date");
        public final static Property Jx = new Property(1, String.class, "jx", false, "jx");
        public final static Property Gz = new Property(2, String.class, "gz", false, "gz");
    }


    public CalendarIndexEntityDao(DaoConfig config) {
        super(config);
    }

    public CalendarIndexEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Bindings are cleared first so that null fields, which are skipped, end up NULL instead of
     * keeping an earlier entity's value.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, CalendarIndexEntity entity) {
        stmt.clearBindings();

        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(1, date);
        }

        String jx = entity.getJx();
        if (jx != null) {
            stmt.bindString(2, jx);
        }

        String gz = entity.getGz();
        if (gz != null) {
            stmt.bindString(3, gz);
        }
    }

    /**
     * Same three bindings for the platform SQLiteStatement type.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CalendarIndexEntity entity) {
        stmt.clearBindings();

        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(1, date);
        }

        String jx = entity.getJx();
        if (jx != null) {
            stmt.bindString(2, jx);
        }

        String gz = entity.getGz();
        if (gz != null) {
            stmt.bindString(3, gz);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }

    /**
     * With offset 1, date is read from column 1, jx from column 2 and gz from column 3; NULL
     * columns become null, not empty strings.
     */
    @Override
    public CalendarIndexEntity readEntity(Cursor cursor, int offset) {
        return new CalendarIndexEntity(
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // date
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // jx
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // gz
        );
    }

    /**
     * Overwrites all three fields, so a NULL column clears any value the entity held.
     */
    @Override
    public void readEntity(Cursor cursor, CalendarIndexEntity entity, int offset) {
        entity.setDate(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setJx(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setGz(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    /**
     * The insert row id is dropped because no key field exists to hold it.
     */
    @Override
    protected final Void updateKeyAfterInsert(CalendarIndexEntity entity, long rowId) {
        return null;
    }

    @Override
    public Void getKey(CalendarIndexEntity entity) {
        return null;
    }

    @Override
    public boolean hasKey(CalendarIndexEntity entity) {
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
