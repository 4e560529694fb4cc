/*
 * Supplies the update SQL and binding that updateCallGraph uses for ParticipantEntity rows,
 * matching each row by uid. bind sets all eleven columns from the entity, then binds its uid once
 * more for the WHERE clause.
 */
package app.database.dao;

import androidx.room.RoomDatabase;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import jp.co.prirevia.join.database.model.ParticipantEntity;

public final class ParticipantUpdateAdapter extends EntityDeletionOrUpdateAdapter {
  public ParticipantUpdateAdapter(RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    // OR REPLACE removes another row that would clash on a unique key instead of aborting the
    // update. Only the row whose uid equals the last parameter is rewritten.
    return "UPDATE OR REPLACE `ParticipantEntity` SET `uid` = ?,`duration` = ?,`id` = ?,`jid` = ?,`joined_at` = ?,`left_at` = ?,`participant_status` = ?,`user_id` = ?,`user_name` = ?,`last_invited_at` = ?,`call_id` = ? WHERE `uid` = ?";
  }

  @Override
  public void bind(SupportSQLiteStatement statement, Object item) {
    final ParticipantEntity entity = (ParticipantEntity) item;
    statement.bindLong(1, entity.uid);
    if (entity.duration == null) {
      statement.bindNull(2);
    } else {
      // A non-null duration is widened to long; a null one becomes SQL NULL rather than 0.
      statement.bindLong(2, entity.duration);
    }
    if (entity.id == null) {
      statement.bindNull(3);
    } else {
      statement.bindString(3, entity.id);
    }
    if (entity.jid == null) {
      statement.bindNull(4);
    } else {
      statement.bindString(4, entity.jid);
    }
    if (entity.joinedAt == null) {
      statement.bindNull(5);
    } else {
      statement.bindString(5, entity.joinedAt);
    }
    if (entity.leftAt == null) {
      statement.bindNull(6);
    } else {
      statement.bindString(6, entity.leftAt);
    }
    if (entity.participantStatus == null) {
      statement.bindNull(7);
    } else {
      statement.bindString(7, entity.participantStatus);
    }
    if (entity.userId == null) {
      statement.bindNull(8);
    } else {
      statement.bindString(8, entity.userId);
    }
    if (entity.userName == null) {
      statement.bindNull(9);
    } else {
      statement.bindString(9, entity.userName);
    }
    if (entity.lastInvitedAt == null) {
      statement.bindNull(10);
    } else {
      statement.bindString(10, entity.lastInvitedAt);
    }
    if (entity.callId == null) {
      statement.bindNull(11);
    } else {
      statement.bindString(11, entity.callId);
    }
    // Parameter 12 is the WHERE uid, bound from the same field as parameter 1, so the row keeps
    // its key while its other columns change.
    statement.bindLong(12, entity.uid);
  }
}
