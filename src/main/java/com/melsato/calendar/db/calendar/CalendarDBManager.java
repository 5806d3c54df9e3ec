/*
 * Holds the greenDAO session for calendar.db as a process-wide singleton. initDB opens the
 * database and stores the session; getDaoSession returns null until initDB has run, so it must be
 * called before CalendarDB issues any query.
 */
package com.melsato.calendar.db.calendar;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.melsato.calendar.bean.DaoMaster;
import com.melsato.calendar.bean.DaoSession;

public class CalendarDBManager {
    private static CalendarDBManager mInstance;
    private DaoSession daoSession;

    public static CalendarDBManager getInstance() {
        if (mInstance == null) {
            synchronized (CalendarDBManager.class) {
                // Tests again under the lock so that a thread which waited does not replace an
                // instance another thread has just created.
                if (mInstance == null) {
                    mInstance = new CalendarDBManager();
                }
            }
        }
        return mInstance;
    }

    private CalendarDBManager() {
    }

    public void initDB(Context context) {
        // DevOpenHelper drops and recreates all tables when the schema version rises, so rows in
        // calendar.db do not survive an upgrade; the application context keeps the helper from
        // holding on to an activity.
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context.getApplicationContext(), "calendar.db");
        SQLiteDatabase db = helper.getWritableDatabase();
        DaoMaster daoMaster = new DaoMaster(db);
        // Calling initDB again replaces the stored session with a new one.
        daoSession = daoMaster.newSession();
    }

    /**
     * 获取返回DaoSession
     *
     * @return daoSession
     */
    public DaoSession getDaoSession() {
        return daoSession;
    }
}
