/*
 * Binds every TenantEntity field, in column order, into an INSERT OR REPLACE statement so one call
 * writes or overwrites a full row.
 */
package app.database.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import jp.co.prirevia.join.database.model.TenantEntity;

public final class TenantInsertionAdapter extends EntityInsertionAdapter {

  private void bind(SupportSQLiteStatement stmt, TenantEntity value) {
    // Bound into nullif(?, 0), so a uid of 0 reaches the table as NULL while any other uid is
    // stored as given.
    stmt.bindLong(1, value.uid);
    if (value.tenantId == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, value.tenantId);
    }
    if (value.name == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, value.name);
    }
    // The boolean is stored as 1 or 0; readers treat any non-zero value as true.
    final int dftFlag = value.isDefaultTenant ? 1 : 0;
    stmt.bindLong(4, dftFlag);
    if (value.dicomPermission == null) {
      stmt.bindNull(5);
    } else {
      stmt.bindString(5, value.dicomPermission);
    }
    if (value.dicomSendToPatientPermission == null) {
      stmt.bindNull(6);
    } else {
      stmt.bindString(6, value.dicomSendToPatientPermission);
    }
    if (value.eegPermission == null) {
      stmt.bindNull(7);
    } else {
      stmt.bindString(7, value.eegPermission);
    }
    if (value.mferPermission == null) {
      stmt.bindNull(8);
    } else {
      stmt.bindString(8, value.mferPermission);
    }
    if (value.humanBridgePermission == null) {
      stmt.bindNull(9);
    } else {
      stmt.bindString(9, value.humanBridgePermission);
    }
    if (value.streamPermission == null) {
      stmt.bindNull(10);
    } else {
      stmt.bindString(10, value.streamPermission);
    }
    if (value.approvalStatus == null) {
      stmt.bindNull(11);
    } else {
      stmt.bindString(11, value.approvalStatus);
    }
    // The three doubles are bound directly with no null case because the fields are primitives.
    stmt.bindDouble(12, value.latitude);
    stmt.bindDouble(13, value.longitude);
    stmt.bindDouble(14, value.accuracy);
    if (value.countryCode == null) {
      stmt.bindNull(15);
    } else {
      stmt.bindString(15, value.countryCode);
    }
    if (value.prevCursor == null) {
      stmt.bindNull(16);
    } else {
      stmt.bindString(16, value.prevCursor);
    }
    if (value.nextCursor == null) {
      stmt.bindNull(17);
    } else {
      stmt.bindString(17, value.nextCursor);
    }
  }

  @Override
  public final String createQuery() {
    // Parameter positions 1 to 17 must line up with this column list and with the bind calls
    // above; OR REPLACE deletes a row that conflicts on a unique or primary key before inserting
    // the new one.
    return "INSERT OR REPLACE INTO `TenantEntity` (`uid`,`tenant_id`,`name`,`is_default_tenant`,`dicom_permission`,`dicom_send_to_patient_permission`,`eeg_permission`,`mfer_permission`,`human_bridge_permission`,`stream_permission`,`approval_status`,`latitude`,`longitude`,`accuracy`,`country_code`,`prev_cursor`,`next_cursor`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final void bind(SupportSQLiteStatement stmt, Object value) {
    this.bind(stmt, (TenantEntity) value);
  }

  public TenantInsertionAdapter(RoomDatabase __db){
    super(__db);
  }
}
