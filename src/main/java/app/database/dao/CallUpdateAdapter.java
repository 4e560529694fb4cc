/*
 * Supplies the update SQL and binding that updateCallGraph uses for CallEntity rows, matching each
 * row by uid. bind sets all twelve columns from the entity, then binds the same uid again as the
 * WHERE argument.
 */
package app.database.dao;

import androidx.room.RoomDatabase;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import jp.co.prirevia.join.database.model.CallEntity;

public final class CallUpdateAdapter extends EntityDeletionOrUpdateAdapter {
  public CallUpdateAdapter(RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    // OR REPLACE resolves a unique-key clash by removing the other row instead of aborting. uid
    // appears both in SET and in WHERE, so each entity rewrites the row that holds its own key.
    return "UPDATE OR REPLACE `CallEntity` SET `uid` = ?,`call_status` = ?,`caller_id` = ?,`created_at` = ?,`ended_at` = ?,`group_jid` = ?,`group_name` = ?,`id` = ?,`media_type` = ?,`self_participant_id` = ?,`token_auth` = ?,`next_cursor` = ? WHERE `uid` = ?";
  }

  @Override
  public void bind(SupportSQLiteStatement statement, Object item) {
    final CallEntity entity = (CallEntity) item;
    // Parameters 1 to 12 follow the SET order in createQuery, and null strings become SQL NULL.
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
    // Parameter 13 fills the WHERE clause with the same uid as parameter 1, so the matched row
    // keeps its key.
    statement.bindLong(13, entity.uid);
  }
}
