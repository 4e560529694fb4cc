package jp.co.prirevia.join.presentation.group.info

import android.content.Intent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.compose.ui.semantics.SemanticsActions
import androidx.room.Room
import androidx.test.ext.junit.runners.AndroidJUnit4
import jp.co.prirevia.join.application.componentWithAnnSignedIn
import jp.co.prirevia.join.application.waitFor
import jp.co.prirevia.join.database.AppDatabase
import jp.co.prirevia.join.database.DatabaseHolder
import jp.co.prirevia.join.domain.model.group.GroupRole
import jp.co.prirevia.join.presentation.clickableNode
import jp.co.prirevia.join.presentation.composeTexts
import jp.co.prirevia.join.presentation.layOutWindow
import jp.co.prirevia.join.presentation.semanticsNodes
import jp.co.prirevia.join.presentation.tap
import jp.co.prirevia.join.presentation.waitWithFrames
import jp.co.prirevia.join.presentation.group.info.casesettings.CaseSettingsResult
import jp.co.prirevia.join.presentation.group.info.casesettings.CaseSettingsViewModel
import jp.co.prirevia.join.presentation.group.info.members.GroupMemberViewModel
import jp.co.prirevia.join.presentation.withAnnSignedIn
import jp.co.prirevia.join.presentation.withAnnsGroup
import jp.co.prirevia.join.infrastructure.service.notification.PushNotificationService
import com.google.firebase.messaging.RemoteMessage
import jp.co.prirevia.util.notification.JoinNotificationManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import result.getSuccessData

/**
 * The group screen, opened as the chat header opens it, shows the group, its members with their roles and its case settings;
 * its admin sets the group's default protocol there.
 */
@RunWith(AndroidJUnit4::class)
class GroupActivityTest {

    /** The app's notification channels are the process's holder's: dropped, so that the next test's app makes its own (as XmppAtStartTest does). */
    @After
    fun tearDown() {
        JoinNotificationManager.instance = null
    }

    @Test
    fun groupScreenShowsTheGroupItsMembersAndSettingsAndItsAdminSetsNoDefaultProtocol() = withAnnSignedIn { _, app ->
        // the account's database (the group screen shows the group kept on the device)
        DatabaseHolder.database = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).build()
        val group = runBlocking { componentWithAnnSignedIn(app).groupRepository.get().fetchFileById("Stroke team", "ER") }.getSuccessData()

        val intent = Intent(app, GroupActivity::class.java).putExtra("group_identifier", group.id)
        val activity = Robolectric.buildActivity(GroupActivity::class.java, intent).setup().get()
        assertTrue(waitFor { "Stroke team" in activity.composeTexts() })

        // the members screen: Ann, who created the group, is its admin
        val members = ViewModelProvider(activity, activity.groupMemberViewModelFactory).get(GroupMemberViewModel::class.java)
        members.fetchGroupMembers()
        members.getGroupRole()
        assertTrue(waitFor { members.membersFlow.value.any { it.user.name == "Ann Doctor" && it.role == GroupRole.ADMIN } })
        assertTrue(waitFor { members.isAdminFlow.value == true })

        // the case settings screen loads the group's settings
        val settings = ViewModelProvider(activity, activity.caseSettingsViewModelFactory).get(CaseSettingsViewModel::class.java)
        assertTrue(waitFor { settings.uiStateFlow.value is CaseSettingsResult.Success })

        // as her admin, Ann sets no default protocol: Settings, Case settings, Default protocol, None, Proceed
        // (a row below the screen's end is brought up as a finger swipes a list up)
        fun tapShown(text: String, window: () -> View? = { activity.window.decorView }) {
            assertTrue("$text among ${activity.composeTexts()}", activity.waitWithFrames {
                activity.layOutWindow()
                (window()?.clickableNode(text) != null).also { shown ->
                    if (!shown) activity.semanticsNodes().lastOrNull { SemanticsActions.ScrollBy in it.config }
                        ?.let { list -> list.config[SemanticsActions.ScrollBy].action!!.invoke(0f, 200f) }
                }
            })
            window()!!.clickableNode(text)!!.tap()
        }
        val client = componentWithAnnSignedIn(app).privateApiClient.get()
        fun defaultProtocolOnTheBackEnd() = runBlocking(Dispatchers.IO) { client.getCaseSettings(group.id) }.value!!.defaultProtocolId
        assertEquals("stroke", defaultProtocolOnTheBackEnd())
        tapShown("Case settings")
        tapShown("Default protocol")
        tapShown("None")
        tapShown("PROCEED") { ShadowDialog.getLatestDialog()?.window?.decorView }
        assertTrue(activity.waitWithFrames { activity.layOutWindow(); "No protocol" in activity.composeTexts() })
        assertNull(defaultProtocolOnTheBackEnd())
    }

    @Test
    fun theGroupsCaseListClosesWhenAnnIsRemovedFromTheGroup() = withAnnsGroup("Stroke team") { app, group ->
        val intent = Intent(app, GroupActivity::class.java).putExtra("group_identifier", group.id).putExtra("case_action", "details")
        val activity = Robolectric.buildActivity(GroupActivity::class.java, intent).setup().get()
        assertTrue(activity.waitWithFrames { "Group cases" in activity.composeTexts() })

        // the back end's push that Bob removed Ann from the group
        Robolectric.buildService(PushNotificationService::class.java).create().get().onMessageReceived(RemoteMessage.Builder("app@fcm").setData(mapOf(
            "toJID" to "ann@join.local", "fromJID" to "bob@join.local/phone", "message" to "kick", "template" to "G9",
            "templateArgs" to "[]", "extra" to """{"group":"${group.id}","groupname":"Stroke team"}""",
        )).build())

        assertTrue(activity.waitWithFrames { activity.isFinishing })
    }
}
