/*
 * Deletes TenantEntity rows by binding each entity's uid as the sole parameter of a DELETE
 * statement.
 */
package app.database.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import jp.co.prirevia.join.database.model.TenantEntity;

public final class TenantDeletionAdapter extends EntityDeletionOrUpdateAdapter {

  private void bind(SupportSQLiteStatement stmt, TenantEntity value) {
    // Only uid is bound, so the delete matches rows by uid alone.
    stmt.bindLong(1, value.uid);
  }

  @Override
  public final String createQuery() {
    return "DELETE FROM `TenantEntity` WHERE `uid` = ?";
  }

  @Override
  public final void bind(SupportSQLiteStatement stmt, Object value) {
    this.bind(stmt, (TenantEntity) value);
  }

  public TenantDeletionAdapter(RoomDatabase __db){
    super(__db);
  }
}
