/*
 * Writes a list of messages through the shared DAO session, matching each one to a stored row by
 * its sequence id.
 */
package transaction;

import java.util.List;

import app.persistence.DatabaseManager;
import jp.co.prirevia.joindatabase.model.Message;
import jp.co.prirevia.joindatabase.model.MessageDao;

/** Stores a batch of messages in one transaction; one with a stored sequence id replaces that row. */
public final class MessagesTransaction implements Runnable {
    public final List<Message> messages;

    public MessagesTransaction(List<Message> messages) {
        this.messages = messages;
    }

    @Override
    public void run() {
        MessageDao dao = DatabaseManager.daoSession.messageDao;
        for (Message message : messages) {
            // A message without a sequence id is never matched and is always inserted as a new
            // row.
            Message stored = message.getSequenceId() == null ? null
                    : dao.queryBuilder().where(MessageDao.Properties.SequenceId.eq(message.getSequenceId())).unique();
            if (stored != null) {
                // Copying the stored key makes update overwrite that row instead of adding a
                // duplicate; for example, a stored row with id 7 and sequence 42 gives the
                // incoming sequence-42 message id 7.
                message.setId(stored.getId());
                dao.update(message);
            } else {
                dao.insert(message);
            }
        }
    }
}
