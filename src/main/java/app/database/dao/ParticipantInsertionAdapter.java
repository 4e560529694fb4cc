/*
 * Supplies the insert SQL and binding that saveCallGraph uses for ParticipantEntity rows. The
 * bound call_id is the key that fillParticipants later uses to group participants under their
 * call.
 */
package app.database.dao;

import androidx.room.RoomDatabase;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import jp.co.prirevia.join.database.model.ParticipantEntity;

public final class ParticipantInsertionAdapter extends EntityInsertionAdapter {
  public ParticipantInsertionAdapter(RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    // INSERT OR REPLACE replaces a clashing row instead of failing. nullif writes NULL for a uid
    // of 0 and keeps any other uid as given.
    return "INSERT OR REPLACE INTO `ParticipantEntity` (`uid`,`duration`,`id`,`jid`,`joined_at`,`left_at`,`participant_status`,`user_id`,`user_name`,`last_invited_at`,`call_id`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public void bind(SupportSQLiteStatement statement, Object item) {
    final ParticipantEntity entity = (ParticipantEntity) item;
    // uid is always bound because it is a primitive; parameter order follows the column list in
    // createQuery.
    statement.bindLong(1, entity.uid);
    if (entity.duration == null) {
      statement.bindNull(2);
    } else {
      // duration is a nullable Integer. A value is widened to long for bindLong, and null binds
      // SQL NULL.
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
    // call_id ties the participant to a call. A null here never matches the IN list in
    // fillParticipants, so that participant appears under no call.
    if (entity.callId == null) {
      statement.bindNull(11);
    } else {
      statement.bindString(11, entity.callId);
    }
  }
}
