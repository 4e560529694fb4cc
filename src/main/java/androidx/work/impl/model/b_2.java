/*
 * Runs the stored query through the stored `dao` and turns each cursor row into a `WorkSpec.b_2`
 * holding the id, state, output, run attempt count and two per-id lists. The cursor is walked
 * twice. The first pass gathers distinct non-null ids into two maps that start with empty lists.
 * The maps are then passed to `b.b` and `b.a`. The second pass reads back whatever list each map
 * holds for the row's id. All of this sits between a call on `b.a_5` before the outer try and one
 * in its finally block, so the closing call runs even when reading throws.
 */
package androidx.work.impl.model;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import app.room.livedata.w_2;

import u6.m_2;

public final class b_2 implements Callable {
    public final c_2 b;
    public final w_2 a;

    @Override
    public final Object call() throws Exception {
        b.a_5.c();
        try {
            // Column positions come from `w5.a_2.b` by name, so the query's column order does not
            // matter.
            Cursor cursor = w5.b_2.d(b.a_5, a, true);
            try {
                int idIndex = w5.a_2.b(cursor, "id");
                int stateIndex = w5.a_2.b(cursor, "state");
                int outputIndex = w5.a_2.b(cursor, "output");
                int runAttemptCountIndex = w5.a_2.b(cursor, "run_attempt_count");
                p0.a_2<String, ArrayList<String>> stringMap = new p0.a_2<>();
                p0.a_2<String, ArrayList<androidx.work.b_2>> dataMap = new p0.a_2<>();
                // First pass: collect the ids so the related lists can be loaded in bulk.
                while (cursor.moveToNext()) {
                    if (!cursor.isNull(idIndex)) {
                        String id = cursor.getString(idIndex);
                        // The `getOrDefault` check keeps one list per distinct id, so rows with
                        // ids x, x, y produce two keys, not three.
                        if (stringMap.getOrDefault(id, null) == null) {
                            stringMap.put(id, new ArrayList<>());
                        }
                    }
                    if (!cursor.isNull(idIndex)) {
                        String id = cursor.getString(idIndex);
                        if (dataMap.getOrDefault(id, null) == null) {
                            dataMap.put(id, new ArrayList<>());
                        }
                    }
                }
                // Rewinds to before the first row; without this the second `moveToNext` loop would
                // see no rows and return an empty list.
                cursor.moveToPosition(-1);
                b.b(stringMap);
                b.a(dataMap);
                // Sized to the row count, since the loop adds exactly one element per row.
                ArrayList list = new ArrayList(cursor.getCount());
                while (cursor.moveToNext()) {
                    ArrayList<String> strings = null;
                    if (!cursor.isNull(idIndex)) {
                        strings = stringMap.getOrDefault(cursor.getString(idIndex), null);
                    }
                    // A null id or a missing map entry yields a fresh empty list, so `info.e` and
                    // `info.f` are never null.
                    if (strings == null) {
                        strings = new ArrayList<>();
                    }
                    ArrayList<androidx.work.b_2> dataList = null;
                    if (!cursor.isNull(idIndex)) {
                        dataList = dataMap.getOrDefault(cursor.getString(idIndex), null);
                    }
                    if (dataList == null) {
                        dataList = new ArrayList<>();
                    }
                    WorkSpec.b_2 info = new WorkSpec.b_2();
                    info.a = cursor.getString(idIndex);
                    info.b = m_2.e(cursor.getInt(stateIndex));
                    info.c = androidx.work.b_2.a(cursor.getBlob(outputIndex));
                    info.d = cursor.getInt(runAttemptCountIndex);
                    info.e = strings;
                    info.f = dataList;
                    list.add(info);
                }
                // Reached only after every row is converted; if anything above throws, this is
                // skipped but the call in the outer finally still runs.
                b.a_5.s();
                return list;
            } finally {
                cursor.close();
            }
        } finally {
            b.a_5.o();
        }
    }

    public b_2(c_2 dao, w_2 query) {
        this.b = dao;
        this.a = query;
    }

    @Override
    public final void finalize() {
        this.a.f();
    }
}
