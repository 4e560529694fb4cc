/*
 * Supplies the insert SQL and parameter binding that saveCallGraph uses to write CallEntity rows.
 * createQuery gives a statement with twelve placeholders, and bind fills them from one entity in
 * the same column order, binding null strings as SQL NULL.
 */
package app.database.dao;

import androidx.room.RoomDatabase;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import jp.co.prirevia.join.database.model.CallEntity;

public final class CallInsertionAdapter extends EntityInsertionAdapter {
  public CallInsertionAdapter(RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    // INSERT OR REPLACE replaces a row that clashes on a unique key instead of failing. nullif
    // turns a bound uid of 0 into NULL and passes any other uid through unchanged.
    return "INSERT OR REPLACE INTO `CallEntity` (`uid`,`call_status`,`caller_id`,`created_at`,`ended_at`,`group_jid`,`group_name`,`id`,`media_type`,`self_participant_id`,`token_auth`,`next_cursor`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public void bind(SupportSQLiteStatement statement, Object item) {
    // Parameter n matches the nth column listed in createQuery; reordering one without the other
    // would write values into the wrong columns.
    final CallEntity entity = (CallEntity) item;
    // uid is a primitive long, so it is always bound; the 0 case is handled by nullif in the SQL.
    statement.bindLong(1, entity.uid);
    if (entity.callStatus == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, entity.callStatus);
    }
    if (entity.callerId == null) {
      statement.bindNull(3);
    } else {
      statement.bindString(3, entity.callerId);
    }
    if (entity.createdAt == null) {
      statement.bindNull(4);
    } else {
      statement.bindString(4, entity.createdAt);
    }
    if (entity.endedAt == null) {
      statement.bindNull(5);
    } else {
      statement.bindString(5, entity.endedAt);
    }
    if (entity.groupJid == null) {
      statement.bindNull(6);
    } else {
      statement.bindString(6, entity.groupJid);
    }
    if (entity.groupName == null) {
      statement.bindNull(7);
    } else {
      statement.bindString(7, entity.groupName);
    }
    if (entity.id == null) {
      statement.bindNull(8);
    } else {
      statement.bindString(8, entity.id);
    }
    if (entity.mediaType == null) {
      statement.bindNull(9);
    } else {
      statement.bindString(9, entity.mediaType);
    }
    if (entity.selfParticipantId == null) {
      statement.bindNull(10);
    } else {
      statement.bindString(10, entity.selfParticipantId);
    }
    if (entity.tokenAuth == null) {
      statement.bindNull(11);
    } else {
      statement.bindString(11, entity.tokenAuth);
    }
    if (entity.nextCursor == null) {
      statement.bindNull(12);
    } else {
      statement.bindString(12, entity.nextCursor);
    }
  }
}
