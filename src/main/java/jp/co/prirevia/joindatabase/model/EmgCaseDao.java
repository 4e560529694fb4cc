/*
 * Maps EmgCase objects to and from rows of the EMG_CASE table for the greenDAO framework, keyed by
 * the Long column _id. Writing goes through the two bindValues overloads, which copy each getter
 * into statement slots 1 to 17. Reading goes through readEntity and readKey, which take cursor
 * columns offset+0 to offset+16. Properties fixes this shared layout: each entry's ordinal is its
 * cursor column relative to offset, and its ordinal plus one is its bind slot. After an insert,
 * the framework hands the new row id to updateKeyAfterInsert, which stores it on the entity for
 * getKey and hasKey to report.
 */
package jp.co.prirevia.joindatabase.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.database.JoinDaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "EMG_CASE".
*/
public final class EmgCaseDao extends AbstractDao<EmgCase, Long> {

    public static final String TABLENAME = "EMG_CASE";

    /**
     * Properties of entity EmgCase.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Property arguments are ordinal, Java type, field name, primary-key flag and column name;
         * Id is the only primary key and uses column _id. Ordinals 0 to 16 must stay contiguous
         * and in the same order as the EmgCase constructor and the bind slots, since every method
         * below addresses columns by position, not by name.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property EmgCaseId = new Property(1, String.class, "emgCaseId", false, "EMG_CASE_ID");
        public final static Property TenantId = new Property(2, String.class, "tenantId", false, "TENANT_ID");
        public final static Property GroupId = new Property(3, String.class, "groupId", false, "GROUP_ID");
        public final static Property GroupName = new Property(4, String.class, "groupName", false, "GROUP_NAME");
        public final static Property TenantName = new Property(5, String.class, "tenantName", false, "TENANT_NAME");
        public final static Property Permission = new Property(6, Long.class, "permission", false, "PERMISSION");
        public final static Property PatientId = new Property(7, String.class, "patientId", false, "PATIENT_ID");
        public final static Property EmgType = new Property(8, Long.class, "emgType", false, "EMG_TYPE");
        public final static Property Sex = new Property(9, Long.class, "sex", false, "SEX");
        public final static Property Weight = new Property(10, String.class, "weight", false, "WEIGHT");
        public final static Property Age = new Property(11, String.class, "age", false, "AGE");
        public final static Property PatientType = new Property(12, Long.class, "patientType", false, "PATIENT_TYPE");
        public final static Property Nihss = new Property(13, String.class, "nihss", false, "NIHSS");
        public final static Property OnSet = new Property(14, Long.class, "onSet", false, "ON_SET");
        public final static Property Contact = new Property(15, String.class, "contact", false, "CONTACT");
        /**
         * Last column. Adding a field means a new Property at ordinal 17, a bind at slot 18 in
         * both bindValues methods, a read at offset+17 in both readEntity methods, and a matching
         * constructor argument.
         */
        public final static Property Timestamp = new Property(16, Long.class, "timestamp", false, "TIMESTAMP");
    }


    /**
     * Passes both arguments straight to AbstractDao; the class declares no instance fields of its
     * own.
     */
    public EmgCaseDao(DaoConfig config, JoinDaoSession daoSession) {
        super(config, daoSession);
    }
    

    /**
     * Fills a reused Android statement from the entity. Slots are 1-based, so the field whose
     * Property ordinal is n goes to slot n+1.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, EmgCase entity) {
        // Clearing comes first because a null field is simply not bound. Without the clear, that
        // slot would keep the previous entity's value instead of becoming NULL.
        stmt.clearBindings();
 
        // Example: an entity with id null and emgCaseId "A1" leaves slot 1 NULL and binds "A1" to
        // slot 2, so the statement supplies no key value.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String emgCaseId = entity.getEmgCaseId();
        if (emgCaseId != null) {
            stmt.bindString(2, emgCaseId);
        }
 
        String tenantId = entity.getTenantId();
        if (tenantId != null) {
            stmt.bindString(3, tenantId);
        }
 
        String groupId = entity.getGroupId();
        if (groupId != null) {
            stmt.bindString(4, groupId);
        }
 
        String groupName = entity.getGroupName();
        if (groupName != null) {
            stmt.bindString(5, groupName);
        }
 
        String tenantName = entity.getTenantName();
        if (tenantName != null) {
            stmt.bindString(6, tenantName);
        }
 
        Long permission = entity.getPermission();
        if (permission != null) {
            stmt.bindLong(7, permission);
        }
 
        String patientId = entity.getPatientId();
        if (patientId != null) {
            stmt.bindString(8, patientId);
        }
 
        Long emgType = entity.getEmgType();
        if (emgType != null) {
            stmt.bindLong(9, emgType);
        }
 
        Long sex = entity.getSex();
        if (sex != null) {
            stmt.bindLong(10, sex);
        }
 
        // Long fields use bindLong and String fields use bindString, matching the types declared
        // in Properties; weight is therefore bound as text.
        String weight = entity.getWeight();
        if (weight != null) {
            stmt.bindString(11, weight);
        }
 
        String age = entity.getAge();
        if (age != null) {
            stmt.bindString(12, age);
        }
 
        Long patientType = entity.getPatientType();
        if (patientType != null) {
            stmt.bindLong(13, patientType);
        }
 
        String nihss = entity.getNihss();
        if (nihss != null) {
            stmt.bindString(14, nihss);
        }
 
        Long onSet = entity.getOnSet();
        if (onSet != null) {
            stmt.bindLong(15, onSet);
        }
 
        String contact = entity.getContact();
        if (contact != null) {
            stmt.bindString(16, contact);
        }
 
        Long timestamp = entity.getTimestamp();
        if (timestamp != null) {
            // Slot 17 pairs with Property ordinal 16, the timestamp column.
            stmt.bindLong(17, timestamp);
        }
    }

    /**
     * Performs the same binding for greenDAO's DatabaseStatement wrapper. Any change to one
     * overload must be repeated slot for slot in the other, or the two write paths will store
     * different rows.
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, EmgCase entity) {
        // Cleared for the same reason as in the other overload: unbound null fields must end up
        // NULL, not stale.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String emgCaseId = entity.getEmgCaseId();
        if (emgCaseId != null) {
            stmt.bindString(2, emgCaseId);
        }
 
        String tenantId = entity.getTenantId();
        if (tenantId != null) {
            stmt.bindString(3, tenantId);
        }
 
        String groupId = entity.getGroupId();
        if (groupId != null) {
            stmt.bindString(4, groupId);
        }
 
        String groupName = entity.getGroupName();
        if (groupName != null) {
            stmt.bindString(5, groupName);
        }
 
        String tenantName = entity.getTenantName();
        if (tenantName != null) {
            stmt.bindString(6, tenantName);
        }
 
        Long permission = entity.getPermission();
        if (permission != null) {
            stmt.bindLong(7, permission);
        }
 
        String patientId = entity.getPatientId();
        if (patientId != null) {
            stmt.bindString(8, patientId);
        }
 
        Long emgType = entity.getEmgType();
        if (emgType != null) {
            stmt.bindLong(9, emgType);
        }
 
        Long sex = entity.getSex();
        if (sex != null) {
            stmt.bindLong(10, sex);
        }
 
        String weight = entity.getWeight();
        if (weight != null) {
            stmt.bindString(11, weight);
        }
 
        String age = entity.getAge();
        if (age != null) {
            stmt.bindString(12, age);
        }
 
        Long patientType = entity.getPatientType();
        if (patientType != null) {
            stmt.bindLong(13, patientType);
        }
 
        String nihss = entity.getNihss();
        if (nihss != null) {
            stmt.bindString(14, nihss);
        }
 
        Long onSet = entity.getOnSet();
        if (onSet != null) {
            stmt.bindLong(15, onSet);
        }
 
        String contact = entity.getContact();
        if (contact != null) {
            stmt.bindString(16, contact);
        }
 
        Long timestamp = entity.getTimestamp();
        if (timestamp != null) {
            stmt.bindLong(17, timestamp);
        }
    }

    /**
     * Reads only the key column at offset+0, returning null for a NULL key so that a missing key
     * stays distinct from 0.
     */
    @Override
    public final Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public final EmgCase readEntity(Cursor cursor, int offset) {
        // Builds a new entity from one cursor row. Offset is where this table's columns start in
        // the row: a query that puts three other columns first passes offset 3, so timestamp comes
        // from column 3+16=19. Each column is null-checked first, so a NULL becomes Java null
        // rather than a primitive default from getLong.
        EmgCase entity = new EmgCase( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // emgCaseId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // tenantId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // groupId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // groupName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // tenantName
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // permission
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // patientId
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8), // emgType
            cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9), // sex
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // weight
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // age
            cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12), // patientType
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // nihss
            cursor.isNull(offset + 14) ? null : cursor.getLong(offset + 14), // onSet
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // contact
            cursor.isNull(offset + 16) ? null : cursor.getLong(offset + 16) // timestamp
        );
        return entity;
    }
     
    /**
     * Overwrites all seventeen fields of an existing entity, using the same offsets as the
     * constructor path. Fields whose column is NULL are set to null, not left at their earlier
     * values.
     */
    @Override
    public final void readEntity(Cursor cursor, EmgCase entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setEmgCaseId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTenantId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setGroupId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setGroupName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTenantName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPermission(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setPatientId(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setEmgType(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setSex(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
        entity.setWeight(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setAge(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setPatientType(cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12));
        entity.setNihss(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setOnSet(cursor.isNull(offset + 14) ? null : cursor.getLong(offset + 14));
        entity.setContact(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setTimestamp(cursor.isNull(offset + 16) ? null : cursor.getLong(offset + 16));
     }
    
    /**
     * Stores the database row id as the entity's id and returns it as the key. An entity inserted
     * with a null id therefore ends up holding the id it was given.
     */
    @Override
    public final Long updateKeyAfterInsert(EmgCase entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * A null entity yields a null key instead of an exception.
     */
    @Override
    public final Long getKey(EmgCase entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Reads the id directly, so the entity must be non-null here; an entity built without an id
     * reports false.
     */
    @Override
    public final boolean hasKey(EmgCase entity) {
        return entity.getId() != null;
    }

    /**
     * Reports that entities of this class may be changed in place. This matches
     * updateKeyAfterInsert and the setter-based readEntity, which both write into an existing
     * object.
     */
    @Override    
    public final boolean isEntityUpdateable() {
        return true;
    }
    
}
