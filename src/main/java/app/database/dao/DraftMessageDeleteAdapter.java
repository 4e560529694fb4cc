package app.database.dao;

import androidx.room.RoomDatabase;

import app.room.livedata.DeletionOrUpdateAdapter;

import jp.co.prirevia.join.database.model.DraftMessageEntity;

import sqlite.SupportStatement;

/**
 * Deletes drafts by uid only. chat_id and content are not checked, and a uid with no row deletes
 * nothing.
 */
public final class DraftMessageDeleteAdapter extends DeletionOrUpdateAdapter {
  public DraftMessageDeleteAdapter(RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    return "DELETE FROM `DraftMessageEntity` WHERE `uid` = ?";
  }

  @Override
  public final void bind(final SupportStatement statement, final Object value) {
    statement.bindLong(1, ((DraftMessageEntity) value).uid);
  }
}
