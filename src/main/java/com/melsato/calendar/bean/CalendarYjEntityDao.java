/*
 * Maps CalendarYjEntity to table yj, with four text columns in the order jx, gz, yi, ji.
 * bindValues puts the fields into statement parameters 1 to 4, and readEntity reads columns offset
 * to offset + 3 back; both depend on the ordinals in Properties keeping that order. With no key,
 * readKey, getKey and updateKeyAfterInsert return null and hasKey returns false, so rows are found
 * by querying columns such as jx and gz.
 */
package com.melsato.calendar.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * greenDAO access to table "yj". It has no primary key (Void), so rows cannot be addressed by key.
 */
public class CalendarYjEntityDao extends AbstractDao<CalendarYjEntity, Void> {

    public static final String TABLENAME = "yj";

    /**
     * Properties of entity CalendarYjEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 3 equal the column positions, and parameter numbers are ordinal + 1.
         */
        public final static Property Jx = new Property(0, String.class, "jx", false, "jx");
        public final static Property Gz = new Property(1, String.class, "gz", false, "gz");
        public final static Property Yi = new Property(2, String.class, "yi", false, "yi");
        public final static Property Ji = new Property(3, String.class, "ji", false, "ji");
    }


    public CalendarYjEntityDao(DaoConfig config) {
        super(config);
    }

    public CalendarYjEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CalendarYjEntity entity) {
        // Clearing first means a null field leaves its parameter unbound and stored as NULL; for
        // example, an entity with yi null binds only parameters 1, 2 and 4.
        stmt.clearBindings();

        String jx = entity.getJx();
        if (jx != null) {
            stmt.bindString(1, jx);
        }

        String gz = entity.getGz();
        if (gz != null) {
            stmt.bindString(2, gz);
        }

        String yi = entity.getYi();
        if (yi != null) {
            stmt.bindString(3, yi);
        }

        String ji = entity.getJi();
        if (ji != null) {
            stmt.bindString(4, ji);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CalendarYjEntity entity) {
        // Must bind exactly as the DatabaseStatement overload does, since either may be used for
        // the same table.
        stmt.clearBindings();

        String jx = entity.getJx();
        if (jx != null) {
            stmt.bindString(1, jx);
        }

        String gz = entity.getGz();
        if (gz != null) {
            stmt.bindString(2, gz);
        }

        String yi = entity.getYi();
        if (yi != null) {
            stmt.bindString(3, yi);
        }

        String ji = entity.getJi();
        if (ji != null) {
            stmt.bindString(4, ji);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }

    @Override
    public CalendarYjEntity readEntity(Cursor cursor, int offset) {
        // With offset 0 the columns are 0 to 3; a larger offset reads the same four columns
        // further right in the cursor row.
        return new CalendarYjEntity(
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // jx
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // gz
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // yi
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // ji
        );
    }

    @Override
    public void readEntity(Cursor cursor, CalendarYjEntity entity, int offset) {
        // Overwrites all four fields, setting null wherever the column is NULL.
        entity.setJx(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setGz(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setYi(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setJi(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    @Override
    protected final Void updateKeyAfterInsert(CalendarYjEntity entity, long rowId) {
        // There is nothing to record after an insert, because no key column exists to fill from
        // rowId.
        return null;
    }

    @Override
    public Void getKey(CalendarYjEntity entity) {
        return null;
    }

    @Override
    public boolean hasKey(CalendarYjEntity entity) {
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
