/*
 * Rewrites existing InvitationEntity rows in place. bind fills all eight columns as the SET
 * values, then binds uid again as the WHERE key. Each entity updates only the rows whose uid
 * equals its own. OR REPLACE resolves a unique-key conflict raised by the new values by deleting
 * the other conflicting row.
 */
package app.database.dao;

import androidx.room.RoomDatabase;

import jp.co.prirevia.join.database.model.InvitationEntity;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class InvitationUpdateAdapter
	extends EntityDeletionOrUpdateAdapter {
	public InvitationUpdateAdapter(RoomDatabase __db) {
		super(__db);
	}

	@Override
	public String createQuery() {
		return "UPDATE OR REPLACE `InvitationEntity` SET `uid` = ?,`invitation_id` = ?,`type` = ?,`inviter_name` = ?,`avatar_url` = ?,`created_at` = ?,`prev_cursor` = ?,`next_cursor` = ? WHERE `uid` = ?";
	}

	@Override
	public void bind(SupportSQLiteStatement statement, Object object) {
		InvitationEntity entity = (InvitationEntity) object;
		statement.bindLong(1, entity.uid);
		if (entity.invitationId == null) {
			statement.bindNull(2);
		} else {
			statement.bindString(2, entity.invitationId);
		}
		if (entity.type == null) {
			statement.bindNull(3);
		} else {
			statement.bindString(3, entity.type);
		}
		if (entity.inviterName == null) {
			statement.bindNull(4);
		} else {
			statement.bindString(4, entity.inviterName);
		}
		if (entity.avatarUrl == null) {
			statement.bindNull(5);
		} else {
			statement.bindString(5, entity.avatarUrl);
		}
		if (entity.createdAt == null) {
			statement.bindNull(6);
		} else {
			statement.bindString(6, entity.createdAt);
		}
		if (entity.prevCursor == null) {
			statement.bindNull(7);
		} else {
			statement.bindString(7, entity.prevCursor);
		}
		if (entity.nextCursor == null) {
			statement.bindNull(8);
		} else {
			statement.bindString(8, entity.nextCursor);
		}
		// Parameter 9 is the WHERE key. It repeats uid, so the row is matched and rewritten under
		// the same uid. An entity whose uid has no row changes nothing.
		statement.bindLong(9, entity.uid);
	}
}
