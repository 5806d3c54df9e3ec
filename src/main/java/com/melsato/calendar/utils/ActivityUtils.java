/*
 * Keeps a process-wide registry of Android activities in one shared singleton. The main LinkedList
 * holds registered screens newest-first, because addActivity pushes to the front, so index 0 is
 * the top and index 1 the one below it. Callers register with addActivity and unregister with
 * removeActivity or finishActivity, so that getTopActivity and the class lookups only see live
 * screens. The close methods both call finish() and drop the entries, each under a lock on the
 * singleton. A separate list records at most one activity per exact class for single-instance
 * screens, and it is read and changed without that lock.
 */
package com.melsato.calendar.utils;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * def:管理所有的Activity
 */
public class ActivityUtils {
    //活动表
    private LinkedList<Activity> mActs;

    /**
     * Created lazily by getInstance; every method below works on this one shared instance.
     */
    private static volatile ActivityUtils mActivityUtils = null;

    // 存储singleInstance 的Activity
    private List<Activity> mSingleInstanceStack = new ArrayList<>();

    //私有化构造方法(创建单例)
    private ActivityUtils() {
        //实例化活动表
        mActs = new LinkedList<Activity>();
    }

    //获取单例
    public synchronized static ActivityUtils getInstance() {
        // The whole method is synchronized, so two threads calling it at once cannot both see null
        // and build two registries.
        if (mActivityUtils == null)
            mActivityUtils = new ActivityUtils();
        return mActivityUtils;
    }

    /**
     * 添加Activity
     */
    public void addActivity(Activity act) {
        synchronized (this) {
            // Newest goes to the front: after adding A and then B, the list is [B, A]. Adding the
            // same activity twice stores two entries, and each remove call drops only the first
            // match.
            mActs.addFirst(act);
        }
    }

    /**
     * 退出活动
     */
    public void finishActivity(Activity act) {
        finishActivity(act, null);
    }

    /**
     * 退出活动
     */
    public void finishActivity(Activity act, Intent intent) {
        synchronized (this) {
            // The entry is dropped before finish() so later lookups never return this finishing
            // activity; an activity that was never added is still finished.
            mActs.remove(act);
            if (intent != null) {
                // The result is set before finish() so the waiting caller receives RESULT_OK with
                // this intent; with a null intent the result is left unchanged.
                act.setResult(Activity.RESULT_OK, intent);
            }
            act.finish();
        }
    }

    /**
     * 移除活动
     */
    public void removeActivity(Activity act) {
        synchronized (this) {
            // Only the first equal entry is removed, so an activity added twice stays listed once.
            if (mActs != null && mActs.indexOf(act) >= 0) {
                mActs.remove(act);
            }
        }
    }

    public Activity getTopActivity() {
        synchronized (this) {
            if (mActs != null && mActs.size() > 0) {
                // With A added and then B, this returns B and getSecondActivity returns A; an
                // empty list gives null.
                return mActs.get(0);
            }
            return null;
        }
    }

    public Activity getSecondActivity() {
        synchronized (this) {
            if (mActs != null && mActs.size() > 1) {
                return mActs.get(1);
            }
            return null;
        }
    }

    /**
     * 关闭所有Activity
     */
    public void close() {
        synchronized (this) {
            while (mActs.size() != 0) {
                // poll takes the head each time, so activities finish newest first, in reverse
                // order of adding.
                mActs.poll().finish();
            }
        }
    }

    /**
     * 关闭所有Activity除了哪一个
     */
    public void closeExcept(Class<?> cls) {
        synchronized (this) {
            for (Iterator<Activity> iterator = mActs.iterator(); iterator.hasNext(); ) {
                Activity activity = iterator.next();
                // Matching is by exact class name, so a subclass of cls is treated as a different
                // activity and gets closed.
                if (!activity.getClass().getName().equals(cls.getName())) {
                    activity.finish();
                    // Removing through the iterator keeps the ongoing iteration valid while
                    // entries are dropped.
                    iterator.remove();
                }
            }
        }
    }

    /**
     * 查询是否存在此activity
     *
     * @param cls
     * @return
     */
    public boolean isActivityExist(Class<?> cls) {
        synchronized (this) {
            for (Activity activity : mActs) {
                // Only an exact class-name match counts; instances of subclasses do not.
                if (activity.getClass().getName().equals(cls.getName())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 关闭哪一个Activity
     */
    public void closeTarget(Class<?> cls) {
        synchronized (this) {
            for (Iterator<Activity> iterator = mActs.iterator(); iterator.hasNext(); ) {
                Activity activity = iterator.next();
                if (activity.getClass().getName().equals(cls.getName())) {
                    activity.finish();
                    iterator.remove();
                }
            }
        }
    }

    public void closeTargets(ArrayList<Class<?>> clss) {
        synchronized (this) {
            for (Iterator<Activity> iterator = mActs.iterator(); iterator.hasNext(); ) {
                Activity activity = iterator.next();
                // Each activity is checked against every class in clss, matching by exact class
                // name.
                for (Class<?> cls : clss) {
                    if (activity.getClass().getName().equals(cls.getName())) {
                        activity.finish();
                        iterator.remove();
                    }
                }
            }
        }
    }

    /**
     * 判断activity栈中是否存在类型是cls的Activity
     *
     * @param cls
     * @return false:表示该类型的Activity不存在
     */
    public boolean isAddSingleInstanceActivity(Class<?> cls) {
        // Compares Class objects by identity, so only the exact class matches; the scan runs from
        // the newest entry backwards.
        int size = mSingleInstanceStack.size();
        // 判断是否已经添加了
        if (size > 0) {
            for (int i = size - 1; i >= 0; i--) {
                if (mSingleInstanceStack.get(i).getClass() == cls) { // 已经添加了
                    return true;
                }
            }
        }
        return false;
    }

    public void addSingleInstanceActivity(Activity activity) {
        // Keeps at most one activity per class: a second instance of a class already listed is
        // ignored.
        if (!isAddSingleInstanceActivity(activity.getClass())) {
            mSingleInstanceStack.add(activity);
        }
    }

    public void removeSingleInstanceActivity(Activity activity) {
        if (activity != null) {
            mSingleInstanceStack.remove(activity);
        }
    }

    public List<Activity> getmSingleInstanceStack() {
        // Returns the live list itself, so anything the caller adds or removes changes the
        // registry.
        return mSingleInstanceStack;
    }

    public int getSize() {
        // Counts only the main list, not the single-instance list, and reads it without the lock.
        return mActs.size();
    }
}
