package jp.co.prirevia.join.activities.chat

import android.os.Looper
import app.group.Group
import androidx.room.Room
import jp.co.prirevia.join.application.componentWithAnnSignedIn
import jp.co.prirevia.join.application.startRestStandIn
import jp.co.prirevia.join.application.waitFor
import jp.co.prirevia.join.database.AppDatabase
import jp.co.prirevia.join.database.DatabaseHolder
import jp.co.prirevia.join.presentation.signInToRunningApp
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import result.getSuccessData
import standin.rest.JoinRestServer

/**
 * Opens the room of Ann's group chat "Ward 5", made on the back end, as the app opens a chat; runs [test] in it.
 * [before] runs first, on the back end (more users, studies, cases) with the group, and may store the chat's messages.
 */
internal fun inTheRoom(before: JoinRestServer.(group: Group) -> Unit = {}, test: (ChatActivity) -> Unit) {
    val server = startRestStandIn(RuntimeEnvironment.getApplication())
    try {
        server.addUser("Ann Doctor", "ann@example.org", "secret-pass")
        val app = signInToRunningApp()
        val start = app.appInitializer!!
        start.cacheStore.databaseManager.initialiseUserAccount(start.cacheStore.initialise()!!)
        DatabaseHolder.database = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).build()
        val group = runBlocking { componentWithAnnSignedIn(app).groupRepository.get().fetchFileById("Ward 5", "") }.getSuccessData()

        server.before(group)

        val activity = Robolectric.buildActivity(ChatActivity::class.java, ChatActivity.LAUNCHER.buildIntent(app, group.jid!!, null)).setup().get()
        assertTrue(waitFor { shadowOf(Looper.getMainLooper()).idle(); activity.hasChat })
        test(activity)
    } finally {
        server.stop()
        DatabaseHolder.database?.close()
        DatabaseHolder.clear()
    }
}
