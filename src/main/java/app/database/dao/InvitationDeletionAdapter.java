/*
 * Deletes InvitationEntity rows by uid. For each entity passed to handleMultiple, bind puts its
 * uid into the only placeholder, and the DELETE runs once per entity.
 */
package app.database.dao;

import androidx.room.RoomDatabase;

import jp.co.prirevia.join.database.model.InvitationEntity;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class InvitationDeletionAdapter
	extends EntityDeletionOrUpdateAdapter {
	public InvitationDeletionAdapter(RoomDatabase __db) {
		super(__db);
	}

	@Override
	public String createQuery() {
		return "DELETE FROM `InvitationEntity` WHERE `uid` = ?";
	}

	@Override
	public void bind(SupportSQLiteStatement statement, Object object) {
		statement.bindLong(1, ((InvitationEntity) object).uid);
	}
}
