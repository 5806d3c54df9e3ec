/*
 * greenDAO mapping between the advices table and CalendarAdvicesEntity. Writes bind the five
 * string fields to statement parameters 1 to 5, and reads take them from cursor columns offset to
 * offset+4, in the order listed in Properties. The table has no primary key: the key type is Void,
 * the key getters return null and hasKey returns false, so an entity never carries an identity
 * back from the database.
 */
package com.melsato.calendar.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class CalendarAdvicesEntityDao extends AbstractDao<CalendarAdvicesEntity, Void> {

    public static final String TABLENAME = "advices";

    /**
     * Properties of entity CalendarAdvicesEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The arguments are ordinal, Java type, property name, primary-key flag and column name;
         * only this property's column name, Code, differs in case from its property name.
         */
        public final static Property Code = new Property(0, String.class, "code", false, "Code");
        public final static Property DayGz = new Property(1, String.class, "dayGz", false, "dayGz");
        public final static Property Fetus = new Property(2, String.class, "fetus", false, "fetus");
        public final static Property Favonian = new Property(3, String.class, "favonian", false, "favonian");
        public final static Property Terrible = new Property(4, String.class, "terrible", false, "terrible");
    }


    public CalendarAdvicesEntityDao(DaoConfig config) {
        super(config);
    }

    public CalendarAdvicesEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * clearBindings runs first because greenDAO reuses statements: a null field is skipped, so
     * without the clear it would keep the previous entity's value instead of binding NULL.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, CalendarAdvicesEntity entity) {
        stmt.clearBindings();

        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(1, code);
        }

        String dayGz = entity.getDayGz();
        if (dayGz != null) {
            stmt.bindString(2, dayGz);
        }

        String fetus = entity.getFetus();
        if (fetus != null) {
            stmt.bindString(3, fetus);
        }

        String favonian = entity.getFavonian();
        if (favonian != null) {
            stmt.bindString(4, favonian);
        }

        String terrible = entity.getTerrible();
        if (terrible != null) {
            stmt.bindString(5, terrible);
        }
    }

    /**
     * Same binding as the overload above, for the platform SQLiteStatement; parameter indexes are
     * 1-based, so code binds at 1 while it is read from cursor column offset+0.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CalendarAdvicesEntity entity) {
        stmt.clearBindings();

        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(1, code);
        }

        String dayGz = entity.getDayGz();
        if (dayGz != null) {
            stmt.bindString(2, dayGz);
        }

        String fetus = entity.getFetus();
        if (fetus != null) {
            stmt.bindString(3, fetus);
        }

        String favonian = entity.getFavonian();
        if (favonian != null) {
            stmt.bindString(4, favonian);
        }

        String terrible = entity.getTerrible();
        if (terrible != null) {
            stmt.bindString(5, terrible);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }

    /**
     * offset lets the entity start partway through a cursor row: with offset 3, code comes from
     * column 3 and terrible from column 7 (3+4); a NULL column becomes a null field, not an empty
     * string.
     */
    @Override
    public CalendarAdvicesEntity readEntity(Cursor cursor, int offset) {
        return new CalendarAdvicesEntity(
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // code
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // dayGz
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // fetus
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // favonian
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // terrible
        );
    }

    @Override
    public void readEntity(Cursor cursor, CalendarAdvicesEntity entity, int offset) {
        // Overwrites every field of the given entity, setting null where the column is NULL, so
        // nothing from its earlier state survives.
        entity.setCode(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setDayGz(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setFetus(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setFavonian(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTerrible(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    }

    /**
     * The row id from the insert is dropped because the entity has no key field to store it in.
     */
    @Override
    protected final Void updateKeyAfterInsert(CalendarAdvicesEntity entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }

    @Override
    public Void getKey(CalendarAdvicesEntity entity) {
        return null;
    }

    @Override
    public boolean hasKey(CalendarAdvicesEntity entity) {
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
