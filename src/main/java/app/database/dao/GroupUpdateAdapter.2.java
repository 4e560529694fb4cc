package app.database.dao;

import androidx.room.RoomDatabase;

import jp.co.prirevia.join.database.model.GroupEntity;
import room.EntityDeletionOrUpdateAdapter;
import sqlite.SupportSQLiteStatement;

/**
 * Rewrites every column of the GroupEntity row whose uid matches. UPDATE OR REPLACE deletes any
 * other row that would clash on a unique constraint.
 */
public final class GroupUpdateAdapter extends EntityDeletionOrUpdateAdapter {
  public GroupUpdateAdapter(RoomDatabase __db) {
    super(__db);
  }

  @Override
  public String createQuery() {
    return "UPDATE OR REPLACE `GroupEntity` SET `uid` = ?,`group_id` = ?,`name` = ?,`description` = ?,`avatar_url` = ?,`jid` = ?,`tenant_id` = ?,`tenant_name` = ?,`chat_id` = ?,`member_count` = ?,`liveview_enabled` = ?,`prev_cursor` = ?,`next_cursor` = ? WHERE `uid` = ?";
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
    // Stored as 1 or 0 because SQLite has no boolean type.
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
    // The fourteenth parameter is the WHERE key. It reuses uid, so setting uid leaves the key
    // unchanged.
    statement.bindLong(14, entity.uid);
  }
}
