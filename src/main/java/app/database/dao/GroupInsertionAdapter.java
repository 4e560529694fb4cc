/*
 * Writes GroupEntity rows with INSERT OR REPLACE. For each entity, Room calls bind, which fills
 * the thirteen placeholders in the order the query lists the columns, and then executes the
 * statement. A row that collides with a unique or primary key is deleted and replaced by the new
 * one. A null string is bound as SQL NULL rather than skipped, so every placeholder position stays
 * fixed.
 */
package app.database.dao;

import androidx.room.RoomDatabase;

import jp.co.prirevia.join.database.model.GroupEntity;
import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class GroupInsertionAdapter extends EntityInsertionAdapter {
  public GroupInsertionAdapter(RoomDatabase __db) {
    super(__db);
  }

  @Override
  public String createQuery() {
    // nullif(?, 0) turns a uid of 0 into NULL, so an entity with uid 0 is written with a NULL uid,
    // while an entity with uid 7 is written as 7.
    return "INSERT OR REPLACE INTO `GroupEntity` (`uid`,`group_id`,`name`,`description`,`avatar_url`,`jid`,`tenant_id`,`tenant_name`,`chat_id`,`member_count`,`liveview_enabled`,`prev_cursor`,`next_cursor`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public void bind(SupportSQLiteStatement statement, Object object) {
    GroupEntity entity = (GroupEntity) object;
    statement.bindLong(1, entity.uid);
    if (entity.groupId == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, entity.groupId);
    }
    if (entity.name == null) {
      statement.bindNull(3);
    } else {
      statement.bindString(3, entity.name);
    }
    if (entity.description == null) {
      statement.bindNull(4);
    } else {
      statement.bindString(4, entity.description);
    }
    if (entity.avatarUrl == null) {
      statement.bindNull(5);
    } else {
      statement.bindString(5, entity.avatarUrl);
    }
    if (entity.jid == null) {
      statement.bindNull(6);
    } else {
      statement.bindString(6, entity.jid);
    }
    if (entity.tenantId == null) {
      statement.bindNull(7);
    } else {
      statement.bindString(7, entity.tenantId);
    }
    if (entity.tenantName == null) {
      statement.bindNull(8);
    } else {
      statement.bindString(8, entity.tenantName);
    }
    if (entity.chatId == null) {
      statement.bindNull(9);
    } else {
      statement.bindString(9, entity.chatId);
    }
    statement.bindLong(10, entity.memberCount);
    final int _tmp;
    // Booleans are stored as integers: true binds 1 and false binds 0. The DAO reader turns them
    // back with a nonzero test.
    _tmp = entity.liveViewEnabled ? 1 : 0;
    statement.bindLong(11, _tmp);
    if (entity.prevCursor == null) {
      statement.bindNull(12);
    } else {
      statement.bindString(12, entity.prevCursor);
    }
    if (entity.nextCursor == null) {
      statement.bindNull(13);
    } else {
      statement.bindString(13, entity.nextCursor);
    }
  }
}
