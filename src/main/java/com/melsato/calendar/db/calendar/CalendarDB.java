/*
 * Answers almanac lookups for the calendar screens by querying greenDAO DAOs from the session held
 * by CalendarDBManager, whose initDB must already have run. getWx, getYJ, getTsJsXs and getBJ each
 * build a fresh query, take the first matching row and repackage selected columns into a String or
 * String array. getYJ chains two queries, using the index row for a date to find the matching Yj
 * row. The two getExplain overloads map ancient-text keys to ModernChineseInfoBean objects and
 * substitute a fixed placeholder text when no explanation row exists.
 */
package com.melsato.calendar.db.calendar;

import com.melsato.calendar.R;
import com.melsato.calendar.bean.CalendarAdvicesEntity;
import com.melsato.calendar.bean.CalendarAdvicesEntityDao;
import com.melsato.calendar.bean.CalendarBjEntity;
import com.melsato.calendar.bean.CalendarBjEntityDao;
import com.melsato.calendar.bean.CalendarExplainEntity;
import com.melsato.calendar.bean.CalendarExplainEntityDao;
import com.melsato.calendar.bean.CalendarIndexEntity;
import com.melsato.calendar.bean.CalendarIndexEntityDao;
import com.melsato.calendar.bean.CalendarWxEntity;
import com.melsato.calendar.bean.CalendarWxEntityDao;
import com.melsato.calendar.bean.CalendarYjEntity;
import com.melsato.calendar.bean.CalendarYjEntityDao;
import com.melsato.calendar.bean.ModernChineseInfoBean;

import java.util.ArrayList;
import java.util.List;

public class CalendarDB {
    private static CalendarDB mInstance;

    /**
     * Created lazily on first call; the instance keeps no state of its own, since every query goes
     * through CalendarDBManager's session.
     */
    public static CalendarDB getInstance() {
        if (mInstance == null) {
            synchronized (CalendarDB.class) {
                mInstance = new CalendarDB();
            }
        }
        return mInstance;
    }


    /**
     * Returns the wx column of the first row whose Gz equals gz; it expects at least one such row,
     * because list.get(0) is taken without a size check.
     */
    public String getWx(String gz) {
        List<CalendarWxEntity> list = CalendarDBManager.getInstance().getDaoSession().getCalendarWxEntityDao().queryBuilder()
                .where(CalendarWxEntityDao.Properties.Gz.eq(gz))
                .list();
        return list.get(0).getWx();
    }

    /**
     * Two-step lookup: the index row for date supplies gz and jx, and the Yj row matching both of
     * them gives the pair {yi, ji}. Returns null when the date has no index row; the second query
     * is expected to match.
     */
    public String[] getYJ(String date) {
        List<CalendarIndexEntity> list = CalendarDBManager.getInstance().getDaoSession().getCalendarIndexEntityDao().queryBuilder()
                .where(CalendarIndexEntityDao.Properties.Date.eq(date))
                .list();
        String[] strings = null;
        if (list != null && list.size()>0) {
            CalendarIndexEntity entity = list.get(0);
            String gz =entity.getGz();
            String jx =entity.getJx();
            List<CalendarYjEntity> yjEntityList = CalendarDBManager.getInstance().getDaoSession().getCalendarYjEntityDao().queryBuilder()
                    .where(CalendarYjEntityDao.Properties.Jx.eq(jx))
                    .where(CalendarYjEntityDao.Properties.Gz.eq(gz))
                    .list();
            CalendarYjEntity yjEntity = yjEntityList.get(0);
            strings = new String[]{yjEntity.getYi(), yjEntity.getJi()};
        }
        return strings;
    }

    /**
     * Filters advice rows by both dayGz and code, and returns favonian, fetus and terrible in that
     * fixed order, so array positions 0, 1 and 2 always mean those three columns.
     */
    public String[] getTsJsXs(int code, String dayGz) {
        List<CalendarAdvicesEntity> list = CalendarDBManager.getInstance().getDaoSession().getCalendarAdvicesEntityDao().queryBuilder()
                .where(CalendarAdvicesEntityDao.Properties.DayGz.eq(dayGz))
                .where(CalendarAdvicesEntityDao.Properties.Code.eq(code))
                .list();
        CalendarAdvicesEntity entity = list.get(0);
        return new String[]{entity.getFavonian(), entity.getFetus(), entity.getTerrible()};
    }

    /**
     * Looks up the first and second characters of gz separately in the Bj table and joins the two
     * bj values with one space, so gz needs at least two characters and any further characters are
     * ignored. For a key "XY" the result is bj(X) + " " + bj(Y).
     */
    public String getBJ(String gz) {
        String s1 = String.valueOf(gz.charAt(0));
        String s2 = String.valueOf(gz.charAt(1));
        List<CalendarBjEntity> list1 = CalendarDBManager.getInstance().getDaoSession().getCalendarBjEntityDao().queryBuilder()
                .where(CalendarBjEntityDao.Properties.Gz.eq(s1))
                .list();
        CalendarBjEntity entity1 = list1.get(0);
        List<CalendarBjEntity> list2 = CalendarDBManager.getInstance().getDaoSession().getCalendarBjEntityDao().queryBuilder()
                .where(CalendarBjEntityDao.Properties.Gz.eq(s2))
                .list();
        CalendarBjEntity entity2 = list2.get(0);
        return entity1.getBj() + " " + entity2.getBj();
    }


    /**
     * Builds one bean per entry of ancients, in the same order, running a separate query for each;
     * an empty input gives an empty list. type picks the colour resource: 1 gives R.color.green, 2
     * gives R.color.red, and any other value gives 0.
     */
    public List<ModernChineseInfoBean> getExplain(List<String> ancients, int type) {
        List<ModernChineseInfoBean> list = new ArrayList<>();
        for (int i = 0; i < ancients.size(); i++) {
            String explain;
            List<CalendarExplainEntity> calendarExplainEntities = CalendarDBManager.getInstance()
                    .getDaoSession().getCalendarExplainEntityDao()
                    .queryBuilder().where(CalendarExplainEntityDao.Properties.Ancient.eq(ancients.get(i))).list();
            // A missing explanation does not drop the entry; the placeholder text is used instead,
            // so the result size always equals ancients.size().
            if (calendarExplainEntities.size() == 0) {
                explain = "暂无现代文";
            } else {
                explain = calendarExplainEntities.get(0).getProse();
            }

            if (type == 1) {
                list.add(new ModernChineseInfoBean(ancients.get(i), explain, R.color.green));
            } else if (type == 2) {
                list.add(new ModernChineseInfoBean(ancients.get(i), explain, R.color.red));
            } else {
                list.add(new ModernChineseInfoBean(ancients.get(i), explain, 0));
            }
        }
        return list;
    }

    /**
     * Single-key form of the list overload, always with colour 0 and the same placeholder when no
     * row matches.
     */
    public ModernChineseInfoBean getExplain(String ancient) {
        String explain;
        List<CalendarExplainEntity> calendarExplainEntities = CalendarDBManager.getInstance()
                .getDaoSession().getCalendarExplainEntityDao()
                .queryBuilder().where(CalendarExplainEntityDao.Properties.Ancient.eq(ancient)).list();
        if (calendarExplainEntities.size() == 0) {
            explain = "暂无现代文";
        } else {
            explain = calendarExplainEntities.get(0).getProse();
        }
        return new ModernChineseInfoBean(ancient, explain, 0);
    }


}
