/*
 * Reads dreams.db through the session held by DreamsDBManager, which must be initialised first. It
 * offers a random sample of short questions, lookups by type, substring search on the question and
 * an exact-question lookup, returning DreamsEntity rows straight from greenDAO.
 */
package com.melsato.calendar.db.dreams;

import com.melsato.calendar.bean.DreamsEntity;
import com.melsato.calendar.bean.DreamsEntityDao;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class DreamsDB {
    private static DreamsDB mInstance;

    public static DreamsDB getInstance() {
        if (mInstance == null) {
            synchronized (DreamsDB.class) {
                mInstance = new DreamsDB();
            }
        }
        return mInstance;
    }

    /**
     * Collects eight entries whose question has at most four characters, picking random ids in
     * 0..5104. When an id has no row or its question is longer, i-- undoes the loop step and
     * another id is drawn, so the list still ends with eight entries. The same entry can be picked
     * more than once.
     */
    public List<DreamsEntity> getRandomDreams() {
        List<DreamsEntity> list = new ArrayList<>();
        for (int i = 0; i < 8; i++) {
            int d = new Random().nextInt(5105);
            List<DreamsEntity> dreams = DreamsDBManager.getInstance().getDaoSession().getDreamsEntityDao().queryBuilder()
                    .where(DreamsEntityDao.Properties.Id.eq("" + d))
                    .list();
            if (dreams.size() == 0 || dreams.get(0).getQuestion().length()>4) {
                i--;
            } else {
                list.add(dreams.get(0));
            }
        }
        return list;
    }


    /**
     * Returns every row whose Type equals type; no match gives an empty list.
     */
    public List<DreamsEntity> getDreamsForType(int type) {
        return DreamsDBManager.getInstance().getDaoSession().getDreamsEntityDao().queryBuilder()
                .where(DreamsEntityDao.Properties.Type.eq(type))
                .list();
    }

    /**
     * Substring match via SQL LIKE with % on both sides of keyword. When nothing matches, a single
     * unsaved entity carrying only a placeholder question is returned, so the list is never empty.
     */
    public List<DreamsEntity> getDreams(String keyword) {
        List<DreamsEntity> list = DreamsDBManager.getInstance().getDaoSession().getDreamsEntityDao().queryBuilder()
                .where(DreamsEntityDao.Properties.Question.like("%" + keyword + "%"))
                .list();
        if (list.size() == 0) {
            DreamsEntity entity = new DreamsEntity();
            entity.setQuestion("无相关梦境");
            list.add(entity);
        }
        return list;
    }

    /**
     * Exact match on the question; a row must exist, since the first element is taken without a
     * size check.
     */
    public DreamsEntity getAnswer(String ques) {
        return DreamsDBManager.getInstance().getDaoSession().getDreamsEntityDao().queryBuilder()
                .where(DreamsEntityDao.Properties.Question.eq(ques))
                .list().get(0);
    }

}
