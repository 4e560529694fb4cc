package jp.co.prirevia.join.presentation.call.invite

import jp.co.prirevia.join.presentation.tap
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.test.ext.junit.runners.AndroidJUnit4
import androidx.room.Room
import app.contact.Contact
import jp.co.prirevia.join.database.AppDatabase
import jp.co.prirevia.join.database.DatabaseHolder
import jp.co.prirevia.join.database.data.contact.ContactLocalDataSourceImpl
import jp.co.prirevia.join.domain.model.call.RtcMediaType
import jp.co.prirevia.join.presentation.call.ongoing.CallActivity
import jp.co.prirevia.join.presentation.clickableNode
import jp.co.prirevia.join.presentation.layOutWindow
import jp.co.prirevia.join.presentation.waitForFrames
import jp.co.prirevia.join.presentation.withAnnSignedIn
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import user.User

/** The call invite screen, opened as the call buttons open it: the contact chosen is called. */
@RunWith(AndroidJUnit4::class)
class CallInviteActivityTest {

    @Test
    fun theChosenContactIsCalled() = withAnnSignedIn { _, app ->
        // the account's database, with Bob among the contacts kept on the device
        DatabaseHolder.database = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).build()
        runBlocking {
            ContactLocalDataSourceImpl().insertOrUpdate(listOf(Contact("c-bob", User("bob", "Bob Nurse", isContact = true), emptyList())), false)
        }
        // the screen that offers the call (the people and chat screens' call buttons) opens it
        val caller = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        CallInviteActivity.start(caller, RtcMediaType.AUDIO.name, null)
        val invite = generateSequence { shadowOf(caller).nextStartedActivity }.first { it.component?.className == CallInviteActivity::class.java.name }
        val activity = Robolectric.buildActivity(CallInviteActivity::class.java, invite).setup().get()

        assertTrue(waitForFrames { activity.layOutWindow(); activity.clickableNode("Bob Nurse") != null })
        activity.clickableNode("Bob Nurse")!!.tap()
        // the call button is enabled once someone is chosen
        val callButton = app.getString(jp.co.prirevia.join.R.string.call).uppercase()
        assertTrue(waitForFrames { activity.clickableNode(callButton)?.config?.contains(SemanticsProperties.Disabled) == false })
        activity.clickableNode(callButton)!!.tap()

        // the call screen opens for Bob (other screens the app opens meanwhile, such as the passcode lock, are passed over)
        val started = mutableListOf<android.content.Intent>()
        assertTrue(waitForFrames {
            generateSequence { shadowOf(activity).nextStartedActivity }.forEach { started += it }
            started.any { it.component?.className == CallActivity::class.java.name }
        })
        val call = started.first { it.component?.className == CallActivity::class.java.name }
        assertEquals(listOf("bob"), call.getStringArrayListExtra(CallActivity.EXTRA_USER_ID))
    }
}
