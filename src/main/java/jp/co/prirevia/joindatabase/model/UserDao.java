/*
 * Maps User entities to and from rows of the USER table for greenDAO's AbstractDao. Writes go
 * through bindValues, which fills statement slots 1 to 9 in the column order given by Properties.
 * Reads go through readKey and readEntity, which take columns at cursor positions offset+0 to
 * offset+8 in that same order. After an insert, updateKeyAfterInsert copies the new row id into
 * entity.id, and getKey and hasKey then expose that id as the primary key. Booleans are written as
 * the integers 1 and 0, and null fields are left unbound.
 */
package jp.co.prirevia.joindatabase.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import app.core.base.database.model.DaoSession;
import app.core.base.database.model.User;

/** 
 * DAO for table "USER".
*/
public class UserDao extends AbstractDao<User, Long> {

    public static final String TABLENAME = "USER";

    /**
     * Properties of entity User.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first argument is the column ordinal and the last is the SQL column name. The
         * ordinal matches the cursor offset used below and is one less than the bind slot, so Id
         * is bound at slot 1, read at offset+0 and stored in the column "_id".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Jid = new Property(1, String.class, "jid", false, "JID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property AvatarUrl = new Property(3, String.class, "avatarUrl", false, "AVATAR_URL");
        public final static Property AvatarPath = new Property(4, String.class, "avatarPath", false, "AVATAR_PATH");
        public final static Property Email = new Property(5, String.class, "email", false, "EMAIL");
        public final static Property Phone = new Property(6, String.class, "phone", false, "PHONE");
        /**
         * Both Boolean columns hold integers: bindValues writes 1 or 0, and readEntity turns any
         * non-zero value back into true.
         */
        public final static Property IsFriend = new Property(7, Boolean.class, "isFriend", false, "IS_FRIEND");
        public final static Property IsSupport = new Property(8, Boolean.class, "isSupport", false, "IS_SUPPORT");
    }

    public UserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    public void bindValues(DatabaseStatement stmt, User entity) {
        // Clearing resets every slot to NULL, so a field that is null on this entity is written as
        // NULL instead of keeping a value bound for an earlier entity on the same statement.
        stmt.clearBindings();
 
        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String jid = entity.jid;
        if (jid != null) {
            stmt.bindString(2, jid);
        }
 
        String name = entity.name;
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String avatarUrl = entity.avatarUrl;
        if (avatarUrl != null) {
            stmt.bindString(4, avatarUrl);
        }
 
        String avatarPath = entity.avatarPath;
        if (avatarPath != null) {
            stmt.bindString(5, avatarPath);
        }
 
        String email = entity.email;
        if (email != null) {
            stmt.bindString(6, email);
        }
 
        String phone = entity.phone;
        if (phone != null) {
            stmt.bindString(7, phone);
        }
 
        Boolean isFriend = entity.isFriend;
        if (isFriend != null) {
            // A null isFriend leaves slot 8 as NULL, which keeps three states (true, false,
            // unknown) instead of forcing false.
            stmt.bindLong(8, isFriend ? 1L: 0L);
        }
 
        Boolean isSupport = entity.isSupport;
        if (isSupport != null) {
            stmt.bindLong(9, isSupport ? 1L: 0L);
        }
    }

    /**
     * Does the same binding as the DatabaseStatement overload, but on Android's SQLiteStatement;
     * the slot numbers in both overloads must stay in step with Properties.
     */
    @Override
    public void bindValues(SQLiteStatement stmt, User entity) {
        stmt.clearBindings();
 
        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String jid = entity.jid;
        if (jid != null) {
            stmt.bindString(2, jid);
        }
 
        String name = entity.name;
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String avatarUrl = entity.avatarUrl;
        if (avatarUrl != null) {
            stmt.bindString(4, avatarUrl);
        }
 
        String avatarPath = entity.avatarPath;
        if (avatarPath != null) {
            stmt.bindString(5, avatarPath);
        }
 
        String email = entity.email;
        if (email != null) {
            stmt.bindString(6, email);
        }
 
        String phone = entity.phone;
        if (phone != null) {
            stmt.bindString(7, phone);
        }
 
        Boolean isFriend = entity.isFriend;
        if (isFriend != null) {
            stmt.bindLong(8, isFriend ? 1L: 0L);
        }
 
        Boolean isSupport = entity.isSupport;
        if (isSupport != null) {
            stmt.bindLong(9, isSupport ? 1L: 0L);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Gives null when the id column is NULL, and otherwise the long stored at offset+0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public User readEntity(Cursor cursor, int offset) {
        // Arguments follow the column order, so the User constructor must take them in this order.
        // For example, an IS_FRIEND value of 1 gives getShort 1, and 1 != 0 yields true; a NULL in
        // that column yields null.
        User entity = new User(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // jid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // avatarUrl
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // avatarPath
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // email
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // phone
            cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0, // isFriend
            cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0 // isSupport
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, User entity, int offset) {
        // Refills an existing entity in place, using the same offsets as the constructing
        // overload, so the two readEntity methods must change together.
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.jid = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.name = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        entity.avatarUrl = cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
        entity.avatarPath = cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4);
        entity.email = cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5);
        entity.phone = cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6);
        entity.isFriend = cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0;
        entity.isSupport = cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0;
     }
    
    @Override
    public Long updateKeyAfterInsert(User entity, long rowId) {
        // The rowId returned by the insert becomes the entity's key; a row inserted as id 42
        // leaves entity.id == 42 and returns 42.
        entity.id = rowId;
        return rowId;
    }
    
    @Override
    public Long getKey(User entity) {
        // Returns null both for a null entity and for one that has not been inserted yet.
        if(entity != null) {
            return entity.id;
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(User entity) {
        // Unlike getKey, this expects a non-null entity; it reports true once an id was set, for
        // example by updateKeyAfterInsert.
        return entity.id != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Allows greenDAO to update rows for existing User entities.
        return true;
    }
    
}
