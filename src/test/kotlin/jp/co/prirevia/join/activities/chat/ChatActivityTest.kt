package jp.co.prirevia.join.activities.chat

import android.os.Looper
import android.widget.TextView
import androidx.room.Room
import androidx.test.ext.junit.runners.AndroidJUnit4
import jp.co.prirevia.join.application.componentWithAnnSignedIn
import jp.co.prirevia.join.application.startRestStandIn
import jp.co.prirevia.join.application.waitFor
import jp.co.prirevia.join.database.AppDatabase
import jp.co.prirevia.join.database.DatabaseHolder
import jp.co.prirevia.join.presentation.signInToRunningApp
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import result.getSuccessData

/**
 * The chat room, injected through the running app's AppComponentInjector and opened as the app
 * opens it (ChatActivity.LAUNCHER with the chat's JID).
 */
@RunWith(AndroidJUnit4::class)
class ChatActivityTest {

    @Test
    fun aChatOpenedFromTheAppShowsItsHeader() {
        val server = startRestStandIn(RuntimeEnvironment.getApplication())
        try {
            server.addUser("Ann Doctor", "ann@example.org", "secret-pass")
            val app = signInToRunningApp()
            val start = app.appInitializer!!
            start.cacheStore.databaseManager.initialiseUserAccount(start.cacheStore.initialise()!!)
            DatabaseHolder.database = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).build()
            // a group made on the back end, with its chat
            val group = runBlocking { componentWithAnnSignedIn(app).groupRepository.get().fetchFileById("Ward 5", "") }.getSuccessData()

            val activity = Robolectric.buildActivity(ChatActivity::class.java, ChatActivity.LAUNCHER.buildIntent(app, group.jid!!, null)).setup().get()
            assertTrue(waitFor {
                shadowOf(Looper.getMainLooper()).idle()
                texts(activity.window.decorView).contains("Ward 5")
            })
        } finally {
            server.stop()
            DatabaseHolder.database?.close()
            DatabaseHolder.clear()
        }
    }
}

/** The texts of the text views under [view]. */
fun texts(view: android.view.View): List<String> = when (view) {
    is TextView -> listOf(view.text.toString())
    is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}
