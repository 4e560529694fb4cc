/*
 * Robolectric tests, on SDK 35, that call InfoViewHolder.formatter.formatMessage directly and
 * compare the string it returns. Each call takes the message, a context, the acting user's name
 * and a bundle of extras. A kick message is chosen by its content type and gets the removed names
 * as a list. A promotion is chosen by the message's template and gets the new admin's name.
 */
package jp.co.prirevia.join.activities.chat.viewholders

import androidx.core.os.bundleOf
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import jp.co.prirevia.joindatabase.model.Message
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** The texts that a group's info messages show in the chat (and in replies to them). */
@RunWith(AndroidJUnit4::class)
@Config(sdk = [35])
class InfoViewHolderTest {
    private val context = ApplicationProvider.getApplicationContext<android.content.Context>()

    /**
     * Formats a group-kick message from the remover and the removed names, which the formatter
     * joins with a comma and a space.
     */
    private fun kick(by: String, users: List<String>) = InfoViewHolder.formatter.formatMessage(
        Message().apply { contentType = "application/group_kick" }, context, by,
        bundleOf("info_view_holder_users_kicked" to ArrayList(users)),
    )

    @Test
    fun aKickNamesTheRemovedMembersAndOneLeavingShowsAsLeaving() {
        assertEquals("Ann removed Bob, Carl from the group", kick("Ann", listOf("Bob", "Carl")))
        // When the remover is the only one removed, the text reads as leaving rather than as a
        // removal.
        assertEquals("Bob left the group", kick("Bob", listOf("Bob")))
    }

    @Test
    fun aPromotionShowsTheNewAdminsNameAsWritten() {
        val text = InfoViewHolder.formatter.formatMessage(
            Message().apply { template = "G11" }, context, "Ann", bundleOf("info_view_holder_admin" to "Ward 5% team"),
        )
        // The name contains a percent sign and comes out verbatim, so the formatter does not treat
        // the name as a format pattern.
        assertEquals("Ward 5% team is now an admin", text)
    }
}
