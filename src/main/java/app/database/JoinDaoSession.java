/*
 * Builds a set of DAOs for the three join tables, one set per session, from the master's shared
 * config map. Each config is cloned before its identity scope is set, so each session gets its own
 * scope and the master's config stays as it was. Every DAO is then registered under its entity
 * class, so generic session calls reach the right DAO.
 */
package app.database;

import java.util.Map;

import jp.co.prirevia.joindatabase.model.EmgCase;
import jp.co.prirevia.joindatabase.model.EmgCaseDao;
import jp.co.prirevia.joindatabase.model.Message;
import jp.co.prirevia.joindatabase.model.MessageDao;
import jp.co.prirevia.joindatabase.model.ReadDao;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public final class JoinDaoSession extends AbstractDaoSession {

    public final MessageDao messageDao;
    public final DaoConfig messageConfig;
    public final ReadDao readDao;
    public final DaoConfig readConfig;
    public final EmgCaseDao emgCaseDao;
    public final DaoConfig emgCaseConfig;

    public JoinDaoSession( final Database db, final IdentityScopeType type, final Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap ) {
        super( db );

        // get returns null for a DAO class the master did not register, and clone then throws a
        // NullPointerException.
        messageConfig = daoConfigMap.get( MessageDao.class ).clone();
        messageConfig.initIdentityScope( type );

        readConfig = daoConfigMap.get( ReadDao.class ).clone();
        readConfig.initIdentityScope( type );

        emgCaseConfig = daoConfigMap.get( EmgCaseDao.class ).clone();
        emgCaseConfig.initIdentityScope( type );

        messageDao = new MessageDao( messageConfig, this );
        readDao = new ReadDao( readConfig, this );
        emgCaseDao = new EmgCaseDao( emgCaseConfig, this );

        registerDao( Message.class, messageDao );
        // Read markers are registered under ReadRecord, the entity class for the READ table.
        registerDao( ReadRecord.class, readDao );
        registerDao( EmgCase.class, emgCaseDao );
    }

}
