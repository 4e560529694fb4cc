/*
 * Sets up the greenDAO database for messages, read markers and emergency cases. A concrete
 * OpenHelper subclass opens the database and builds the three tables in onCreate. JoinDaoMaster
 * wraps the opened Database, registers one DAO class per table, and hands out JoinDaoSession
 * objects built from its db and config map.
 */
package app.database;

import android.content.Context;

import jp.co.prirevia.joindatabase.model.EmgCaseDao;
import jp.co.prirevia.joindatabase.model.MessageDao;
import jp.co.prirevia.joindatabase.model.ReadDao;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * greenDAO master for the join database. The schema version is 16 here and in OpenHelper, and
 * the two must be changed together.
 */
public final class JoinDaoMaster extends AbstractDaoMaster {

    // Creates the schema (messages, read markers, emergency cases) on first open.
    public static abstract class OpenHelper extends DatabaseOpenHelper {

        public OpenHelper( final Context context, final String name ) {
            // The null cursor factory makes SQLite use its default cursors. OpenHelper is
            // abstract, so only a subclass of it can be created.
            super( context, name, null, 16 );

        }

        @Override
        public final void onCreate( final Database database ) {
            MessageDao.createTable( database, false );
            // The column order _id, SEQ_ID, READ_FROM, CHAT_JID, CHAT_ID follows the fields of
            // ReadRecord. A plain CREATE TABLE fails if the table already exists.
            database.execSQL( ( new StringBuilder()).append( "CREATE TABLE " ).append( "" ).append( "\"READ\"" ).append( " (" ).append( "\"_id\" INTEGER PRIMARY KEY ," + "\"SEQ_ID\" INTEGER," + "\"READ_FROM\" TEXT," + "\"CHAT_JID\" TEXT," + "\"CHAT_ID\" INTEGER" + ");" ).toString() );
            database.execSQL( ( new StringBuilder()).append( "CREATE TABLE " ).append( "" ).append( "\"EMG_CASE\"" ).append( " (" ).append( "\"_id\" INTEGER PRIMARY KEY ," + "\"EMG_CASE_ID\" TEXT," + "\"TENANT_ID\" TEXT," + "\"GROUP_ID\" TEXT," + "\"GROUP_NAME\" TEXT," + "\"TENANT_NAME\" TEXT," + "\"PERMISSION\" INTEGER," + "\"PATIENT_ID\" TEXT," + "\"EMG_TYPE\" INTEGER," + "\"SEX\" INTEGER," + "\"WEIGHT\" TEXT," + "\"AGE\" TEXT," + "\"PATIENT_TYPE\" INTEGER," + "\"NIHSS\" TEXT," + "\"ON_SET\" INTEGER," + "\"CONTACT\" TEXT," + "\"TIMESTAMP\" INTEGER);" ).toString() );
            // The unique index makes a second insert with an EMG_CASE_ID that is already stored
            // fail with a constraint error.
            database.execSQL( ( new StringBuilder()).append( "CREATE UNIQUE INDEX " ).append( "" ).append( "IDX_EMG_CASE_EMG_CASE_ID" ).append( " ON " ).append( "\"EMG_CASE\"" ).append( " (" ).append( "\"EMG_CASE_ID\"" ).append( ");" ).toString() );

        }
    }

    public JoinDaoMaster( final Database database ) {
        super( database, 16 );
        // Each registration adds a DaoConfig to daoConfigMap, and JoinDaoSession looks that config
        // up by DAO class. A DAO left out here makes session construction throw.
        registerDaoClass( MessageDao.class );
        registerDaoClass( ReadDao.class );
        registerDaoClass( EmgCaseDao.class );

    }

    @Override
    public final JoinDaoSession newSession() {
        // The Session scope caches loaded entities per session, so loading the same key twice in
        // one session returns the same object.
        return new JoinDaoSession( db, IdentityScopeType.Session, daoConfigMap );
    }

    @Override
    public final JoinDaoSession newSession( final IdentityScopeType scope ) {
        return new JoinDaoSession( db, scope, daoConfigMap );
    }
}
