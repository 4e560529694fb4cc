/*
 * Writes junction rows linking an invitation_id to a group_id with INSERT OR REPLACE. Null ids are
 * bound as SQL NULL, and a colliding row is replaced by the new one.
 */
package app.database.dao;

import androidx.room.RoomDatabase;

import jp.co.prirevia.join.database.model.InvitationsGroupsEntity;
import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class InvitationsGroupsInsertionAdapter
	extends EntityInsertionAdapter {
	public InvitationsGroupsInsertionAdapter(RoomDatabase __db) {
		super(__db);
	}

	@Override
	public String createQuery() {
		// nullif(?, 0) writes a uid of 0 as NULL; any other uid, such as 3, is kept.
		return "INSERT OR REPLACE INTO `InvitationsGroupsEntity` (`uid`,`invitation_id`,`group_id`) VALUES (nullif(?, 0),?,?)";
	}

	@Override
	public void bind(SupportSQLiteStatement statement, Object object) {
		InvitationsGroupsEntity entity = (InvitationsGroupsEntity) object;
		statement.bindLong(1, entity.uid);
		if (entity.invitationId == null) {
			statement.bindNull(2);
		} else {
			statement.bindString(2, entity.invitationId);
		}
		if (entity.groupId == null) {
			statement.bindNull(3);
		} else {
			statement.bindString(3, entity.groupId);
		}
	}
}
