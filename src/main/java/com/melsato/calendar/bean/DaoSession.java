/*
 * Builds one session's DAOs from the master's shared config map. For each entity it clones that
 * DAO's config, gives the clone an identity scope of the requested type, and constructs the DAO on
 * the clone with this session. It then registers the DAO under its entity class. Cloning keeps
 * each session's entity cache apart from other sessions and from the master. Configs must be
 * scoped before the DAOs are built, because each DAO takes its scope from its config when
 * constructed. After construction every field is final, so the getters always return the same DAO
 * instance.
 */
package com.melsato.calendar.bean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Holds one DAO per entity, all on the session's database.
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * One config per entity, owned by this session; its identity scope lives only as long as the
     * session.
     */
    private final DaoConfig calendarAdvicesEntityDaoConfig;
    private final DaoConfig calendarBjEntityDaoConfig;
    private final DaoConfig calendarExplainEntityDaoConfig;
    private final DaoConfig calendarIndexEntityDaoConfig;
    private final DaoConfig calendarWxEntityDaoConfig;
    private final DaoConfig calendarYjEntityDaoConfig;
    private final DaoConfig dreamsEntityDaoConfig;
    private final DaoConfig memorandumEntityDaoConfig;

    private final CalendarAdvicesEntityDao calendarAdvicesEntityDao;
    private final CalendarBjEntityDao calendarBjEntityDao;
    private final CalendarExplainEntityDao calendarExplainEntityDao;
    private final CalendarIndexEntityDao calendarIndexEntityDao;
    private final CalendarWxEntityDao calendarWxEntityDao;
    private final CalendarYjEntityDao calendarYjEntityDao;
    private final DreamsEntityDao dreamsEntityDao;
    private final MemorandumEntityDao memorandumEntityDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // get returns null for a DAO class that DaoMaster's constructor did not register, and
        // clone then throws; the clone keeps initIdentityScope from changing the master's shared
        // copy.
        calendarAdvicesEntityDaoConfig = daoConfigMap.get(CalendarAdvicesEntityDao.class).clone();
        // Session creates a per-session cache keyed by entity id; None leaves the config with no
        // cache, so every load builds a new object.
        calendarAdvicesEntityDaoConfig.initIdentityScope(type);

        calendarBjEntityDaoConfig = daoConfigMap.get(CalendarBjEntityDao.class).clone();
        calendarBjEntityDaoConfig.initIdentityScope(type);

        calendarExplainEntityDaoConfig = daoConfigMap.get(CalendarExplainEntityDao.class).clone();
        calendarExplainEntityDaoConfig.initIdentityScope(type);

        calendarIndexEntityDaoConfig = daoConfigMap.get(CalendarIndexEntityDao.class).clone();
        calendarIndexEntityDaoConfig.initIdentityScope(type);

        calendarWxEntityDaoConfig = daoConfigMap.get(CalendarWxEntityDao.class).clone();
        calendarWxEntityDaoConfig.initIdentityScope(type);

        calendarYjEntityDaoConfig = daoConfigMap.get(CalendarYjEntityDao.class).clone();
        calendarYjEntityDaoConfig.initIdentityScope(type);

        dreamsEntityDaoConfig = daoConfigMap.get(DreamsEntityDao.class).clone();
        dreamsEntityDaoConfig.initIdentityScope(type);

        memorandumEntityDaoConfig = daoConfigMap.get(MemorandumEntityDao.class).clone();
        memorandumEntityDaoConfig.initIdentityScope(type);

        // Each DAO gets its scoped config and a back-reference to this session, which it needs for
        // session-level operations.
        calendarAdvicesEntityDao = new CalendarAdvicesEntityDao(calendarAdvicesEntityDaoConfig, this);
        calendarBjEntityDao = new CalendarBjEntityDao(calendarBjEntityDaoConfig, this);
        calendarExplainEntityDao = new CalendarExplainEntityDao(calendarExplainEntityDaoConfig, this);
        calendarIndexEntityDao = new CalendarIndexEntityDao(calendarIndexEntityDaoConfig, this);
        calendarWxEntityDao = new CalendarWxEntityDao(calendarWxEntityDaoConfig, this);
        calendarYjEntityDao = new CalendarYjEntityDao(calendarYjEntityDaoConfig, this);
        dreamsEntityDao = new DreamsEntityDao(dreamsEntityDaoConfig, this);
        memorandumEntityDao = new MemorandumEntityDao(memorandumEntityDaoConfig, this);

        // Maps each entity class to its DAO, so AbstractDaoSession's generic insert, update, load
        // and delete pick the DAO from the entity's class; an entity class left out here cannot
        // use them.
        registerDao(CalendarAdvicesEntity.class, calendarAdvicesEntityDao);
        registerDao(CalendarBjEntity.class, calendarBjEntityDao);
        registerDao(CalendarExplainEntity.class, calendarExplainEntityDao);
        registerDao(CalendarIndexEntity.class, calendarIndexEntityDao);
        registerDao(CalendarWxEntity.class, calendarWxEntityDao);
        registerDao(CalendarYjEntity.class, calendarYjEntityDao);
        registerDao(DreamsEntity.class, dreamsEntityDao);
        registerDao(MemorandumEntity.class, memorandumEntityDao);
    }

    /**
     * Returns the single DAO built in the constructor, bound to this session's database and cache.
     */
    public CalendarAdvicesEntityDao getCalendarAdvicesEntityDao() {
        return calendarAdvicesEntityDao;
    }

    public CalendarBjEntityDao getCalendarBjEntityDao() {
        return calendarBjEntityDao;
    }

    public CalendarExplainEntityDao getCalendarExplainEntityDao() {
        return calendarExplainEntityDao;
    }

    public CalendarIndexEntityDao getCalendarIndexEntityDao() {
        return calendarIndexEntityDao;
    }

    public CalendarWxEntityDao getCalendarWxEntityDao() {
        return calendarWxEntityDao;
    }

    public CalendarYjEntityDao getCalendarYjEntityDao() {
        return calendarYjEntityDao;
    }

    public DreamsEntityDao getDreamsEntityDao() {
        return dreamsEntityDao;
    }

    public MemorandumEntityDao getMemorandumEntityDao() {
        return memorandumEntityDao;
    }

}
