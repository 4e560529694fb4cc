/*
 * Writes InvitationEntity rows with INSERT OR REPLACE, binding the eight columns in the order the
 * query lists them. bind runs once per entity. A null string is bound as SQL NULL so the positions
 * stay fixed, and a row that collides with a unique or primary key is replaced by the new one.
 */
package app.database.dao;

import androidx.room.RoomDatabase;

import jp.co.prirevia.join.database.model.InvitationEntity;
import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class InvitationInsertionAdapter extends EntityInsertionAdapter {
	public InvitationInsertionAdapter(RoomDatabase __db) {
		super(__db);
	}

	@Override
	public String createQuery() {
		// nullif(?, 0) stores NULL for a uid of 0, while any other uid, such as 12, is written
		// unchanged.
		return "INSERT OR REPLACE INTO `InvitationEntity` (`uid`,`invitation_id`,`type`,`inviter_name`,`avatar_url`,`created_at`,`prev_cursor`,`next_cursor`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
	}

	@Override
	public void bind(SupportSQLiteStatement statement, Object object) {
		InvitationEntity entity = (InvitationEntity) object;
		// uid is bound exactly as held in the entity; the nullif in the query does the check for
		// 0.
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
	}
}
