/*
 * greenDAO mapping between the explain table and CalendarExplainEntity. ancient is bound at
 * parameter 1 and read from cursor column offset; prose is bound at 2 and read from offset+1. With
 * Void as the key type and no key column, the key methods return null or false.
 */
package com.melsato.calendar.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class CalendarExplainEntityDao extends AbstractDao<CalendarExplainEntity, Void> {

    public static final String TABLENAME = "explain";

    /**
     * Properties of entity CalendarExplainEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Both properties are non-key and use their Java names as column names.
         */
        public final static Property Ancient = new Property(0, String.class, "ancient", false, "ancient");
        public final static Property Prose = new Property(1, String.class, "prose", false, "prose");
    }


    public CalendarExplainEntityDao(DaoConfig config) {
        super(config);
    }

    public CalendarExplainEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * clearBindings comes first so that a null field, which is skipped, ends up NULL rather than
     * the previous entity's value on a reused statement.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, CalendarExplainEntity entity) {
        stmt.clearBindings();

        String ancient = entity.getAncient();
        if (ancient != null) {
            stmt.bindString(1, ancient);
        }

        String prose = entity.getProse();
        if (prose != null) {
            stmt.bindString(2, prose);
        }
    }

    /**
     * Same two bindings for the platform SQLiteStatement type.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CalendarExplainEntity entity) {
        stmt.clearBindings();

        String ancient = entity.getAncient();
        if (ancient != null) {
            stmt.bindString(1, ancient);
        }

        String prose = entity.getProse();
        if (prose != null) {
            stmt.bindString(2, prose);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }

    /**
     * With offset 0, ancient is column 0 and prose is column 1; isNull is checked first so that
     * NULL maps to a null field.
     */
    @Override
    public CalendarExplainEntity readEntity(Cursor cursor, int offset) {
        return new CalendarExplainEntity(
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // ancient
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // prose
        );
    }

    /**
     * Writes both fields unconditionally, so a NULL column clears a value already in the entity.
     */
    @Override
    public void readEntity(Cursor cursor, CalendarExplainEntity entity, int offset) {
        entity.setAncient(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setProse(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    @Override
    protected final Void updateKeyAfterInsert(CalendarExplainEntity entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }

    @Override
    public Void getKey(CalendarExplainEntity entity) {
        return null;
    }

    @Override
    public boolean hasKey(CalendarExplainEntity entity) {
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
