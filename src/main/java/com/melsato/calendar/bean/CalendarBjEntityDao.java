/*
 * greenDAO mapping between the bj table and CalendarBjEntity. bj goes to parameter 1 and is read
 * from cursor column offset; gz goes to parameter 2 and is read from offset+1. The table has no
 * primary key, so the key methods return null or false and an insert leaves the entity unchanged.
 */
package com.melsato.calendar.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class CalendarBjEntityDao extends AbstractDao<CalendarBjEntity, Void> {

    public static final String TABLENAME = "bj";

    /**
     * Properties of entity CalendarBjEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Bj = new Property(0, String.class, "bj", false, "bj");
        public final static Property Gz = new Property(1, String.class, "gz", false, "gz");
    }


    public CalendarBjEntityDao(DaoConfig config) {
        super(config);
    }

    public CalendarBjEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Bindings are cleared first because skipped null fields would otherwise keep values bound for
     * a previous entity on a reused statement.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, CalendarBjEntity entity) {
        stmt.clearBindings();

        String bj = entity.getBj();
        if (bj != null) {
            stmt.bindString(1, bj);
        }

        String gz = entity.getGz();
        if (gz != null) {
            stmt.bindString(2, gz);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CalendarBjEntity entity) {
        stmt.clearBindings();

        String bj = entity.getBj();
        if (bj != null) {
            stmt.bindString(1, bj);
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

    /**
     * With offset 2, bj is read from column 2 and gz from column 3; NULL columns give null fields.
     */
    @Override
    public CalendarBjEntity readEntity(Cursor cursor, int offset) {
        return new CalendarBjEntity(
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // bj
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // gz
        );
    }

    @Override
    public void readEntity(Cursor cursor, CalendarBjEntity entity, int offset) {
        // Overwrites both fields, including with null, so the target keeps nothing from its
        // earlier state.
        entity.setBj(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setGz(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    /**
     * The insert row id is discarded because there is no key field to receive it.
     */
    @Override
    protected final Void updateKeyAfterInsert(CalendarBjEntity entity, long rowId) {
        return null;
    }

    @Override
    public Void getKey(CalendarBjEntity entity) {
        return null;
    }

    @Override
    public boolean hasKey(CalendarBjEntity entity) {
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
