/*
 * Rewrites existing junction rows matched by uid. bind supplies uid, invitation_id and group_id as
 * the SET values, and OR REPLACE resolves any unique-key conflict by deleting the other
 * conflicting row.
 */
package app.database.dao;

import androidx.room.RoomDatabase;

import jp.co.prirevia.join.database.model.InvitationsGroupsEntity;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class InvitationsGroupsUpdateAdapter
	extends EntityDeletionOrUpdateAdapter {
	public InvitationsGroupsUpdateAdapter(RoomDatabase __db) {
		super(__db);
	}

	@Override
	public String createQuery() {
		return "UPDATE OR REPLACE `InvitationsGroupsEntity` SET `uid` = ?,`invitation_id` = ?,`group_id` = ? WHERE `uid` = ?";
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
		// Parameter 4 is the WHERE key and repeats uid, so each entity updates only the row it
		// already owns.
		statement.bindLong(4, entity.uid);
	}
}
