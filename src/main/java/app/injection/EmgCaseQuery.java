/*
 * Reads stored EmgCase rows through the greenDAO session held in the static
 * DatabaseManager.daoSession, not through the injected DatabaseHolder. queryCases lists
 * permission-2 cases, optionally narrowed by group and type, newest first; getDraftCaseCount
 * counts the same filter; getCase finds one case by its server id. Each method returns null or 0
 * when no session is open.
 */
package app.injection;

import java.util.List;
import java.util.Objects;

import javax.inject.Inject;
import javax.inject.Singleton;

import app.database.JoinDaoSession;
import app.persistence.DatabaseManager;
import jp.co.prirevia.join.database.DatabaseHolder;

import jp.co.prirevia.joindatabase.model.EmgCase;
import jp.co.prirevia.joindatabase.model.EmgCaseDao;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.LazyList;
import org.greenrobot.greendao.query.QueryBuilder;

@Singleton
public final class EmgCaseQuery {
    /**
     * Only null-checked in queryCases; none of the queries reads from it.
     */
    public final DatabaseHolder database;

    @Inject
    public EmgCaseQuery(DatabaseHolder databaseHolder) {
        this.database = databaseHolder;
    }

    /**
     * Filters Permission == 2, adds GroupId == groupId only for a non-empty groupId, and EmgType
     * IN list only for a non-null list. Example: groupId "" and list [1, 3] gives every
     * permission-2 case of type 1 or 3 across all groups, newest timestamp first. The caller owns
     * the returned LazyList, which holds a database cursor until it is closed.
     */
    public final LazyList<EmgCase> queryCases(String groupId, List<Integer> list) {
        // Throws NullPointerException if the holder was injected as null, even though the session
        // below comes from DatabaseManager.
        Objects.requireNonNull(this.database);
        JoinDaoSession joinDaoSession = DatabaseManager.daoSession;
        LazyList lazyList = null;
        AbstractDao emgCaseDao = joinDaoSession != null ? joinDaoSession.emgCaseDao : null;
        // Null when no session is open or the session has no EmgCase DAO.
        if (emgCaseDao == null) {
            return null;
        }
        QueryBuilder queryBuilder = emgCaseDao.queryBuilder();
        if (queryBuilder == null) {
            return null;
        }
        QueryBuilder where = queryBuilder.where(EmgCaseDao.Properties.Permission.eq(2));
        if (where == null) {
            return null;
        }
        boolean hasGroupId = true;
        // An empty groupId is treated like null, so cases of every group match.
        if (groupId == null || groupId.length() == 0) {
            hasGroupId = false;
        }
        if (hasGroupId) {
            where.where(EmgCaseDao.Properties.GroupId.eq(groupId));
        }
        if (list != null) {
            where.where(EmgCaseDao.Properties.EmgType.in(list));
        }
        // listLazy runs the query now but loads each entity only when it is accessed.
        QueryBuilder orderDesc = where.orderDesc(EmgCaseDao.Properties.Timestamp);
        if (orderDesc != null) {
            lazyList = orderDesc.listLazy();
        }
        return lazyList;
    }

    /**
     * The case with this server id, or null when it is not stored (or there is no session).
     */
    public final EmgCase getCase(String emgCaseId) {
        JoinDaoSession joinDaoSession = DatabaseManager.daoSession;
        if (joinDaoSession == null || emgCaseId == null) {
            return null;
        }
        // limit(1) means unique() gets at most one row, so it returns the first match rather than
        // failing when several rows share the id.
        return joinDaoSession.emgCaseDao.queryBuilder()
                .where(EmgCaseDao.Properties.EmgCaseId.eq(emgCaseId)).limit(1).unique();
    }

    /**
     * How many of the cases that queryCases lists (Permission 2, this group, these types) are
     * stored: the cases a timestamp can be registered for.
     */
    public final long getDraftCaseCount(String groupId, List<Integer> types) {
        JoinDaoSession joinDaoSession = DatabaseManager.daoSession;
        if (joinDaoSession == null) {
            return 0L;
        }
        QueryBuilder<EmgCase> where = joinDaoSession.emgCaseDao.queryBuilder()
                .where(EmgCaseDao.Properties.Permission.eq(2));
        // Same group rule as queryCases: null or empty groupId leaves the group unfiltered.
        if (groupId != null && groupId.length() != 0) {
            where.where(EmgCaseDao.Properties.GroupId.eq(groupId));
        }
        if (types != null) {
            where.where(EmgCaseDao.Properties.EmgType.in(types));
        }
        // Runs a COUNT query, so no entities are loaded.
        return where.count();
    }
}
