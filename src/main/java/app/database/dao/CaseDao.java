/*
 * Reads and writes a case and its nested protocol tree in a Room database, running every public
 * operation through androidx.room.CoroutinesRoom so callers either suspend or collect a Flow. A
 * case read fetches CaseEntity rows, then fills three maps keyed by case_id through
 * loadCaseInformationMap, loadProtocolDataMap and loadEventMap. The protocol loader recurses down
 * through steps, field entries and field values, and each level walks its cursor twice so child
 * lists exist before parents are built. Each write wraps one adapter or shared-statement call in
 * its own transaction, and the nested adapter classes hold the SQL text and the bind order that
 * its placeholders require.
 */
package app.database.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import app.relations.CaseWithRelations;
import app.relations.FieldWithValues;
import app.relations.ProtocolWithSteps;
import app.relations.StepWithFields;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import jp.co.prirevia.join.database.model.CaseEntity;
import jp.co.prirevia.join.database.model.CaseInformationEntity;
import jp.co.prirevia.join.database.model.EventEntity;
import jp.co.prirevia.join.database.model.ProtocolDataEntity;
import jp.co.prirevia.join.database.model.ProtocolStepDataEntity;
import jp.co.prirevia.join.database.model.ProtocolStepFieldDataEntity;
import jp.co.prirevia.join.database.model.ProtocolStepFieldEntryEntity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Implements CaseProtocolDao. Every suspend method hands a Callable to CoroutinesRoom.execute and
 * returns whatever that call returns. observeCases and observeEvent instead return Flows built by
 * CoroutinesRoom.createFlow. The package-level load methods are public, but inside this class they
 * are only called from the Callables and from each other.
 */
public final class CaseDao implements CaseProtocolDao {
    /**
     * The one database behind every query, transaction and adapter here. The nested adapters
     * receive this same instance in the constructor, so their writes run inside the transactions
     * that the Callables begin and end on it.
     */
    public final RoomDatabase database;

    /**
     * Each insert adapter runs INSERT OR REPLACE and is used by exactly one public method:
     * caseInsertAdapter by deleteCase, caseInformationInsertAdapter by deleteCaseInformation,
     * eventInsertAdapter by saveEvent, protocolDataInsertAdapter by saveProtocolData,
     * protocolStepDataInsertAdapter by deleteProtocolStep, protocolStepFieldEntryInsertAdapter by
     * deleteProtocolFieldEntry, and protocolStepFieldDataInsertAdapter by saveProtocolStepField.
     */
    public final CaseInsertAdapter caseInsertAdapter;
    public final CaseInformationInsertAdapter caseInformationInsertAdapter;
    public final EventInsertAdapter eventInsertAdapter;
    public final ProtocolDataInsertAdapter protocolDataInsertAdapter;
    public final ProtocolStepDataInsertAdapter protocolStepDataInsertAdapter;
    public final ProtocolStepFieldEntryInsertAdapter protocolStepFieldEntryInsertAdapter;
    public final ProtocolStepFieldDataInsertAdapter protocolStepFieldDataInsertAdapter;

    /**
     * Each update adapter runs UPDATE OR REPLACE keyed on the entity's own id column and is used
     * by exactly one public method: caseUpdateAdapter by saveCase, caseInformationUpdateAdapter by
     * saveCaseInformation, eventUpdateAdapter by deleteEvent, protocolDataUpdateAdapter by
     * deleteProtocolData, protocolStepDataUpdateAdapter by saveProtocolStep, and
     * protocolStepFieldEntryUpdateAdapter by saveProtocolFieldEntry.
     */
    public final CaseUpdateAdapter caseUpdateAdapter;
    public final CaseInformationUpdateAdapter caseInformationUpdateAdapter;
    public final EventUpdateAdapter eventUpdateAdapter;
    public final ProtocolDataUpdateAdapter protocolDataUpdateAdapter;
    public final ProtocolStepDataUpdateAdapter protocolStepDataUpdateAdapter;
    public final ProtocolStepFieldEntryUpdateAdapter protocolStepFieldEntryUpdateAdapter;

    /**
     * Shared single-argument DELETE statements. caseDeleteStatement serves removeCaseById and
     * protocolStepFieldDataDeleteStatement serves deleteEventById; each caller acquires, binds
     * argument 1 and releases around its use.
     */
    public final CaseDeleteStatement caseDeleteStatement;
    public final ProtocolStepFieldDataDeleteStatement protocolStepFieldDataDeleteStatement;

    /**
     * Builds every adapter and shared statement up front from the same roomDatabase. No method
     * creates or replaces them later, which is why all the fields can be final.
     */
    public CaseDao(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.caseInsertAdapter = new CaseInsertAdapter(roomDatabase);
        this.caseInformationInsertAdapter = new CaseInformationInsertAdapter(roomDatabase);
        this.eventInsertAdapter = new EventInsertAdapter(roomDatabase);
        this.protocolDataInsertAdapter = new ProtocolDataInsertAdapter(roomDatabase);
        this.protocolStepDataInsertAdapter = new ProtocolStepDataInsertAdapter(roomDatabase);
        this.protocolStepFieldEntryInsertAdapter = new ProtocolStepFieldEntryInsertAdapter(roomDatabase);
        this.protocolStepFieldDataInsertAdapter = new ProtocolStepFieldDataInsertAdapter(roomDatabase);
        this.caseUpdateAdapter = new CaseUpdateAdapter(roomDatabase);
        this.caseInformationUpdateAdapter = new CaseInformationUpdateAdapter(roomDatabase);
        this.eventUpdateAdapter = new EventUpdateAdapter(roomDatabase);
        this.protocolDataUpdateAdapter = new ProtocolDataUpdateAdapter(roomDatabase);
        this.protocolStepDataUpdateAdapter = new ProtocolStepDataUpdateAdapter(roomDatabase);
        this.protocolStepFieldEntryUpdateAdapter = new ProtocolStepFieldEntryUpdateAdapter(roomDatabase);
        this.caseDeleteStatement = new CaseDeleteStatement(roomDatabase);
        this.protocolStepFieldDataDeleteStatement = new ProtocolStepFieldDataDeleteStatement(roomDatabase);
    }

    /**
     * For each case_id key in arrayMap, appends ProtocolWithSteps objects to the list already
     * stored as that key's value, one per ProtocolDataEntity row whose case_id matches. The lists
     * are filled in place, so a caller must put a non-null ArrayList under each key first; a key
     * with no matching rows keeps the list it came with. The steps of each protocol come from
     * loadProtocolStepDataMap, which runs between the two passes over the cursor.
     */
    public final void loadProtocolDataMap(androidx.collection.ArrayMap<String, ArrayList<ProtocolWithSteps>> arrayMap) {
        ArrayList<ProtocolWithSteps> arrayList;
        Set<String> keys = arrayMap.keySet();
        // With no keys there is nothing to query, so the caller's map is returned untouched and no
        // SQL is built.
        if (keys.isEmpty()) {
            return;
        }
        // SQLite limits the number of bound arguments, so large maps are loaded in batches of 999 keys
        if (arrayMap.size() > 999) {
            // The batch holds the caller's own ArrayList objects as values, so rows that the
            // recursive call appends land directly in the caller's lists and nothing has to be
            // copied back. Example: 2,500 keys produce recursive calls with 999, 999 and 502 keys.
            androidx.collection.ArrayMap<String, ArrayList<ProtocolWithSteps>> batch = new androidx.collection.ArrayMap<>(999);
            int count = arrayMap.size();
            int index = 0;
            int batchSize = 0;
            while (index < count) {
                // The map is read by position with keyAt and valueAt, so each entry is visited
                // exactly once and goes into exactly one batch.
                batch.put(arrayMap.keyAt(index), arrayMap.valueAt(index));
                index++;
                batchSize++;
                if (batchSize == 999) {
                    // A full batch holds exactly 999 entries, so the recursive call skips this
                    // branch and goes straight to the query.
                    loadProtocolDataMap(batch);
                    // Each new batch starts from a new map, so keys already queried cannot appear
                    // in the next query.
                    batch = new androidx.collection.ArrayMap<>(999);
                    batchSize = 0;
                }
            }
            // Sends the remainder. With exactly 1,998 keys, batchSize ends at 0 after two full
            // batches, so no extra call is made.
            if (batchSize > 0) {
                loadProtocolDataMap(batch);
            }
            return;
        }
        // The column order here fixes the indexes read below: 0 protocol_case_id, 1 protocol_id, 2
        // order, 3 name, 4 main, 5 case_id. Reordering the SELECT list means changing every getX
        // index in the loops that follow.
        StringBuilder create = new StringBuilder("SELECT `protocol_case_id`,`protocol_id`,`order`,`name`,`main`,`case_id` FROM `ProtocolDataEntity` WHERE `case_id` IN (");
        int size = arrayMap.size();
        // Adds one placeholder per key, separated by commas, so three keys give IN (?,?,?). The
        // placeholder count must equal the number of bound arguments below.
        androidx.room.util.StringUtil.appendPlaceholders(create, size);
        create.append(")");
        String sql = create.toString();
        // The argument count equals the key count; the + 0 adds no fixed arguments beyond the IN
        // list.
        androidx.room.RoomSQLiteQuery acquire = androidx.room.RoomSQLiteQuery.acquire(sql, size + 0);
        // Keys are bound in keySet iteration order, starting at index 1 because SQLite numbers
        // arguments from 1. A null key is bound as NULL, which matches no row in an IN list.
        Iterator<String> it = keys.iterator();
        int argIndex = 1;
        while (it.hasNext()) {
            String key = it.next();
            if (key == null) {
                acquire.bindNull(argIndex);
            } else {
                acquire.bindString(argIndex, key);
            }
            argIndex++;
        }
        // true is passed in each loader that rewinds its cursor for a second pass and in the two
        // case reads; the single-pass loaders and the existence checks pass false.
        Cursor query = androidx.room.util.DBUtil.query(this.database, acquire, true);
        try {
            // getColumnIndex returns -1 instead of throwing. When case_id is absent the method
            // returns, the caller's lists stay as they were, and the finally block still closes
            // the cursor.
            int columnIndex = androidx.room.util.CursorUtil.getColumnIndex(query, "case_id");
            if (columnIndex == -1) {
                return;
            }
            // Keyed by protocol_case_id from column 0, the parent id that step rows point to. Each
            // key gets one empty list for loadProtocolStepDataMap to fill.
            androidx.collection.ArrayMap<String, ArrayList<StepWithFields>> stepMap = new androidx.collection.ArrayMap<>();
            while (query.moveToNext()) {
                if (!query.isNull(0)) {
                    String string = query.getString(0);
                    // Two protocol rows with the same protocol_case_id share one list instead of
                    // the second replacing the first.
                    if (stepMap.getOrDefault(string, null) == null) {
                        stepMap.put(string, new ArrayList<>());
                    }
                }
            }
            // Moves the cursor before its first row, so the second loop's first moveToNext lands
            // on row 0 again. Without it, the second loop would find no rows left.
            query.moveToPosition(-1);
            // Runs between the passes, so when the second pass attaches stepMap's lists they
            // already hold the steps of every protocol found in the first pass.
            loadProtocolStepDataMap(stepMap);
            while (query.moveToNext()) {
                // Skips rows whose case_id is NULL or not a key of arrayMap; otherwise arrayList
                // becomes the caller's list for that case.
                if (!query.isNull(columnIndex) && (arrayList = arrayMap.getOrDefault(query.getString(columnIndex), null)) != null) {
                    // The entity is null only when all six columns are NULL. order and main are
                    // read with getInt and no NULL check, and main is true for any non-zero value.
                    ProtocolDataEntity protocolDataEntity = (query.isNull(0) && query.isNull(1) && query.isNull(2) && query.isNull(3) && query.isNull(4) && query.isNull(5)) ? null : new ProtocolDataEntity(query.isNull(0) ? null : query.getString(0), query.isNull(1) ? null : query.getString(1), query.getInt(2), query.isNull(3) ? null : query.getString(3), query.getInt(4) != 0, query.isNull(5) ? null : query.getString(5));
                    ArrayList<StepWithFields> orDefault = query.isNull(0) ? null : stepMap.getOrDefault(query.getString(0), null);
                    // A protocol with a NULL protocol_case_id or no steps gets a new empty list,
                    // so ProtocolWithSteps is never given a null step list.
                    arrayList.add(new ProtocolWithSteps(protocolDataEntity, orDefault == null ? new ArrayList<>() : orDefault));
                }
            }
        } finally {
            // Closing in finally covers the early return on an absent column and any exception
            // thrown by the nested loader.
            query.close();
        }
    }

    /**
     * Same two-pass shape one level down. Keys are protocol_case_id values, rows come from
     * ProtocolStepDataEntity, and each StepWithFields receives its field entries from
     * loadProtocolStepFieldEntryMap. As with the protocol level, values must be non-null lists
     * that this method appends to.
     */
    public final void loadProtocolStepDataMap(androidx.collection.ArrayMap<String, ArrayList<StepWithFields>> arrayMap) {
        ArrayList<StepWithFields> arrayList;
        Set<String> keys = arrayMap.keySet();
        if (keys.isEmpty()) {
            return;
        }
        // Batches exactly as loadProtocolDataMap does. The key count here is the number of
        // distinct protocols collected one level up, so 1,200 protocols split into batches of 999
        // and 201.
        if (arrayMap.size() > 999) {
            androidx.collection.ArrayMap<String, ArrayList<StepWithFields>> batch = new androidx.collection.ArrayMap<>(999);
            int count = arrayMap.size();
            int index = 0;
            int batchSize = 0;
            while (index < count) {
                batch.put(arrayMap.keyAt(index), arrayMap.valueAt(index));
                index++;
                batchSize++;
                if (batchSize == 999) {
                    loadProtocolStepDataMap(batch);
                    batch = new androidx.collection.ArrayMap<>(999);
                    batchSize = 0;
                }
            }
            if (batchSize > 0) {
                loadProtocolStepDataMap(batch);
            }
            return;
        }
        // Indexes read below: 0 protocol_step_case_id, 1 protocol_step_id, 2 order, 3 name, 4
        // protocol_case_id. Column 4 is the link back to arrayMap's keys.
        StringBuilder create = new StringBuilder("SELECT `protocol_step_case_id`,`protocol_step_id`,`order`,`name`,`protocol_case_id` FROM `ProtocolStepDataEntity` WHERE `protocol_case_id` IN (");
        int size = arrayMap.size();
        androidx.room.util.StringUtil.appendPlaceholders(create, size);
        create.append(")");
        String sql = create.toString();
        androidx.room.RoomSQLiteQuery acquire = androidx.room.RoomSQLiteQuery.acquire(sql, size + 0);
        Iterator<String> it = keys.iterator();
        int argIndex = 1;
        while (it.hasNext()) {
            String key = it.next();
            if (key == null) {
                acquire.bindNull(argIndex);
            } else {
                acquire.bindString(argIndex, key);
            }
            argIndex++;
        }
        Cursor query = androidx.room.util.DBUtil.query(this.database, acquire, true);
        try {
            // The protocol_case_id column ties each step row to its parent's list; if it is
            // absent, the caller's lists are left unchanged.
            int columnIndex = androidx.room.util.CursorUtil.getColumnIndex(query, "protocol_case_id");
            if (columnIndex == -1) {
                return;
            }
            // Keyed by protocol_step_case_id from column 0, the id that field-entry rows carry in
            // their protocol_step_case_id column.
            androidx.collection.ArrayMap<String, ArrayList<FieldWithValues>> fieldMap = new androidx.collection.ArrayMap<>();
            while (query.moveToNext()) {
                if (!query.isNull(0)) {
                    String string = query.getString(0);
                    if (fieldMap.getOrDefault(string, null) == null) {
                        fieldMap.put(string, new ArrayList<>());
                    }
                }
            }
            // Rewinds for the second pass, for the same reason as in loadProtocolDataMap.
            query.moveToPosition(-1);
            // Filled before the second pass attaches these lists to each StepWithFields.
            loadProtocolStepFieldEntryMap(fieldMap);
            while (query.moveToNext()) {
                if (!query.isNull(columnIndex) && (arrayList = arrayMap.getOrDefault(query.getString(columnIndex), null)) != null) {
                    // Null only when all five columns are NULL; order is read with getInt and no
                    // NULL check.
                    ProtocolStepDataEntity protocolStepDataEntity = (query.isNull(0) && query.isNull(1) && query.isNull(2) && query.isNull(3) && query.isNull(4)) ? null : new ProtocolStepDataEntity(query.isNull(0) ? null : query.getString(0), query.isNull(1) ? null : query.getString(1), query.getInt(2), query.isNull(3) ? null : query.getString(3), query.isNull(4) ? null : query.getString(4));
                    // A step with a NULL id or no field entries gets a new empty list instead of
                    // null.
                    ArrayList<FieldWithValues> orDefault = query.isNull(0) ? null : fieldMap.getOrDefault(query.getString(0), null);
                    arrayList.add(new StepWithFields(protocolStepDataEntity, orDefault == null ? new ArrayList<>() : orDefault));
                }
            }
        } finally {
            query.close();
        }
    }

    /**
     * The leaf of the protocol tree. It appends a ProtocolStepFieldDataEntity to the list stored
     * under its field_case_id and loads nothing below it, so one pass over the cursor is enough
     * and false is passed to DBUtil.query.
     */
    public final void loadProtocolStepFieldDataMap(androidx.collection.ArrayMap<String, ArrayList<ProtocolStepFieldDataEntity>> arrayMap) {
        ArrayList<ProtocolStepFieldDataEntity> arrayList;
        Set<String> keys = arrayMap.keySet();
        if (keys.isEmpty()) {
            return;
        }
        // Batches like the other list loaders; values are the caller's lists, so no copy back is
        // needed.
        if (arrayMap.size() > 999) {
            androidx.collection.ArrayMap<String, ArrayList<ProtocolStepFieldDataEntity>> batch = new androidx.collection.ArrayMap<>(999);
            int count = arrayMap.size();
            int index = 0;
            int batchSize = 0;
            while (index < count) {
                batch.put(arrayMap.keyAt(index), arrayMap.valueAt(index));
                index++;
                batchSize++;
                if (batchSize == 999) {
                    loadProtocolStepFieldDataMap(batch);
                    batch = new androidx.collection.ArrayMap<>(999);
                    batchSize = 0;
                }
            }
            if (batchSize > 0) {
                loadProtocolStepFieldDataMap(batch);
            }
            return;
        }
        // Indexes: 0 uid, 1 order, 2 value, 3 field_case_id. uid is read with getLong and order
        // with getInt, neither with a NULL check.
        StringBuilder create = new StringBuilder("SELECT `uid`,`order`,`value`,`field_case_id` FROM `ProtocolStepFieldDataEntity` WHERE `field_case_id` IN (");
        int size = arrayMap.size();
        androidx.room.util.StringUtil.appendPlaceholders(create, size);
        create.append(")");
        String sql = create.toString();
        androidx.room.RoomSQLiteQuery acquire = androidx.room.RoomSQLiteQuery.acquire(sql, size + 0);
        Iterator<String> it = keys.iterator();
        int argIndex = 1;
        while (it.hasNext()) {
            String key = it.next();
            if (key == null) {
                acquire.bindNull(argIndex);
            } else {
                acquire.bindString(argIndex, key);
            }
            argIndex++;
        }
        Cursor query = androidx.room.util.DBUtil.query(this.database, acquire, false);
        try {
            // The key column is field_case_id; if it is absent, no values are attached and the
            // cursor is still closed.
            int columnIndex = androidx.room.util.CursorUtil.getColumnIndex(query, "field_case_id");
            if (columnIndex == -1) {
                return;
            }
            while (query.moveToNext()) {
                // Rows with a NULL field_case_id or one that is not a key of arrayMap are skipped.
                if (!query.isNull(columnIndex) && (arrayList = arrayMap.getOrDefault(query.getString(columnIndex), null)) != null) {
                    // There is no all-NULL check at this level: every matching row becomes an
                    // entity, even when value is NULL.
                    arrayList.add(new ProtocolStepFieldDataEntity(query.getLong(0), query.getInt(1), query.isNull(2) ? null : query.getString(2), query.isNull(3) ? null : query.getString(3)));
                }
            }
        } finally {
            query.close();
        }
    }

    /**
     * Keys are protocol_step_case_id values. Each matching ProtocolStepFieldEntryEntity row
     * becomes a FieldWithValues whose value list comes from loadProtocolStepFieldDataMap, matched
     * through field_case_id in column 0. Values must be non-null lists that this method appends
     * to.
     */
    public final void loadProtocolStepFieldEntryMap(androidx.collection.ArrayMap<String, ArrayList<FieldWithValues>> arrayMap) {
        ArrayList<FieldWithValues> arrayList;
        Set<String> keys = arrayMap.keySet();
        if (keys.isEmpty()) {
            return;
        }
        // Batches like the other list loaders; because batch lists are the caller's lists, no copy
        // back follows the recursive calls.
        if (arrayMap.size() > 999) {
            androidx.collection.ArrayMap<String, ArrayList<FieldWithValues>> batch = new androidx.collection.ArrayMap<>(999);
            int count = arrayMap.size();
            int index = 0;
            int batchSize = 0;
            while (index < count) {
                batch.put(arrayMap.keyAt(index), arrayMap.valueAt(index));
                index++;
                batchSize++;
                if (batchSize == 999) {
                    loadProtocolStepFieldEntryMap(batch);
                    batch = new androidx.collection.ArrayMap<>(999);
                    batchSize = 0;
                }
            }
            if (batchSize > 0) {
                loadProtocolStepFieldEntryMap(batch);
            }
            return;
        }
        // Indexes: 0 field_case_id, 1 field_id, 2 order, 3 name, 4 author_id, 5 author_name, 6
        // updated_at, 7 type, 8 protocol_step_case_id. The last one links each row to arrayMap.
        StringBuilder create = new StringBuilder("SELECT `field_case_id`,`field_id`,`order`,`name`,`author_id`,`author_name`,`updated_at`,`type`,`protocol_step_case_id` FROM `ProtocolStepFieldEntryEntity` WHERE `protocol_step_case_id` IN (");
        int size = arrayMap.size();
        androidx.room.util.StringUtil.appendPlaceholders(create, size);
        create.append(")");
        String sql = create.toString();
        androidx.room.RoomSQLiteQuery acquire = androidx.room.RoomSQLiteQuery.acquire(sql, size + 0);
        Iterator<String> it = keys.iterator();
        int argIndex = 1;
        while (it.hasNext()) {
            String key = it.next();
            if (key == null) {
                acquire.bindNull(argIndex);
            } else {
                acquire.bindString(argIndex, key);
            }
            argIndex++;
        }
        Cursor query = androidx.room.util.DBUtil.query(this.database, acquire, true);
        try {
            int columnIndex = androidx.room.util.CursorUtil.getColumnIndex(query, "protocol_step_case_id");
            if (columnIndex == -1) {
                return;
            }
            // Keyed by field_case_id from column 0, the same value that
            // ProtocolStepFieldDataEntity rows store and that loadProtocolStepFieldDataMap matches
            // on.
            androidx.collection.ArrayMap<String, ArrayList<ProtocolStepFieldDataEntity>> valueMap = new androidx.collection.ArrayMap<>();
            while (query.moveToNext()) {
                if (!query.isNull(0)) {
                    String string = query.getString(0);
                    if (valueMap.getOrDefault(string, null) == null) {
                        valueMap.put(string, new ArrayList<>());
                    }
                }
            }
            // Rewinds so the second pass sees every field-entry row again.
            query.moveToPosition(-1);
            // Fills each field's value list before the second pass attaches it to a
            // FieldWithValues.
            loadProtocolStepFieldDataMap(valueMap);
            while (query.moveToNext()) {
                if (!query.isNull(columnIndex) && (arrayList = arrayMap.getOrDefault(query.getString(columnIndex), null)) != null) {
                    // Null only when all nine columns are NULL; order is read with getInt and no
                    // NULL check, and every other column may be a null String.
                    ProtocolStepFieldEntryEntity protocolStepFieldEntryEntity = (query.isNull(0) && query.isNull(1) && query.isNull(2) && query.isNull(3) && query.isNull(4) && query.isNull(5) && query.isNull(6) && query.isNull(7) && query.isNull(8)) ? null : new ProtocolStepFieldEntryEntity(query.isNull(0) ? null : query.getString(0), query.isNull(1) ? null : query.getString(1), query.getInt(2), query.isNull(3) ? null : query.getString(3), query.isNull(4) ? null : query.getString(4), query.isNull(5) ? null : query.getString(5), query.isNull(6) ? null : query.getString(6), query.isNull(7) ? null : query.getString(7), query.isNull(8) ? null : query.getString(8));
                    // A field with a NULL field_case_id or no stored values gets a new empty list.
                    ArrayList<ProtocolStepFieldDataEntity> orDefault = query.isNull(0) ? null : valueMap.getOrDefault(query.getString(0), null);
                    arrayList.add(new FieldWithValues(protocolStepFieldEntryEntity, orDefault == null ? new ArrayList<>() : orDefault));
                }
            }
        } finally {
            query.close();
        }
    }

    /**
     * Returns the CaseEntity row whose case_id equals str together with its information, protocol
     * tree and event as one CaseWithRelations, or null when no row matches. A null str binds NULL,
     * which equals nothing in SQL, so it also yields null. The whole read runs inside one
     * transaction begun in the Callable.
     */
    @Override
    public final Object findEvent(String str, Continuation<? super CaseWithRelations> continuation) {
        // Built and bound on the calling thread and captured by the Callable, which releases it in
        // its inner finally once the read is done.
        final androidx.room.RoomSQLiteQuery acquire = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM CaseEntity WHERE case_id = ?", 1);
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        // The true argument makes this a transactional execute; the Callable also begins and ends
        // a transaction explicitly on the same database.
        return androidx.room.CoroutinesRoom.execute(this.database, true, new CancellationSignal(), new Callable<CaseWithRelations>() {
            @Override
            public final CaseWithRelations call() throws Exception {
                CaseWithRelations caseWithRelations;
                // setTransactionSuccessful() is reached only after every read has returned normally, while endTransaction() runs in
                // the outer finally on every path. An exception therefore skips setTransactionSuccessful() but never
                // skips endTransaction().
                CaseDao.this.database.beginTransaction();
                try {
                    Cursor query = androidx.room.util.DBUtil.query(CaseDao.this.database, acquire, true);
                    try {
                        // Uses getColumnIndexOrThrow, unlike the loaders' getColumnIndex. If
                        // SELECT * lacks any of the ten CaseEntity columns, the read fails here
                        // instead of building a partial object.
                        int caseIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "case_id");
                        int sequentialIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "sequential_id");
                        int ownerGroupIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "owner_group_id");
                        int ownerGroupNameIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "owner_group_name");
                        int ownerTenantIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "owner_tenant_id");
                        int ownerTenantNameIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "owner_tenant_name");
                        int mainProtocolIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "main_protocol_id");
                        int openIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "open");
                        int prevCursorIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "prev_cursor");
                        int nextCursorIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "next_cursor");
                        // The three maps share case_id keys. The information and event maps start
                        // with null values that their loaders replace, while protocolMap needs a
                        // real empty list per key because loadProtocolDataMap appends into it.
                        androidx.collection.ArrayMap<String, CaseInformationEntity> informationMap = new androidx.collection.ArrayMap<>();
                        androidx.collection.ArrayMap<String, ArrayList<ProtocolWithSteps>> protocolMap = new androidx.collection.ArrayMap<>();
                        androidx.collection.ArrayMap<String, EventEntity> eventMap = new androidx.collection.ArrayMap<>();
                        // The first pass only gathers keys; a row with a NULL case_id adds none,
                        // so its relations stay null or empty.
                        while (query.moveToNext()) {
                            if (!query.isNull(caseIdIndex)) {
                                informationMap.put(query.getString(caseIdIndex), null);
                            }
                            if (!query.isNull(caseIdIndex)) {
                                String caseId = query.getString(caseIdIndex);
                                // Keeps an existing list if two rows carry the same case_id, so
                                // one shared list collects that case's protocols.
                                if (protocolMap.getOrDefault(caseId, null) == null) {
                                    protocolMap.put(caseId, new ArrayList<>());
                                }
                            }
                            if (!query.isNull(caseIdIndex)) {
                                eventMap.put(query.getString(caseIdIndex), null);
                            }
                        }
                        query.moveToPosition(-1);
                        // The three loaders run inside the transaction begun above, so the case
                        // row and all its related rows are read within it.
                        CaseDao.this.loadCaseInformationMap(informationMap);
                        CaseDao.this.loadProtocolDataMap(protocolMap);
                        CaseDao.this.loadEventMap(eventMap);
                        // Only the first row is turned into a result; any later rows matching the
                        // same case_id are ignored, and an empty cursor gives null.
                        if (query.moveToFirst()) {
                            // CaseEntity is null only when all ten columns are NULL. sequential_id
                            // and open are read with no NULL check, and open is true for any
                            // non-zero value.
                            CaseEntity caseEntity = (query.isNull(caseIdIndex) && query.isNull(sequentialIdIndex) && query.isNull(ownerGroupIdIndex) && query.isNull(ownerGroupNameIndex) && query.isNull(ownerTenantIdIndex) && query.isNull(ownerTenantNameIndex) && query.isNull(mainProtocolIdIndex) && query.isNull(openIndex) && query.isNull(prevCursorIndex) && query.isNull(nextCursorIndex)) ? null : new CaseEntity(query.isNull(caseIdIndex) ? null : query.getString(caseIdIndex), query.getLong(sequentialIdIndex), query.isNull(ownerGroupIdIndex) ? null : query.getString(ownerGroupIdIndex), query.isNull(ownerGroupNameIndex) ? null : query.getString(ownerGroupNameIndex), query.isNull(ownerTenantIdIndex) ? null : query.getString(ownerTenantIdIndex), query.isNull(ownerTenantNameIndex) ? null : query.getString(ownerTenantNameIndex), query.isNull(mainProtocolIdIndex) ? null : query.getString(mainProtocolIdIndex), query.getInt(openIndex) != 0, query.isNull(prevCursorIndex) ? null : query.getString(prevCursorIndex), query.isNull(nextCursorIndex) ? null : query.getString(nextCursorIndex));
                            // Null when the case has no CaseInformationEntity row, because the
                            // loader leaves that key's placeholder at null.
                            CaseInformationEntity caseInformationEntity = query.isNull(caseIdIndex) ? null : informationMap.getOrDefault(query.getString(caseIdIndex), null);
                            ArrayList<ProtocolWithSteps> orDefault = query.isNull(caseIdIndex) ? null : protocolMap.getOrDefault(query.getString(caseIdIndex), null);
                            // Falls back to an empty list only when case_id is NULL, so
                            // CaseWithRelations always gets a non-null protocol list while
                            // information and event may be null.
                            ArrayList<ProtocolWithSteps> protocols = orDefault == null ? new ArrayList<>() : orDefault;
                            EventEntity eventEntity = query.isNull(caseIdIndex) ? null : eventMap.getOrDefault(query.getString(caseIdIndex), null);
                            caseWithRelations = new CaseWithRelations(caseEntity, caseInformationEntity, protocols, eventEntity);
                        } else {
                            caseWithRelations = null;
                        }
                        CaseDao.this.database.setTransactionSuccessful();
                    } finally {
                        query.close();
                        // release() on the query runs after the cursor is closed, inside the inner
                        // finally, so it also runs when a read throws.
                        acquire.release();
                    }
                } finally {
                    CaseDao.this.database.endTransaction();
                }
                // Returned only after endTransaction has run in the outer finally, so a caller
                // never sees a result while the transaction is still open.
                return caseWithRelations;
            }
        }, continuation);
    }

    /**
     * Returns the 0 or 1 from SELECT NOT EXISTS as a Boolean: true when no ProtocolDataEntity row
     * has protocol_case_id equal to str, false when at least one does. A null str binds NULL,
     * which matches no row, so the result is true.
     */
    @Override
    public final Object hasProtocolData(String str, Continuation<? super Boolean> continuation) {
        final androidx.room.RoomSQLiteQuery acquire = androidx.room.RoomSQLiteQuery.acquire("SELECT NOT EXISTS(SELECT * FROM ProtocolDataEntity WHERE protocol_case_id = ?)", 1);
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        // false means no transaction: a single SELECT is all that runs.
        return androidx.room.CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new Callable<Boolean>() {
            @Override
            public final Boolean call() throws Exception {
                Integer valueOf;
                Boolean bool = null;
                Cursor query = androidx.room.util.DBUtil.query(CaseDao.this.database, acquire, false);
                try {
                    // SELECT NOT EXISTS returns one row holding 0 or 1, so bool stays null only if
                    // the cursor has no row or the value is NULL.
                    if (query.moveToFirst()) {
                        if (query.isNull(0)) {
                            valueOf = null;
                        } else {
                            valueOf = query.getInt(0);
                        }
                        if (valueOf != null) {
                            // Any non-zero value maps to true; here 1 means no matching row was
                            // found.
                            bool = Boolean.valueOf(valueOf.intValue() != 0);
                        }
                    }
                    return bool;
                } finally {
                    // The cursor is closed and the query released in finally, so each call uses
                    // its query once, even when reading throws.
                    query.close();
                    acquire.release();
                }
            }
        }, continuation);
    }

    @Override
    public final Object listCaseIds(Continuation<? super List<String>> continuation) {
        // No placeholders, so the argument count passed to acquire is 0 and nothing is bound.
        final androidx.room.RoomSQLiteQuery acquire = androidx.room.RoomSQLiteQuery.acquire("SELECT case_id FROM CaseEntity", 0);
        return androidx.room.CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new Callable<List<String>>() {
            @Override
            public final List<String> call() throws Exception {
                String string;
                Cursor query = androidx.room.util.DBUtil.query(CaseDao.this.database, acquire, false);
                try {
                    // Sized from getCount so the list holds every row without growing; an empty
                    // table gives an empty list, not null.
                    ArrayList<String> arrayList = new ArrayList<>(query.getCount());
                    while (query.moveToNext()) {
                        if (query.isNull(0)) {
                            string = null;
                        } else {
                            string = query.getString(0);
                        }
                        arrayList.add(string);
                    }
                    return arrayList;
                } finally {
                    query.close();
                    acquire.release();
                }
            }
        }, continuation);
    }

    /**
     * true when no CaseEntity row has case_id equal to str, false when one exists. This is
     * computed with NOT EXISTS exactly as in hasProtocolData.
     */
    @Override
    public final Object hasCase(String str, Continuation<? super Boolean> continuation) {
        // A null str binds NULL, and case_id = NULL matches nothing, so the result is true.
        final androidx.room.RoomSQLiteQuery acquire = androidx.room.RoomSQLiteQuery.acquire("SELECT NOT EXISTS(SELECT * FROM CaseEntity WHERE case_id = ?)", 1);
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        return androidx.room.CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new Callable<Boolean>() {
            @Override
            public final Boolean call() throws Exception {
                Integer valueOf;
                Boolean bool = null;
                Cursor query = androidx.room.util.DBUtil.query(CaseDao.this.database, acquire, false);
                try {
                    if (query.moveToFirst()) {
                        if (query.isNull(0)) {
                            valueOf = null;
                        } else {
                            valueOf = query.getInt(0);
                        }
                        if (valueOf != null) {
                            bool = Boolean.valueOf(valueOf.intValue() != 0);
                        }
                    }
                    return bool;
                } finally {
                    query.close();
                    acquire.release();
                }
            }
        }, continuation);
    }

    /**
     * true when no ProtocolStepDataEntity row has protocol_step_case_id equal to str, false when
     * at least one does.
     */
    @Override
    public final Object hasProtocolStepData(String str, Continuation<? super Boolean> continuation) {
        // Filters on the step row's own id column, not on its parent protocol_case_id.
        final androidx.room.RoomSQLiteQuery acquire = androidx.room.RoomSQLiteQuery.acquire("SELECT NOT EXISTS(SELECT * FROM ProtocolStepDataEntity WHERE protocol_step_case_id = ?)", 1);
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        return androidx.room.CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new Callable<Boolean>() {
            @Override
            public final Boolean call() throws Exception {
                Integer valueOf;
                Boolean bool = null;
                Cursor query = androidx.room.util.DBUtil.query(CaseDao.this.database, acquire, false);
                try {
                    if (query.moveToFirst()) {
                        if (query.isNull(0)) {
                            valueOf = null;
                        } else {
                            valueOf = query.getInt(0);
                        }
                        if (valueOf != null) {
                            bool = Boolean.valueOf(valueOf.intValue() != 0);
                        }
                    }
                    return bool;
                } finally {
                    query.close();
                    acquire.release();
                }
            }
        }, continuation);
    }

    /**
     * true when no ProtocolStepFieldEntryEntity row has field_case_id equal to str, false when one
     * exists.
     */
    @Override
    public final Object hasProtocolFieldEntry(String str, Continuation<? super Boolean> continuation) {
        // field_case_id is the entry's own id column, the same value that field-value rows use to
        // point at their entry.
        final androidx.room.RoomSQLiteQuery acquire = androidx.room.RoomSQLiteQuery.acquire("SELECT NOT EXISTS(SELECT * FROM ProtocolStepFieldEntryEntity WHERE field_case_id = ?)", 1);
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        return androidx.room.CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new Callable<Boolean>() {
            @Override
            public final Boolean call() throws Exception {
                Integer valueOf;
                Boolean bool = null;
                Cursor query = androidx.room.util.DBUtil.query(CaseDao.this.database, acquire, false);
                try {
                    if (query.moveToFirst()) {
                        if (query.isNull(0)) {
                            valueOf = null;
                        } else {
                            valueOf = query.getInt(0);
                        }
                        if (valueOf != null) {
                            bool = Boolean.valueOf(valueOf.intValue() != 0);
                        }
                    }
                    return bool;
                } finally {
                    query.close();
                    acquire.release();
                }
            }
        }, continuation);
    }

    /**
     * Produces a Flow of results for CaseEntity rows with open = 1. The seven table names tell
     * Room which table changes re-run the query, and mapping rows to results is left to
     * CaseWithEventsQuery, which receives this DAO and the bound query.
     */
    @Override
    public final kotlinx.coroutines.flow.Flow observeCases() {
        androidx.room.RoomSQLiteQuery acquire = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM CaseEntity WHERE open = ?", 1);
        // 1 because the case adapters store open as 1 for true and 0 for false, so only cases
        // saved with open = true match.
        acquire.bindLong(1, 1);
        // The table list covers every table the case loaders read, down to
        // ProtocolStepFieldDataEntity, so a change at any level of a case's tree can trigger a new
        // emission.
        return androidx.room.CoroutinesRoom.createFlow(this.database, true, new String[]{"CaseInformationEntity", "ProtocolStepFieldDataEntity", "ProtocolStepFieldEntryEntity", "ProtocolStepDataEntity", "ProtocolDataEntity", "EventEntity", "CaseEntity"}, new CaseWithEventsQuery(this, acquire));
    }

    /**
     * true when no EventEntity row has event_id equal to str, false when one exists; a null str
     * gives true.
     */
    @Override
    public final Object hasProtocolField(String str, Continuation<? super Boolean> continuation) {
        // Matches on event_id, the key column that EventUpdateAdapter also uses in its WHERE
        // clause.
        final androidx.room.RoomSQLiteQuery acquire = androidx.room.RoomSQLiteQuery.acquire("SELECT NOT EXISTS(SELECT * FROM EventEntity WHERE event_id = ?)", 1);
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        return androidx.room.CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new Callable<Boolean>() {
            @Override
            public final Boolean call() throws Exception {
                Integer valueOf;
                Boolean bool = null;
                Cursor query = androidx.room.util.DBUtil.query(CaseDao.this.database, acquire, false);
                try {
                    if (query.moveToFirst()) {
                        if (query.isNull(0)) {
                            valueOf = null;
                        } else {
                            valueOf = query.getInt(0);
                        }
                        if (valueOf != null) {
                            bool = Boolean.valueOf(valueOf.intValue() != 0);
                        }
                    }
                    return bool;
                } finally {
                    query.close();
                    acquire.release();
                }
            }
        }, continuation);
    }

    /**
     * true when no CaseInformationEntity row has case_id equal to str, false when one exists; a
     * null str gives true.
     */
    @Override
    public final Object hasProtocolFieldEntryCase(String str, Continuation<? super Boolean> continuation) {
        // CaseInformationEntity is keyed by case_id here, the same column that
        // loadCaseInformationMap matches against CaseEntity rows.
        final androidx.room.RoomSQLiteQuery acquire = androidx.room.RoomSQLiteQuery.acquire("SELECT NOT EXISTS(SELECT * FROM CaseInformationEntity WHERE case_id = ?)", 1);
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        return androidx.room.CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new Callable<Boolean>() {
            @Override
            public final Boolean call() throws Exception {
                Integer valueOf;
                Boolean bool = null;
                Cursor query = androidx.room.util.DBUtil.query(CaseDao.this.database, acquire, false);
                try {
                    if (query.moveToFirst()) {
                        if (query.isNull(0)) {
                            valueOf = null;
                        } else {
                            valueOf = query.getInt(0);
                        }
                        if (valueOf != null) {
                            bool = Boolean.valueOf(valueOf.intValue() != 0);
                        }
                    }
                    return bool;
                } finally {
                    query.close();
                    acquire.release();
                }
            }
        }, continuation);
    }

    /**
     * Same read as findEvent, but the Callable is handed to androidx.room.CoroutinesRoom.createFlow together with the
     * table names instead of running once.
     */
    @Override
    public final kotlinx.coroutines.flow.Flow<CaseWithRelations> observeEvent(String str) {
        // Bound once and kept by the Callable, because createFlow may run that Callable many
        // times; it is released only in finalize, not after each run.
        final androidx.room.RoomSQLiteQuery acquire = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM CaseEntity WHERE case_id = ?", 1);
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        // The same seven tables as observeCases, so an edit anywhere in this case's tree, even a
        // single field value, re-runs the read.
        return androidx.room.CoroutinesRoom.createFlow(this.database, true, new String[]{"CaseInformationEntity", "ProtocolStepFieldDataEntity", "ProtocolStepFieldEntryEntity", "ProtocolStepDataEntity", "ProtocolDataEntity", "EventEntity", "CaseEntity"}, new Callable<CaseWithRelations>() {
            @Override
            public final CaseWithRelations call() throws Exception {
                CaseWithRelations caseWithRelations;
                // Each run opens and ends its own transaction, so every emission is read inside
                // one transaction, just as in findEvent.
                CaseDao.this.database.beginTransaction();
                // Declared before the try block so finally can close it. It stays null if
                // DBUtil.query throws, which is why finally checks for null before closing.
                Cursor query = null;
                try {
                    query = androidx.room.util.DBUtil.query(CaseDao.this.database, acquire, true);
                    int caseIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "case_id");
                    int sequentialIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "sequential_id");
                    int ownerGroupIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "owner_group_id");
                    int ownerGroupNameIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "owner_group_name");
                    int ownerTenantIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "owner_tenant_id");
                    int ownerTenantNameIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "owner_tenant_name");
                    int mainProtocolIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "main_protocol_id");
                    int openIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "open");
                    int prevCursorIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "prev_cursor");
                    int nextCursorIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(query, "next_cursor");
                    androidx.collection.ArrayMap<String, CaseInformationEntity> informationMap = new androidx.collection.ArrayMap<>();
                    androidx.collection.ArrayMap<String, ArrayList<ProtocolWithSteps>> protocolMap = new androidx.collection.ArrayMap<>();
                    androidx.collection.ArrayMap<String, EventEntity> eventMap = new androidx.collection.ArrayMap<>();
                    while (query.moveToNext()) {
                        if (!query.isNull(caseIdIndex)) {
                            informationMap.put(query.getString(caseIdIndex), null);
                        }
                        if (!query.isNull(caseIdIndex)) {
                            String caseId = query.getString(caseIdIndex);
                            if (protocolMap.getOrDefault(caseId, null) == null) {
                                protocolMap.put(caseId, new ArrayList<>());
                            }
                        }
                        if (!query.isNull(caseIdIndex)) {
                            eventMap.put(query.getString(caseIdIndex), null);
                        }
                    }
                    // Resets the cursor before the relation loaders run; the result below is then
                    // read with moveToFirst.
                    query.moveToPosition(-1);
                    CaseDao.this.loadCaseInformationMap(informationMap);
                    CaseDao.this.loadProtocolDataMap(protocolMap);
                    CaseDao.this.loadEventMap(eventMap);
                    // Only the first matching row is emitted; when the case does not exist, the
                    // Flow emits null.
                    if (query.moveToFirst()) {
                        CaseEntity caseEntity = (query.isNull(caseIdIndex) && query.isNull(sequentialIdIndex) && query.isNull(ownerGroupIdIndex) && query.isNull(ownerGroupNameIndex) && query.isNull(ownerTenantIdIndex) && query.isNull(ownerTenantNameIndex) && query.isNull(mainProtocolIdIndex) && query.isNull(openIndex) && query.isNull(prevCursorIndex) && query.isNull(nextCursorIndex)) ? null : new CaseEntity(query.isNull(caseIdIndex) ? null : query.getString(caseIdIndex), query.getLong(sequentialIdIndex), query.isNull(ownerGroupIdIndex) ? null : query.getString(ownerGroupIdIndex), query.isNull(ownerGroupNameIndex) ? null : query.getString(ownerGroupNameIndex), query.isNull(ownerTenantIdIndex) ? null : query.getString(ownerTenantIdIndex), query.isNull(ownerTenantNameIndex) ? null : query.getString(ownerTenantNameIndex), query.isNull(mainProtocolIdIndex) ? null : query.getString(mainProtocolIdIndex), query.getInt(openIndex) != 0, query.isNull(prevCursorIndex) ? null : query.getString(prevCursorIndex), query.isNull(nextCursorIndex) ? null : query.getString(nextCursorIndex));
                        CaseInformationEntity caseInformationEntity = query.isNull(caseIdIndex) ? null : informationMap.getOrDefault(query.getString(caseIdIndex), null);
                        ArrayList<ProtocolWithSteps> orDefault = query.isNull(caseIdIndex) ? null : protocolMap.getOrDefault(query.getString(caseIdIndex), null);
                        ArrayList<ProtocolWithSteps> protocols = orDefault == null ? new ArrayList<>() : orDefault;
                        EventEntity eventEntity = query.isNull(caseIdIndex) ? null : eventMap.getOrDefault(query.getString(caseIdIndex), null);
                        caseWithRelations = new CaseWithRelations(caseEntity, caseInformationEntity, protocols, eventEntity);
                    } else {
                        caseWithRelations = null;
                    }
                    CaseDao.this.database.setTransactionSuccessful();
                } finally {
                    if (query != null) {
                        query.close();
                    }
                    // endTransaction runs after the cursor is closed and on every path. The shared
                    // query is not released here, because later runs reuse it.
                    CaseDao.this.database.endTransaction();
                }
                return caseWithRelations;
            }

            @Override
            public final void finalize() {
                acquire.release();
            }
        });
    }

    /**
     * Replaces the null placeholder under each case_id key with the CaseInformationEntity row
     * whose case_id matches. Keys with no row keep the value they had. The method makes one pass
     * and calls no other loader. If several rows share a case_id, the last one read wins, because
     * put overwrites.
     */
    public final void loadCaseInformationMap(androidx.collection.ArrayMap<String, CaseInformationEntity> arrayMap) {
        Integer valueOf;
        Set<String> keys = arrayMap.keySet();
        if (keys.isEmpty()) {
            return;
        }
        // Batches like the list loaders, but the values here are results rather than shared
        // containers, so each batch's results must be copied back.
        if (arrayMap.size() > 999) {
            androidx.collection.ArrayMap<String, CaseInformationEntity> batch = new androidx.collection.ArrayMap<>(999);
            int count = arrayMap.size();
            int index = 0;
            int batchSize = 0;
            while (index < count) {
                // Each batch starts with null values; the caller's existing values are not carried
                // into it.
                batch.put(arrayMap.keyAt(index), null);
                index++;
                batchSize++;
                if (batchSize == 999) {
                    loadCaseInformationMap(batch);
                    // Copies the batch's results into the caller's map. Without this, the caller
                    // would keep its nulls, because the recursive call wrote only into the batch.
                    // Keys left at null in the batch also overwrite the caller's value with null.
                    arrayMap.putAll((java.util.Map<String, CaseInformationEntity>) batch);
                    batch = new androidx.collection.ArrayMap<>(999);
                    batchSize = 0;
                }
            }
            if (batchSize > 0) {
                loadCaseInformationMap(batch);
                arrayMap.putAll((java.util.Map<String, CaseInformationEntity>) batch);
            }
            return;
        }
        // 22 columns: indexes 0 to 10 are case_id and the nullable text fields, with age at 4; 11
        // to 20 are the enabled flags; 21 is updated_at.
        StringBuilder create = new StringBuilder("SELECT `case_id`,`name`,`identifier`,`pronoun_preferred_name`,`age`,`gender`,`precedence`,`organization`,`referral_institution`,`educational_level`,`occupation`,`name_enabled`,`identifier_enabled`,`pronoun_preferred_name_enabled`,`age_enabled`,`gender_enabled`,`precedence_enabled`,`organization_enabled`,`referral_institution_enabled`,`educational_level_enabled`,`occupation_enabled`,`updated_at` FROM `CaseInformationEntity` WHERE `case_id` IN (");
        int size = arrayMap.size();
        androidx.room.util.StringUtil.appendPlaceholders(create, size);
        create.append(")");
        String sql = create.toString();
        androidx.room.RoomSQLiteQuery acquire = androidx.room.RoomSQLiteQuery.acquire(sql, size + 0);
        Iterator<String> it = keys.iterator();
        int argIndex = 1;
        while (it.hasNext()) {
            String key = it.next();
            if (key == null) {
                acquire.bindNull(argIndex);
            } else {
                acquire.bindString(argIndex, key);
            }
            argIndex++;
        }
        Cursor query = androidx.room.util.DBUtil.query(this.database, acquire, false);
        try {
            // The key column is case_id. If it is absent, every placeholder stays null and the
            // cursor is still closed.
            int columnIndex = androidx.room.util.CursorUtil.getColumnIndex(query, "case_id");
            if (columnIndex == -1) {
                return;
            }
            while (query.moveToNext()) {
                if (!query.isNull(columnIndex)) {
                    String string = query.getString(columnIndex);
                    // Uses containsKey rather than a null lookup, because every value starts as
                    // null and a lookup could not tell a listed key from one that was never asked
                    // for.
                    if (arrayMap.containsKey(string)) {
                        String caseId = query.isNull(0) ? null : query.getString(0);
                        String name = query.isNull(1) ? null : query.getString(1);
                        String identifier = query.isNull(2) ? null : query.getString(2);
                        String pronounPreferredName = query.isNull(3) ? null : query.getString(3);
                        // age is the only nullable number, so NULL becomes a null Integer rather
                        // than 0.
                        if (query.isNull(4)) {
                            valueOf = null;
                        } else {
                            valueOf = Integer.valueOf(query.getInt(4));
                        }
                        String gender = query.isNull(5) ? null : query.getString(5);
                        String precedence = query.isNull(6) ? null : query.getString(6);
                        String organization = query.isNull(7) ? null : query.getString(7);
                        String referralInstitution = query.isNull(8) ? null : query.getString(8);
                        String educationalLevel = query.isNull(9) ? null : query.getString(9);
                        String occupation = query.isNull(10) ? null : query.getString(10);
                        // The flags are read with getInt and no NULL check; any non-zero value
                        // means true. This mirrors the 1/0 the adapters write.
                        boolean nameEnabled = query.getInt(11) != 0;
                        boolean identifierEnabled = query.getInt(12) != 0;
                        boolean pronounPreferredNameEnabled = query.getInt(13) != 0;
                        boolean ageEnabled = query.getInt(14) != 0;
                        boolean genderEnabled = query.getInt(15) != 0;
                        boolean precedenceEnabled = query.getInt(16) != 0;
                        boolean organizationEnabled = query.getInt(17) != 0;
                        boolean referralInstitutionEnabled = query.getInt(18) != 0;
                        boolean educationalLevelEnabled = query.getInt(19) != 0;
                        boolean occupationEnabled = query.getInt(20) != 0;
                        String updatedAt = query.isNull(21) ? null : query.getString(21);
                        // Writes into the map it was given. In the batch path that map is the
                        // batch, which is why the caller copies the batch back afterwards.
                        arrayMap.put(string, new CaseInformationEntity(caseId, name, identifier, pronounPreferredName, valueOf, gender, precedence, organization, referralInstitution, educationalLevel, occupation, nameEnabled, identifierEnabled, pronounPreferredNameEnabled, ageEnabled, genderEnabled, precedenceEnabled, organizationEnabled, referralInstitutionEnabled, educationalLevelEnabled, occupationEnabled, updatedAt));
                    }
                }
            }
        } finally {
            query.close();
        }
    }

    /**
     * Fills one EventEntity per case_id key, replacing null placeholders exactly as
     * loadCaseInformationMap does. Because each key holds a single entity, a case with several
     * EventEntity rows keeps only the last row read.
     */
    public final void loadEventMap(androidx.collection.ArrayMap<String, EventEntity> arrayMap) {
        Set<String> keys = arrayMap.keySet();
        if (keys.isEmpty()) {
            return;
        }
        // Values are results rather than shared containers, so each batch is copied back into the
        // caller's map with putAll.
        if (arrayMap.size() > 999) {
            androidx.collection.ArrayMap<String, EventEntity> batch = new androidx.collection.ArrayMap<>(999);
            int count = arrayMap.size();
            int index = 0;
            int batchSize = 0;
            while (index < count) {
                batch.put(arrayMap.keyAt(index), null);
                index++;
                batchSize++;
                if (batchSize == 999) {
                    loadEventMap(batch);
                    arrayMap.putAll((java.util.Map<String, EventEntity>) batch);
                    batch = new androidx.collection.ArrayMap<>(999);
                    batchSize = 0;
                }
            }
            if (batchSize > 0) {
                loadEventMap(batch);
                arrayMap.putAll((java.util.Map<String, EventEntity>) batch);
            }
            return;
        }
        // Indexes: 0 event_id, 1 type, 2 occurred_at, 3 author_id, 4 author_name, 5 details, 6
        // case_id. Every column is read as a nullable String.
        StringBuilder create = new StringBuilder("SELECT `event_id`,`type`,`occurred_at`,`author_id`,`author_name`,`details`,`case_id` FROM `EventEntity` WHERE `case_id` IN (");
        int size = arrayMap.size();
        androidx.room.util.StringUtil.appendPlaceholders(create, size);
        create.append(")");
        String sql = create.toString();
        androidx.room.RoomSQLiteQuery acquire = androidx.room.RoomSQLiteQuery.acquire(sql, size + 0);
        Iterator<String> it = keys.iterator();
        int argIndex = 1;
        while (it.hasNext()) {
            String key = it.next();
            if (key == null) {
                acquire.bindNull(argIndex);
            } else {
                acquire.bindString(argIndex, key);
            }
            argIndex++;
        }
        Cursor query = androidx.room.util.DBUtil.query(this.database, acquire, false);
        try {
            int columnIndex = androidx.room.util.CursorUtil.getColumnIndex(query, "case_id");
            if (columnIndex == -1) {
                return;
            }
            while (query.moveToNext()) {
                if (!query.isNull(columnIndex)) {
                    String string = query.getString(columnIndex);
                    // containsKey is used because placeholders are null and cannot mark which keys
                    // were requested.
                    if (arrayMap.containsKey(string)) {
                        // There is no all-NULL check here: a matching row always yields a non-null
                        // EventEntity.
                        arrayMap.put(string, new EventEntity(query.isNull(0) ? null : query.getString(0), query.isNull(1) ? null : query.getString(1), query.isNull(2) ? null : query.getString(2), query.isNull(3) ? null : query.getString(3), query.isNull(4) ? null : query.getString(4), query.isNull(5) ? null : query.getString(5), query.isNull(6) ? null : query.getString(6)));
                    }
                }
            }
        } finally {
            query.close();
        }
    }

    /**
     * Deletes CaseEntity rows whose case_id equals caseId through the shared CaseDeleteStatement.
     * Only that table appears in the SQL, and the number of deleted rows is discarded.
     */
    @Override
    public final Object removeCaseById(final String caseId, Continuation<? super Unit> continuation) {
        return androidx.room.CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public final Unit call() throws Exception {
                // Takes the shared statement. It is bound before the transaction starts and handed
                // back in finally after endTransaction, so a failing delete still returns it.
                androidx.sqlite.db.SupportSQLiteStatement acquire = CaseDao.this.caseDeleteStatement.acquire();
                String value = caseId;
                // A null caseId binds NULL; case_id = NULL matches no row, so nothing is deleted
                // and no error is raised.
                if (value == null) {
                    acquire.bindNull(1);
                } else {
                    acquire.bindString(1, value);
                }
                CaseDao.this.database.beginTransaction();
                try {
                    // Returns the affected row count, which is not used; deleting a case_id that
                    // has no row is not an error.
                    acquire.executeUpdateDelete();
                    CaseDao.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    CaseDao.this.database.endTransaction();
                    CaseDao.this.caseDeleteStatement.release(acquire);
                }
            }
        }, continuation);
    }

    /**
     * Writes through caseInformationUpdateAdapter, an UPDATE OR REPLACE matched on case_id. An
     * existing row takes all 22 column values from the entity, and when no row has that case_id
     * nothing is written.
     */
    @Override
    public final Object saveCaseInformation(final CaseInformationEntity caseInformationEntity, Continuation<? super Unit> continuation) {
        return androidx.room.CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public final Unit call() throws Exception {
                CaseDao.this.database.beginTransaction();
                try {
                    // handle binds the entity and runs the update; the count of changed rows is
                    // ignored.
                    CaseDao.this.caseInformationUpdateAdapter.handle(caseInformationEntity);
                    CaseDao.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    CaseDao.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Writes through eventInsertAdapter with INSERT OR REPLACE, so an event with a new key adds a
     * row and one that conflicts on a unique key replaces the existing row.
     */
    @Override
    public final Object saveEvent(final EventEntity eventEntity, Continuation<? super Unit> continuation) {
        return androidx.room.CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public final Unit call() throws Exception {
                CaseDao.this.database.beginTransaction();
                try {
                    CaseDao.this.eventInsertAdapter.insert(eventEntity);
                    CaseDao.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    CaseDao.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Runs eventUpdateAdapter: an UPDATE OR REPLACE matched on event_id that sets every column
     * from the entity. If no row has that event_id, the table is unchanged.
     */
    @Override
    public final Object deleteEvent(final EventEntity eventEntity, Continuation<? super Unit> continuation) {
        return androidx.room.CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public final Unit call() throws Exception {
                CaseDao.this.database.beginTransaction();
                try {
                    CaseDao.this.eventUpdateAdapter.handle(eventEntity);
                    CaseDao.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    CaseDao.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Runs caseInformationInsertAdapter, an INSERT OR REPLACE of all 22 columns; the row ends up
     * holding exactly the entity's values.
     */
    @Override
    public final Object deleteCaseInformation(final CaseInformationEntity caseInformationEntity, Continuation<? super Unit> continuation) {
        return androidx.room.CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public final Unit call() throws Exception {
                CaseDao.this.database.beginTransaction();
                try {
                    CaseDao.this.caseInformationInsertAdapter.insert(caseInformationEntity);
                    CaseDao.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    CaseDao.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Runs protocolStepDataUpdateAdapter, an UPDATE OR REPLACE matched on protocol_step_case_id;
     * if no row matches, nothing is inserted.
     */
    @Override
    public final Object saveProtocolStep(final ProtocolStepDataEntity protocolStepDataEntity, Continuation<? super Unit> continuation) {
        return androidx.room.CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public final Unit call() throws Exception {
                CaseDao.this.database.beginTransaction();
                try {
                    CaseDao.this.protocolStepDataUpdateAdapter.handle(protocolStepDataEntity);
                    CaseDao.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    CaseDao.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Runs protocolStepFieldEntryUpdateAdapter, an UPDATE OR REPLACE matched on field_case_id that
     * sets all nine columns from the entity.
     */
    @Override
    public final Object saveProtocolFieldEntry(final ProtocolStepFieldEntryEntity protocolStepFieldEntryEntity, Continuation<? super Unit> continuation) {
        return androidx.room.CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public final Unit call() throws Exception {
                CaseDao.this.database.beginTransaction();
                try {
                    CaseDao.this.protocolStepFieldEntryUpdateAdapter.handle(protocolStepFieldEntryEntity);
                    CaseDao.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    CaseDao.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Runs protocolDataInsertAdapter, an INSERT OR REPLACE, so the protocol row is created or a
     * conflicting row is replaced. main is stored as 1 or 0.
     */
    @Override
    public final Object saveProtocolData(final ProtocolDataEntity protocolDataEntity, Continuation<? super Unit> continuation) {
        return androidx.room.CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public final Unit call() throws Exception {
                CaseDao.this.database.beginTransaction();
                try {
                    CaseDao.this.protocolDataInsertAdapter.insert(protocolDataEntity);
                    CaseDao.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    CaseDao.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Runs caseUpdateAdapter, an UPDATE OR REPLACE matched on case_id. The open value written here
     * decides whether observeCases includes the case.
     */
    @Override
    public final Object saveCase(final CaseEntity caseEntity, Continuation<? super Unit> continuation) {
        return androidx.room.CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public final Unit call() throws Exception {
                CaseDao.this.database.beginTransaction();
                try {
                    CaseDao.this.caseUpdateAdapter.handle(caseEntity);
                    CaseDao.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    CaseDao.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Runs protocolStepDataInsertAdapter, an INSERT OR REPLACE of the step row's five columns.
     */
    @Override
    public final Object deleteProtocolStep(final ProtocolStepDataEntity protocolStepDataEntity, Continuation<? super Unit> continuation) {
        return androidx.room.CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public final Unit call() throws Exception {
                CaseDao.this.database.beginTransaction();
                try {
                    CaseDao.this.protocolStepDataInsertAdapter.insert(protocolStepDataEntity);
                    CaseDao.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    CaseDao.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Runs protocolStepFieldEntryInsertAdapter, an INSERT OR REPLACE of the field-entry row's nine
     * columns.
     */
    @Override
    public final Object deleteProtocolFieldEntry(final ProtocolStepFieldEntryEntity protocolStepFieldEntryEntity, Continuation<? super Unit> continuation) {
        return androidx.room.CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public final Unit call() throws Exception {
                CaseDao.this.database.beginTransaction();
                try {
                    CaseDao.this.protocolStepFieldEntryInsertAdapter.insert(protocolStepFieldEntryEntity);
                    CaseDao.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    CaseDao.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Runs caseInsertAdapter, an INSERT OR REPLACE of all ten CaseEntity columns.
     */
    @Override
    public final Object deleteCase(final CaseEntity caseEntity, Continuation<? super Unit> continuation) {
        return androidx.room.CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public final Unit call() throws Exception {
                CaseDao.this.database.beginTransaction();
                try {
                    CaseDao.this.caseInsertAdapter.insert(caseEntity);
                    CaseDao.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    CaseDao.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Runs protocolDataUpdateAdapter, an UPDATE OR REPLACE matched on protocol_case_id; if no row
     * matches, the table is unchanged.
     */
    @Override
    public final Object deleteProtocolData(final ProtocolDataEntity protocolDataEntity, Continuation<? super Unit> continuation) {
        return androidx.room.CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public final Unit call() throws Exception {
                CaseDao.this.database.beginTransaction();
                try {
                    CaseDao.this.protocolDataUpdateAdapter.handle(protocolDataEntity);
                    CaseDao.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    CaseDao.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Deletes every ProtocolStepFieldDataEntity row whose field_case_id equals fieldCaseId, which
     * is all the stored values of one field entry. It uses the shared statement with the same
     * acquire, bind, transaction and release order as removeCaseById.
     */
    @Override
    public final Object deleteEventById(final String fieldCaseId, Continuation<? super Unit> continuation) {
        return androidx.room.CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public final Unit call() throws Exception {
                androidx.sqlite.db.SupportSQLiteStatement acquire = CaseDao.this.protocolStepFieldDataDeleteStatement.acquire();
                String value = fieldCaseId;
                // A null fieldCaseId binds NULL, which matches no row, so nothing is deleted.
                if (value == null) {
                    acquire.bindNull(1);
                } else {
                    acquire.bindString(1, value);
                }
                CaseDao.this.database.beginTransaction();
                try {
                    // The deleted row count is discarded; a key with no value rows is not an
                    // error.
                    acquire.executeUpdateDelete();
                    CaseDao.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    CaseDao.this.database.endTransaction();
                    CaseDao.this.protocolStepFieldDataDeleteStatement.release(acquire);
                }
            }
        }, continuation);
    }

    /**
     * Runs protocolStepFieldDataInsertAdapter. A uid of 0 gets a new row id from SQLite; any other
     * uid is written as given and replaces a conflicting row.
     */
    @Override
    public final Object saveProtocolStepField(final ProtocolStepFieldDataEntity protocolStepFieldDataEntity, Continuation<? super Unit> continuation) {
        return androidx.room.CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public final Unit call() throws Exception {
                CaseDao.this.database.beginTransaction();
                try {
                    CaseDao.this.protocolStepFieldDataInsertAdapter.insert(protocolStepFieldDataEntity);
                    CaseDao.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    CaseDao.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Binds eight arguments: the seven SET values in createQuery's column order, then event_id
     * again for WHERE. Because SET event_id and WHERE event_id come from the same field, this
     * adapter cannot change an event's key.
     */
    public static final class EventUpdateAdapter extends androidx.room.EntityDeletionOrUpdateAdapter {
        @Override
        public final void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object o) {
            EventEntity entity = (EventEntity) o;
            String eventId = entity.eventId;
            if (eventId == null) {
                statement.bindNull(1);
            } else {
                statement.bindString(1, eventId);
            }
            String type = entity.type;
            if (type == null) {
                statement.bindNull(2);
            } else {
                statement.bindString(2, type);
            }
            String occurredAt = entity.occurredAt;
            if (occurredAt == null) {
                statement.bindNull(3);
            } else {
                statement.bindString(3, occurredAt);
            }
            String authorId = entity.authorId;
            if (authorId == null) {
                statement.bindNull(4);
            } else {
                statement.bindString(4, authorId);
            }
            String authorName = entity.authorName;
            if (authorName == null) {
                statement.bindNull(5);
            } else {
                statement.bindString(5, authorName);
            }
            String details = entity.details;
            if (details == null) {
                statement.bindNull(6);
            } else {
                statement.bindString(6, details);
            }
            String caseId = entity.caseId;
            if (caseId == null) {
                statement.bindNull(7);
            } else {
                statement.bindString(7, caseId);
            }
            // Argument 8 fills the WHERE clause; it must come from the same eventId as argument 1
            // for the update to target the entity's own row.
            String whereEventId = entity.eventId;
            if (whereEventId == null) {
                statement.bindNull(8);
            } else {
                statement.bindString(8, whereEventId);
            }
        }

        public EventUpdateAdapter(RoomDatabase database) {
            super(database);
        }

        @Override
        public final String createQuery() {
            // OR REPLACE comes into play when the new values collide with another row's unique
            // key: SQLite deletes the colliding row and the update proceeds.
            return "UPDATE OR REPLACE `EventEntity` SET `event_id` = ?,`type` = ?,`occurred_at` = ?,`author_id` = ?,`author_name` = ?,`details` = ?,`case_id` = ? WHERE `event_id` = ?";
        }
    }

    /**
     * Binds seven arguments: six SET values in column order, then protocol_case_id again for
     * WHERE, so the protocol's key is never changed by an update.
     */
    public static final class ProtocolDataUpdateAdapter extends androidx.room.EntityDeletionOrUpdateAdapter {
        @Override
        public final void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object o) {
            ProtocolDataEntity entity = (ProtocolDataEntity) o;
            String protocolCaseId = entity.protocolCaseId;
            if (protocolCaseId == null) {
                statement.bindNull(1);
            } else {
                statement.bindString(1, protocolCaseId);
            }
            String protocolId = entity.protocolId;
            if (protocolId == null) {
                statement.bindNull(2);
            } else {
                statement.bindString(2, protocolId);
            }
            // order is a primitive, so it is always bound and never NULL.
            statement.bindLong(3, entity.order);
            String name = entity.name;
            if (name == null) {
                statement.bindNull(4);
            } else {
                statement.bindString(4, name);
            }
            // main is stored as 1 or 0; loadProtocolDataMap reads it back with getInt != 0.
            statement.bindLong(5, (long) (entity.main ? 1 : 0));
            String caseId = entity.caseId;
            if (caseId == null) {
                statement.bindNull(6);
            } else {
                statement.bindString(6, caseId);
            }
            // Argument 7 is the WHERE key; it is taken from protocolCaseId, the same field bound
            // to argument 1.
            String whereProtocolCaseId = entity.protocolCaseId;
            if (whereProtocolCaseId == null) {
                statement.bindNull(7);
            } else {
                statement.bindString(7, whereProtocolCaseId);
            }
        }

        public ProtocolDataUpdateAdapter(RoomDatabase database) {
            super(database);
        }

        @Override
        public final String createQuery() {
            return "UPDATE OR REPLACE `ProtocolDataEntity` SET `protocol_case_id` = ?,`protocol_id` = ?,`order` = ?,`name` = ?,`main` = ?,`case_id` = ? WHERE `protocol_case_id` = ?";
        }
    }

    /**
     * Binds six arguments: five SET values in column order, then protocol_step_case_id again as
     * the WHERE key.
     */
    public static final class ProtocolStepDataUpdateAdapter extends androidx.room.EntityDeletionOrUpdateAdapter {
        @Override
        public final void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object o) {
            ProtocolStepDataEntity entity = (ProtocolStepDataEntity) o;
            String protocolStepCaseId = entity.protocolStepCaseId;
            if (protocolStepCaseId == null) {
                statement.bindNull(1);
            } else {
                statement.bindString(1, protocolStepCaseId);
            }
            String protocolStepId = entity.protocolStepId;
            if (protocolStepId == null) {
                statement.bindNull(2);
            } else {
                statement.bindString(2, protocolStepId);
            }
            statement.bindLong(3, entity.order);
            String name = entity.name;
            if (name == null) {
                statement.bindNull(4);
            } else {
                statement.bindString(4, name);
            }
            // protocol_case_id links the step to its protocol; loadProtocolStepDataMap groups
            // steps by this column.
            String protocolCaseId = entity.protocolCaseId;
            if (protocolCaseId == null) {
                statement.bindNull(5);
            } else {
                statement.bindString(5, protocolCaseId);
            }
            String whereProtocolStepCaseId = entity.protocolStepCaseId;
            if (whereProtocolStepCaseId == null) {
                statement.bindNull(6);
            } else {
                statement.bindString(6, whereProtocolStepCaseId);
            }
        }

        public ProtocolStepDataUpdateAdapter(RoomDatabase database) {
            super(database);
        }

        @Override
        public final String createQuery() {
            return "UPDATE OR REPLACE `ProtocolStepDataEntity` SET `protocol_step_case_id` = ?,`protocol_step_id` = ?,`order` = ?,`name` = ?,`protocol_case_id` = ? WHERE `protocol_step_case_id` = ?";
        }
    }

    /**
     * Binds ten arguments: nine SET values in column order, then field_case_id again as the WHERE
     * key. Argument numbers must stay in step with createQuery's column list.
     */
    public static final class ProtocolStepFieldEntryUpdateAdapter extends androidx.room.EntityDeletionOrUpdateAdapter {
        @Override
        public final void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object o) {
            ProtocolStepFieldEntryEntity entity = (ProtocolStepFieldEntryEntity) o;
            String fieldCaseId = entity.fieldCaseId;
            if (fieldCaseId == null) {
                statement.bindNull(1);
            } else {
                statement.bindString(1, fieldCaseId);
            }
            String fieldId = entity.fieldId;
            if (fieldId == null) {
                statement.bindNull(2);
            } else {
                statement.bindString(2, fieldId);
            }
            statement.bindLong(3, entity.order);
            String name = entity.name;
            if (name == null) {
                statement.bindNull(4);
            } else {
                statement.bindString(4, name);
            }
            String authorId = entity.authorId;
            if (authorId == null) {
                statement.bindNull(5);
            } else {
                statement.bindString(5, authorId);
            }
            String authorName = entity.authorName;
            if (authorName == null) {
                statement.bindNull(6);
            } else {
                statement.bindString(6, authorName);
            }
            String updatedAt = entity.updatedAt;
            if (updatedAt == null) {
                statement.bindNull(7);
            } else {
                statement.bindString(7, updatedAt);
            }
            String type = entity.type;
            if (type == null) {
                statement.bindNull(8);
            } else {
                statement.bindString(8, type);
            }
            // protocol_step_case_id links the entry to its step; loadProtocolStepFieldEntryMap
            // groups entries by this column.
            String protocolStepCaseId = entity.protocolStepCaseId;
            if (protocolStepCaseId == null) {
                statement.bindNull(9);
            } else {
                statement.bindString(9, protocolStepCaseId);
            }
            String whereFieldCaseId = entity.fieldCaseId;
            if (whereFieldCaseId == null) {
                statement.bindNull(10);
            } else {
                statement.bindString(10, whereFieldCaseId);
            }
        }

        public ProtocolStepFieldEntryUpdateAdapter(RoomDatabase database) {
            super(database);
        }

        @Override
        public final String createQuery() {
            return "UPDATE OR REPLACE `ProtocolStepFieldEntryEntity` SET `field_case_id` = ?,`field_id` = ?,`order` = ?,`name` = ?,`author_id` = ?,`author_name` = ?,`updated_at` = ?,`type` = ?,`protocol_step_case_id` = ? WHERE `field_case_id` = ?";
        }
    }

    /**
     * A reusable DELETE for one case_id. Callers acquire it, bind argument 1, run it and release
     * it, as removeCaseById does.
     */
    public static final class CaseDeleteStatement extends SharedSQLiteStatement {
        public CaseDeleteStatement(RoomDatabase database) {
            super(database);
        }

        @Override
        public final String createQuery() {
            return "DELETE FROM CaseEntity WHERE case_id = ?";
        }
    }

    /**
     * A reusable DELETE that removes every value row of one field entry. It is bound by
     * deleteEventById with a field_case_id.
     */
    public static final class ProtocolStepFieldDataDeleteStatement extends SharedSQLiteStatement {
        public ProtocolStepFieldDataDeleteStatement(RoomDatabase database) {
            super(database);
        }

        @Override
        public final String createQuery() {
            return "DELETE FROM ProtocolStepFieldDataEntity WHERE field_case_id = ?";
        }
    }

    /**
     * Binds seven arguments in the column order of its INSERT, with no WHERE key. Each string
     * column becomes NULL when its field is null.
     */
    public static final class EventInsertAdapter extends androidx.room.EntityInsertionAdapter {
        @Override
        public final void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object o) {
            EventEntity entity = (EventEntity) o;
            String eventId = entity.eventId;
            if (eventId == null) {
                statement.bindNull(1);
            } else {
                statement.bindString(1, eventId);
            }
            String type = entity.type;
            if (type == null) {
                statement.bindNull(2);
            } else {
                statement.bindString(2, type);
            }
            String occurredAt = entity.occurredAt;
            if (occurredAt == null) {
                statement.bindNull(3);
            } else {
                statement.bindString(3, occurredAt);
            }
            String authorId = entity.authorId;
            if (authorId == null) {
                statement.bindNull(4);
            } else {
                statement.bindString(4, authorId);
            }
            String authorName = entity.authorName;
            if (authorName == null) {
                statement.bindNull(5);
            } else {
                statement.bindString(5, authorName);
            }
            String details = entity.details;
            if (details == null) {
                statement.bindNull(6);
            } else {
                statement.bindString(6, details);
            }
            String caseId = entity.caseId;
            if (caseId == null) {
                statement.bindNull(7);
            } else {
                statement.bindString(7, caseId);
            }
        }

        public EventInsertAdapter(RoomDatabase database) {
            super(database);
        }

        @Override
        public final String createQuery() {
            return "INSERT OR REPLACE INTO `EventEntity` (`event_id`,`type`,`occurred_at`,`author_id`,`author_name`,`details`,`case_id`) VALUES (?,?,?,?,?,?,?)";
        }
    }

    /**
     * Binds six arguments in INSERT column order; order is always bound and main becomes 1 or 0.
     */
    public static final class ProtocolDataInsertAdapter extends androidx.room.EntityInsertionAdapter {
        @Override
        public final void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object o) {
            ProtocolDataEntity entity = (ProtocolDataEntity) o;
            String protocolCaseId = entity.protocolCaseId;
            if (protocolCaseId == null) {
                statement.bindNull(1);
            } else {
                statement.bindString(1, protocolCaseId);
            }
            String protocolId = entity.protocolId;
            if (protocolId == null) {
                statement.bindNull(2);
            } else {
                statement.bindString(2, protocolId);
            }
            statement.bindLong(3, entity.order);
            String name = entity.name;
            if (name == null) {
                statement.bindNull(4);
            } else {
                statement.bindString(4, name);
            }
            statement.bindLong(5, (long) (entity.main ? 1 : 0));
            String caseId = entity.caseId;
            if (caseId == null) {
                statement.bindNull(6);
            } else {
                statement.bindString(6, caseId);
            }
        }

        public ProtocolDataInsertAdapter(RoomDatabase database) {
            super(database);
        }

        @Override
        public final String createQuery() {
            return "INSERT OR REPLACE INTO `ProtocolDataEntity` (`protocol_case_id`,`protocol_id`,`order`,`name`,`main`,`case_id`) VALUES (?,?,?,?,?,?)";
        }
    }

    /**
     * Binds five arguments in INSERT column order, ending with protocol_case_id, the parent link.
     */
    public static final class ProtocolStepDataInsertAdapter extends androidx.room.EntityInsertionAdapter {
        @Override
        public final void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object o) {
            ProtocolStepDataEntity entity = (ProtocolStepDataEntity) o;
            String protocolStepCaseId = entity.protocolStepCaseId;
            if (protocolStepCaseId == null) {
                statement.bindNull(1);
            } else {
                statement.bindString(1, protocolStepCaseId);
            }
            String protocolStepId = entity.protocolStepId;
            if (protocolStepId == null) {
                statement.bindNull(2);
            } else {
                statement.bindString(2, protocolStepId);
            }
            statement.bindLong(3, entity.order);
            String name = entity.name;
            if (name == null) {
                statement.bindNull(4);
            } else {
                statement.bindString(4, name);
            }
            String protocolCaseId = entity.protocolCaseId;
            if (protocolCaseId == null) {
                statement.bindNull(5);
            } else {
                statement.bindString(5, protocolCaseId);
            }
        }

        public ProtocolStepDataInsertAdapter(RoomDatabase database) {
            super(database);
        }

        @Override
        public final String createQuery() {
            return "INSERT OR REPLACE INTO `ProtocolStepDataEntity` (`protocol_step_case_id`,`protocol_step_id`,`order`,`name`,`protocol_case_id`) VALUES (?,?,?,?,?)";
        }
    }

    /**
     * Binds nine arguments in INSERT column order, ending with protocol_step_case_id, the parent
     * link.
     */
    public static final class ProtocolStepFieldEntryInsertAdapter extends androidx.room.EntityInsertionAdapter {
        @Override
        public final void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object o) {
            ProtocolStepFieldEntryEntity entity = (ProtocolStepFieldEntryEntity) o;
            String fieldCaseId = entity.fieldCaseId;
            if (fieldCaseId == null) {
                statement.bindNull(1);
            } else {
                statement.bindString(1, fieldCaseId);
            }
            String fieldId = entity.fieldId;
            if (fieldId == null) {
                statement.bindNull(2);
            } else {
                statement.bindString(2, fieldId);
            }
            statement.bindLong(3, entity.order);
            String name = entity.name;
            if (name == null) {
                statement.bindNull(4);
            } else {
                statement.bindString(4, name);
            }
            String authorId = entity.authorId;
            if (authorId == null) {
                statement.bindNull(5);
            } else {
                statement.bindString(5, authorId);
            }
            String authorName = entity.authorName;
            if (authorName == null) {
                statement.bindNull(6);
            } else {
                statement.bindString(6, authorName);
            }
            String updatedAt = entity.updatedAt;
            if (updatedAt == null) {
                statement.bindNull(7);
            } else {
                statement.bindString(7, updatedAt);
            }
            String type = entity.type;
            if (type == null) {
                statement.bindNull(8);
            } else {
                statement.bindString(8, type);
            }
            String protocolStepCaseId = entity.protocolStepCaseId;
            if (protocolStepCaseId == null) {
                statement.bindNull(9);
            } else {
                statement.bindString(9, protocolStepCaseId);
            }
        }

        public ProtocolStepFieldEntryInsertAdapter(RoomDatabase database) {
            super(database);
        }

        @Override
        public final String createQuery() {
            return "INSERT OR REPLACE INTO `ProtocolStepFieldEntryEntity` (`field_case_id`,`field_id`,`order`,`name`,`author_id`,`author_name`,`updated_at`,`type`,`protocol_step_case_id`) VALUES (?,?,?,?,?,?,?,?,?)";
        }
    }

    /**
     * Binds ten arguments in INSERT column order; sequential_id and open are primitives, so they
     * are never NULL.
     */
    public static final class CaseInsertAdapter extends androidx.room.EntityInsertionAdapter {
        @Override
        public final void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object o) {
            CaseEntity entity = (CaseEntity) o;
            String caseId = entity.caseId;
            if (caseId == null) {
                statement.bindNull(1);
            } else {
                statement.bindString(1, caseId);
            }
            // Written with bindLong and read back in the case reads with getLong.
            statement.bindLong(2, entity.sequentialId);
            String ownerGroupId = entity.ownerGroupId;
            if (ownerGroupId == null) {
                statement.bindNull(3);
            } else {
                statement.bindString(3, ownerGroupId);
            }
            String ownerGroupName = entity.ownerGroupName;
            if (ownerGroupName == null) {
                statement.bindNull(4);
            } else {
                statement.bindString(4, ownerGroupName);
            }
            String ownerTenantId = entity.ownerTenantId;
            if (ownerTenantId == null) {
                statement.bindNull(5);
            } else {
                statement.bindString(5, ownerTenantId);
            }
            String ownerTenantName = entity.ownerTenantName;
            if (ownerTenantName == null) {
                statement.bindNull(6);
            } else {
                statement.bindString(6, ownerTenantName);
            }
            String mainProtocolId = entity.mainProtocolId;
            if (mainProtocolId == null) {
                statement.bindNull(7);
            } else {
                statement.bindString(7, mainProtocolId);
            }
            // open is stored as 1 or 0; observeCases selects rows where it is 1.
            statement.bindLong(8, (long) (entity.open ? 1 : 0));
            String prevCursor = entity.prevCursor;
            if (prevCursor == null) {
                statement.bindNull(9);
            } else {
                statement.bindString(9, prevCursor);
            }
            String nextCursor = entity.nextCursor;
            if (nextCursor == null) {
                statement.bindNull(10);
            } else {
                statement.bindString(10, nextCursor);
            }
        }

        public CaseInsertAdapter(RoomDatabase database) {
            super(database);
        }

        @Override
        public final String createQuery() {
            return "INSERT OR REPLACE INTO `CaseEntity` (`case_id`,`sequential_id`,`owner_group_id`,`owner_group_name`,`owner_tenant_id`,`owner_tenant_name`,`main_protocol_id`,`open`,`prev_cursor`,`next_cursor`) VALUES (?,?,?,?,?,?,?,?,?,?)";
        }
    }

    /**
     * Binds four arguments: uid, order, value and field_case_id. uid and order are primitives and
     * always bound.
     */
    public static final class ProtocolStepFieldDataInsertAdapter extends androidx.room.EntityInsertionAdapter {
        @Override
        public final void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object o) {
            ProtocolStepFieldDataEntity entity = (ProtocolStepFieldDataEntity) o;
            // uid goes into nullif(?, 0): 0 becomes NULL so SQLite picks a new row id, while 42 is
            // written as 42 and replaces any row it conflicts with.
            statement.bindLong(1, entity.uid);
            statement.bindLong(2, entity.order);
            String value = entity.value;
            if (value == null) {
                statement.bindNull(3);
            } else {
                statement.bindString(3, value);
            }
            // field_case_id ties the value to its field entry; loadProtocolStepFieldDataMap and
            // the shared delete both match on it.
            String fieldCaseId = entity.fieldCaseId;
            if (fieldCaseId == null) {
                statement.bindNull(4);
            } else {
                statement.bindString(4, fieldCaseId);
            }
        }

        public ProtocolStepFieldDataInsertAdapter(RoomDatabase database) {
            super(database);
        }

        // a uid of 0 is turned into NULL so that SQLite assigns a new row id
        @Override
        public final String createQuery() {
            return "INSERT OR REPLACE INTO `ProtocolStepFieldDataEntity` (`uid`,`order`,`value`,`field_case_id`) VALUES (nullif(?, 0),?,?,?)";
        }
    }

    /**
     * Binds eleven arguments: ten SET values in column order, then case_id again as the WHERE key,
     * so saveCase cannot move a case to a new case_id.
     */
    public static final class CaseUpdateAdapter extends androidx.room.EntityDeletionOrUpdateAdapter {
        @Override
        public final void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object o) {
            CaseEntity entity = (CaseEntity) o;
            String caseId = entity.caseId;
            if (caseId == null) {
                statement.bindNull(1);
            } else {
                statement.bindString(1, caseId);
            }
            statement.bindLong(2, entity.sequentialId);
            String ownerGroupId = entity.ownerGroupId;
            if (ownerGroupId == null) {
                statement.bindNull(3);
            } else {
                statement.bindString(3, ownerGroupId);
            }
            String ownerGroupName = entity.ownerGroupName;
            if (ownerGroupName == null) {
                statement.bindNull(4);
            } else {
                statement.bindString(4, ownerGroupName);
            }
            String ownerTenantId = entity.ownerTenantId;
            if (ownerTenantId == null) {
                statement.bindNull(5);
            } else {
                statement.bindString(5, ownerTenantId);
            }
            String ownerTenantName = entity.ownerTenantName;
            if (ownerTenantName == null) {
                statement.bindNull(6);
            } else {
                statement.bindString(6, ownerTenantName);
            }
            String mainProtocolId = entity.mainProtocolId;
            if (mainProtocolId == null) {
                statement.bindNull(7);
            } else {
                statement.bindString(7, mainProtocolId);
            }
            statement.bindLong(8, (long) (entity.open ? 1 : 0));
            String prevCursor = entity.prevCursor;
            if (prevCursor == null) {
                statement.bindNull(9);
            } else {
                statement.bindString(9, prevCursor);
            }
            String nextCursor = entity.nextCursor;
            if (nextCursor == null) {
                statement.bindNull(10);
            } else {
                statement.bindString(10, nextCursor);
            }
            // Argument 11 fills the WHERE clause; it comes from the same caseId as argument 1.
            String whereCaseId = entity.caseId;
            if (whereCaseId == null) {
                statement.bindNull(11);
            } else {
                statement.bindString(11, whereCaseId);
            }
        }

        public CaseUpdateAdapter(RoomDatabase database) {
            super(database);
        }

        @Override
        public final String createQuery() {
            return "UPDATE OR REPLACE `CaseEntity` SET `case_id` = ?,`sequential_id` = ?,`owner_group_id` = ?,`owner_group_name` = ?,`owner_tenant_id` = ?,`owner_tenant_name` = ?,`main_protocol_id` = ?,`open` = ?,`prev_cursor` = ?,`next_cursor` = ? WHERE `case_id` = ?";
        }
    }

    /**
     * Binds 23 arguments: 22 SET values in column order, then case_id again as the WHERE key.
     */
    public static final class CaseInformationUpdateAdapter extends androidx.room.EntityDeletionOrUpdateAdapter {
        @Override
        public final void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object o) {
            CaseInformationEntity entity = (CaseInformationEntity) o;
            String caseId = entity.caseId;
            if (caseId == null) {
                statement.bindNull(1);
            } else {
                statement.bindString(1, caseId);
            }
            String name = entity.name;
            if (name == null) {
                statement.bindNull(2);
            } else {
                statement.bindString(2, name);
            }
            String identifier = entity.identifier;
            if (identifier == null) {
                statement.bindNull(3);
            } else {
                statement.bindString(3, identifier);
            }
            String pronounPreferredName = entity.pronounPreferredName;
            if (pronounPreferredName == null) {
                statement.bindNull(4);
            } else {
                statement.bindString(4, pronounPreferredName);
            }
            Integer age = entity.age;
            if (age == null) {
                statement.bindNull(5);
            } else {
                // age is nullable, so it becomes NULL rather than 0 when absent; otherwise its int
                // value is widened to long for binding.
                statement.bindLong(5, age.intValue());
            }
            String gender = entity.gender;
            if (gender == null) {
                statement.bindNull(6);
            } else {
                statement.bindString(6, gender);
            }
            String precedence = entity.precedence;
            if (precedence == null) {
                statement.bindNull(7);
            } else {
                statement.bindString(7, precedence);
            }
            String organization = entity.organization;
            if (organization == null) {
                statement.bindNull(8);
            } else {
                statement.bindString(8, organization);
            }
            String referralInstitution = entity.referralInstitution;
            if (referralInstitution == null) {
                statement.bindNull(9);
            } else {
                statement.bindString(9, referralInstitution);
            }
            String educationalLevel = entity.educationalLevel;
            if (educationalLevel == null) {
                statement.bindNull(10);
            } else {
                statement.bindString(10, educationalLevel);
            }
            String occupation = entity.occupation;
            if (occupation == null) {
                statement.bindNull(11);
            } else {
                statement.bindString(11, occupation);
            }
            // The ten enabled flags occupy arguments 12 to 21, each stored as 1 or 0, in the same
            // order as the SET list.
            statement.bindLong(12, (long) (entity.nameEnabled ? 1 : 0));
            statement.bindLong(13, (long) (entity.identifierEnabled ? 1 : 0));
            statement.bindLong(14, (long) (entity.pronounPreferredNameEnabled ? 1 : 0));
            statement.bindLong(15, (long) (entity.ageEnabled ? 1 : 0));
            statement.bindLong(16, (long) (entity.genderEnabled ? 1 : 0));
            statement.bindLong(17, (long) (entity.precedenceEnabled ? 1 : 0));
            statement.bindLong(18, (long) (entity.organizationEnabled ? 1 : 0));
            statement.bindLong(19, (long) (entity.referralInstitutionEnabled ? 1 : 0));
            statement.bindLong(20, (long) (entity.educationalLevelEnabled ? 1 : 0));
            statement.bindLong(21, (long) (entity.occupationEnabled ? 1 : 0));
            String updatedAt = entity.updatedAt;
            if (updatedAt == null) {
                statement.bindNull(22);
            } else {
                statement.bindString(22, updatedAt);
            }
            // Argument 23 fills the WHERE clause; it is taken from caseId again, so the update
            // targets the entity's own row.
            String whereCaseId = entity.caseId;
            if (whereCaseId == null) {
                statement.bindNull(23);
            } else {
                statement.bindString(23, whereCaseId);
            }
        }

        public CaseInformationUpdateAdapter(RoomDatabase database) {
            super(database);
        }

        @Override
        public final String createQuery() {
            return "UPDATE OR REPLACE `CaseInformationEntity` SET `case_id` = ?,`name` = ?,`identifier` = ?,`pronoun_preferred_name` = ?,`age` = ?,`gender` = ?,`precedence` = ?,`organization` = ?,`referral_institution` = ?,`educational_level` = ?,`occupation` = ?,`name_enabled` = ?,`identifier_enabled` = ?,`pronoun_preferred_name_enabled` = ?,`age_enabled` = ?,`gender_enabled` = ?,`precedence_enabled` = ?,`organization_enabled` = ?,`referral_institution_enabled` = ?,`educational_level_enabled` = ?,`occupation_enabled` = ?,`updated_at` = ? WHERE `case_id` = ?";
        }
    }

    /**
     * Binds 22 arguments in INSERT column order, with no WHERE key; the flags fill arguments 12 to
     * 21 as 1 or 0.
     */
    public static final class CaseInformationInsertAdapter extends androidx.room.EntityInsertionAdapter {
        @Override
        public final void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object o) {
            CaseInformationEntity entity = (CaseInformationEntity) o;
            String caseId = entity.caseId;
            if (caseId == null) {
                statement.bindNull(1);
            } else {
                statement.bindString(1, caseId);
            }
            String name = entity.name;
            if (name == null) {
                statement.bindNull(2);
            } else {
                statement.bindString(2, name);
            }
            String identifier = entity.identifier;
            if (identifier == null) {
                statement.bindNull(3);
            } else {
                statement.bindString(3, identifier);
            }
            String pronounPreferredName = entity.pronounPreferredName;
            if (pronounPreferredName == null) {
                statement.bindNull(4);
            } else {
                statement.bindString(4, pronounPreferredName);
            }
            // A null age binds NULL, which loadCaseInformationMap reads back as a null Integer.
            Integer age = entity.age;
            if (age == null) {
                statement.bindNull(5);
            } else {
                statement.bindLong(5, age.intValue());
            }
            String gender = entity.gender;
            if (gender == null) {
                statement.bindNull(6);
            } else {
                statement.bindString(6, gender);
            }
            String precedence = entity.precedence;
            if (precedence == null) {
                statement.bindNull(7);
            } else {
                statement.bindString(7, precedence);
            }
            String organization = entity.organization;
            if (organization == null) {
                statement.bindNull(8);
            } else {
                statement.bindString(8, organization);
            }
            String referralInstitution = entity.referralInstitution;
            if (referralInstitution == null) {
                statement.bindNull(9);
            } else {
                statement.bindString(9, referralInstitution);
            }
            String educationalLevel = entity.educationalLevel;
            if (educationalLevel == null) {
                statement.bindNull(10);
            } else {
                statement.bindString(10, educationalLevel);
            }
            String occupation = entity.occupation;
            if (occupation == null) {
                statement.bindNull(11);
            } else {
                statement.bindString(11, occupation);
            }
            statement.bindLong(12, (long) (entity.nameEnabled ? 1 : 0));
            statement.bindLong(13, (long) (entity.identifierEnabled ? 1 : 0));
            statement.bindLong(14, (long) (entity.pronounPreferredNameEnabled ? 1 : 0));
            statement.bindLong(15, (long) (entity.ageEnabled ? 1 : 0));
            statement.bindLong(16, (long) (entity.genderEnabled ? 1 : 0));
            statement.bindLong(17, (long) (entity.precedenceEnabled ? 1 : 0));
            statement.bindLong(18, (long) (entity.organizationEnabled ? 1 : 0));
            statement.bindLong(19, (long) (entity.referralInstitutionEnabled ? 1 : 0));
            statement.bindLong(20, (long) (entity.educationalLevelEnabled ? 1 : 0));
            statement.bindLong(21, (long) (entity.occupationEnabled ? 1 : 0));
            // updated_at is argument 22, the last placeholder in the VALUES list.
            String updatedAt = entity.updatedAt;
            if (updatedAt == null) {
                statement.bindNull(22);
            } else {
                statement.bindString(22, updatedAt);
            }
        }

        public CaseInformationInsertAdapter(RoomDatabase database) {
            super(database);
        }

        @Override
        public final String createQuery() {
            return "INSERT OR REPLACE INTO `CaseInformationEntity` (`case_id`,`name`,`identifier`,`pronoun_preferred_name`,`age`,`gender`,`precedence`,`organization`,`referral_institution`,`educational_level`,`occupation`,`name_enabled`,`identifier_enabled`,`pronoun_preferred_name_enabled`,`age_enabled`,`gender_enabled`,`precedence_enabled`,`organization_enabled`,`referral_institution_enabled`,`educational_level_enabled`,`occupation_enabled`,`updated_at`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        }
    }
}
