/*
 * Stores user memorandums through MemorandumDBManager's session: entities are saved with
 * insertOrReplace, removed by primary key and listed with the highest id first.
 */
package com.melsato.calendar.db.memorandum;

import com.melsato.calendar.bean.MemorandumEntity;
import com.melsato.calendar.bean.MemorandumEntityDao;

import java.util.List;

public class MemorandumDB {
    private static MemorandumDB mInstance;

    public static MemorandumDB getInstance() {
        if (mInstance == null) {
            synchronized (MemorandumDB.class) {
                mInstance = new MemorandumDB();
            }
        }
        return mInstance;
    }

    /**
     * insertOrReplace overwrites the existing row when the entity's key is already present, so
     * this one method serves for both adding and editing.
     */
    public void addMemorandum(MemorandumEntity entity) {
        MemorandumDBManager.getInstance().getDaoSession().getMemorandumEntityDao().insertOrReplace(entity);
    }

    /**
     * Deleting an id with no row leaves the table unchanged.
     */
    public void deleteMemorandum(long id) {
        MemorandumDBManager.getInstance().getDaoSession().getMemorandumEntityDao().deleteByKey(id);
    }

    /**
     * Sorted by Id descending, so the entry with the largest id comes first.
     */
    public List<MemorandumEntity> getMemorandumLists() {
        return MemorandumDBManager.getInstance().getDaoSession().getMemorandumEntityDao().queryBuilder()
                .orderDesc(MemorandumEntityDao.Properties.Id)
                .list();
    }
}
