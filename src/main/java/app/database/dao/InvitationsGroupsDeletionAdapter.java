/*
 * Deletes InvitationsGroupsEntity junction rows by uid. bind puts each entity's uid into the
 * single placeholder, and the DELETE runs once per entity handed to handleMultiple.
 */
package app.database.dao;

import androidx.room.RoomDatabase;

import jp.co.prirevia.join.database.model.InvitationsGroupsEntity;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class InvitationsGroupsDeletionAdapter
	extends EntityDeletionOrUpdateAdapter {
	public InvitationsGroupsDeletionAdapter(RoomDatabase __db) {
		super(__db);
	}

	@Override
	public String createQuery() {
		return "DELETE FROM `InvitationsGroupsEntity` WHERE `uid` = ?";
	}

	@Override
	public void bind(SupportSQLiteStatement statement, Object object) {
		statement.bindLong(1, ((InvitationsGroupsEntity) object).uid);
	}
}
