/*
 * Opens the greenDAO database through JoinDaoMaster's encrypted writable path. It stores messages
 * from two chats and one read receipt, then queries both back by chat jid. Both identity scopes
 * are cleared before the queries, so the results are read from the database rather than from
 * cached entities.
 */
package jp.co.prirevia.join.database

import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.database.JoinDaoMaster
import app.database.JoinDaoSession
import app.database.ReadRecord
import java.util.Date
import jp.co.prirevia.joindatabase.model.Message
import jp.co.prirevia.joindatabase.model.MessageDao
import jp.co.prirevia.joindatabase.model.ReadDao
import org.greenrobot.greendao.database.Database
import org.greenrobot.greendao.identityscope.IdentityScopeType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

/** Messages and read receipts in the greenDAO database, opened the encrypted way (SQLCipher's path). */
@RunWith(AndroidJUnit4::class)
class GreenDaoSessionTest {
    @Test
    fun messagesAndReadReceiptsAreStoredPerChat() {
        val helper = object : JoinDaoMaster.OpenHelper(ApplicationProvider.getApplicationContext(), "join_database") {
            override fun onUpgrade(db: Database, oldVersion: Int, newVersion: Int) {}
        }
        // The session uses a per-session identity scope, and the cast exposes JoinDaoSession's
        // DAOs and configs.
        val session = JoinDaoMaster(helper.getEncryptedWritableDb("hashed-password")).newSession(IdentityScopeType.Session) as JoinDaoSession
        // The date is seq seconds after the epoch, so message 2 gets Date(2000), which is checked
        // below.
        fun message(seq: Long, chat: String, text: String) =
            Message(null, "s-$seq", seq, "p-$seq", "me@join", false, "u-2@join", chat, null, text, null, "text", Date(seq * 1000), null, null, "text", text)
        // The messages are inserted out of sequence in one transaction. Sorting ascending on
        // SequenceId restores first, second, and the chat-2 message is filtered out.
        session.messageDao.insertInTx(message(2, "chat-1@join", "second"), message(1, "chat-1@join", "first"), message(3, "chat-2@join", "other"))
        session.readDao.insert(ReadRecord(null, 2L, "u-2@join", "chat-1@join", null))
        session.messageConfig.clearIdentityScope()
        session.readConfig.clearIdentityScope()

        val messages = session.messageDao.queryBuilder().where(MessageDao.Properties.ChatJid.eq("chat-1@join"))
            .orderAsc(MessageDao.Properties.SequenceId).list()
        assertEquals(listOf("first", "second"), messages.map { it.body })
        assertEquals(Date(2000), messages[1].date)
        val reads = session.readDao.queryBuilder().where(ReadDao.Properties.ChatJid.eq("chat-1@join")).list()
        assertEquals(listOf(2L), reads.map { it.seqId })
        // Closing the helper closes the encrypted database opened above.
        helper.close()
    }
}
