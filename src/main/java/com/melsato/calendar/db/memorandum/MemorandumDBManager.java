/*
 * Holds the greenDAO session for the memorandum database as a process-wide singleton. initDB must
 * run before getDaoSession returns a non-null session, and it opens the database with a helper
 * that keeps existing tables.
 */
package com.melsato.calendar.db.memorandum;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.melsato.calendar.bean.DaoMaster;
import com.melsato.calendar.bean.DaoSession;

public class MemorandumDBManager {
    private static MemorandumDBManager mInstance;
    private DaoSession daoSession;

    public static MemorandumDBManager getInstance() {
        if (mInstance == null) {
            synchronized (MemorandumDBManager.class) {
                // Tests again under the lock so that a thread which waited does not overwrite an
                // instance created meanwhile.
                if (mInstance == null) {
                    mInstance = new MemorandumDBManager();
                }
            }
        }
        return mInstance;
    }

    private MemorandumDBManager() {
    }

    /**
     * The helper is created as an empty anonymous subclass because greenDAO generates
     * DaoMaster.OpenHelper as an abstract class.
     */
    public void initDB(Context context) {
        // Unlike DevOpenHelper, this helper keeps the saved memorandums on a schema upgrade.
        DaoMaster.OpenHelper helper = new DaoMaster.OpenHelper(context.getApplicationContext(), "MelsaToWeather.db") {
        };
        SQLiteDatabase db = helper.getWritableDatabase();
        DaoMaster daoMaster = new DaoMaster(db);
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
