package jp.co.prirevia.join.presentation.chat

import jp.co.prirevia.join.presentation.tap
import android.view.View
import androidx.room.Room
import androidx.test.ext.junit.runners.AndroidJUnit4
import jp.co.prirevia.join.R
import jp.co.prirevia.join.database.AppDatabase
import jp.co.prirevia.join.database.DatabaseHolder
import jp.co.prirevia.join.presentation.withAnnSignedIn
import jp.co.prirevia.join.presentation.layOutWindow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/**
 * The multi-target message screen, opened as IntegrationManager opens it for another app's text:
 * the text comes in through the injector's module, and a blank text is not sent.
 */
@RunWith(AndroidJUnit4::class)
class MultiTargetMessageActivityTest {

    @Test
    fun theScreenShowsTheTextToSendAndRefusesABlankOne() = withAnnSignedIn { _, app ->
        // the account's chats, as DatabaseManager opens them at sign-in
        DatabaseHolder.database = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).build()
        val activity = Robolectric.buildActivity(MultiTargetMessageActivity::class.java,
            MultiTargetMessageActivity.buildIntent(app, "rounds at nine", arrayListOf("ward5@conference.join.local"))).setup().get()
        val binding = activity.binding
        assertEquals("rounds at nine", binding.messageInput.text.toString())
        assertNull(binding.inputLayout.error)

        binding.messageInput.setText("  ")
        // the toolbar's send action, tapped as it shows
        activity.layOutWindow()
        activity.findViewById<View>(R.id.action_send).tap()
        binding.executePendingBindings()
        assertEquals(activity.getString(R.string.message_cannot_be_empty), binding.inputLayout.error.toString())
    }
}
