/*
 * Holds the greenDAO session for dreams.db as a process-wide singleton, like the calendar manager.
 * initDB must run before getDaoSession returns a usable session, and DevOpenHelper recreates the
 * tables when the schema version rises.
 */
package com.melsato.calendar.db.dreams;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.melsato.calendar.bean.DaoMaster;
import com.melsato.calendar.bean.DaoSession;

public class DreamsDBManager {
    private static DreamsDBManager mInstance;
    private DaoSession daoSession;

    public static DreamsDBManager getInstance() {
        if (mInstance == null) {
            synchronized (DreamsDBManager.class) {
                // Tests again under the lock so that a thread which waited does not overwrite an
                // instance created meanwhile.
                if (mInstance == null) {
                    mInstance = new DreamsDBManager();
                }
            }
        }
        return mInstance;
    }

    private DreamsDBManager() {
    }

    public void initDB(Context context) {
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context.getApplicationContext(), "dreams.db");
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
