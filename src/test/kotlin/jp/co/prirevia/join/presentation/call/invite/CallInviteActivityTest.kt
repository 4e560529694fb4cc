package jp.co.prirevia.join.presentation.call.invite

import jp.co.prirevia.join.presentation.tap
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.test.ext.junit.runners.AndroidJUnit4
import androidx.room.Room
import jp.co.prirevia.join.database.AppDatabase
import jp.co.prirevia.join.database.DatabaseHolder
import jp.co.prirevia.join.domain.model.call.RtcMediaType
import jp.co.prirevia.join.presentation.call.history.callsTabCallButton
import jp.co.prirevia.join.presentation.call.ongoing.CallActivity
import jp.co.prirevia.join.presentation.home.HomeActivity
import jp.co.prirevia.join.presentation.home.HomePage
import jp.co.prirevia.join.presentation.clickableNode
import jp.co.prirevia.join.presentation.layOutWindow
import jp.co.prirevia.join.presentation.waitForFrames
import jp.co.prirevia.join.presentation.withAnnSignedIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The call invite screen, opened as the calls tab's audio call button opens it: the contact chosen is called. */
@RunWith(AndroidJUnit4::class)
class CallInviteActivityTest {

    @Test
    fun theChosenContactIsCalled() = withAnnSignedIn { server, app ->
        // Bob among Ann's contacts on the back end (Home brings them to the device), and the phone's database
        val bob = server.addUser("Bob Nurse", "bob@example.org", "secret-pass")
        server.userByEmail("ann@example.org")!!.contacts += bob.id
        DatabaseHolder.database = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).build()
        // Home's CALLS tab: its call menu, then its audio call button, opens it
        val home = Robolectric.buildActivity(HomeActivity::class.java, HomeActivity.createIntent(app, HomePage.CALLS)).setup().get()
        val invite = callsTabCallButton(home, app.getString(jp.co.prirevia.join.R.string.join_audio_call))
        assertEquals(RtcMediaType.AUDIO.name, invite.getStringExtra("callType"))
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
        assertEquals(listOf(bob.id), call.getStringArrayListExtra(CallActivity.EXTRA_USER_ID))
    }
}
