package jp.co.prirevia.join.presentation.call.invite

import jp.co.prirevia.join.presentation.tap
import android.Manifest
import android.app.Activity
import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.test.ext.junit.runners.AndroidJUnit4
import jp.co.prirevia.join.R
import jp.co.prirevia.join.application.JoinApplication
import jp.co.prirevia.join.presentation.annsGroup
import jp.co.prirevia.join.presentation.call.details.bindOngoingCallService
import jp.co.prirevia.join.presentation.call.ongoing.CallActivity
import jp.co.prirevia.join.presentation.call.ongoing.bobsRequest
import jp.co.prirevia.join.presentation.clickableNode
import jp.co.prirevia.join.presentation.composeTexts
import jp.co.prirevia.join.presentation.group.info.GroupActivity
import jp.co.prirevia.join.presentation.layOutWindow
import jp.co.prirevia.join.presentation.semanticsNodes
import jp.co.prirevia.join.presentation.waitForFrames
import jp.co.prirevia.join.presentation.waitWithFrames
import jp.co.prirevia.join.presentation.withAnnSignedIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import standin.rest.JoinRestServer

/** The activity [from] started last of the class [type], built and shown. */
internal fun <T : Activity> opened(from: Activity, type: Class<T>): T {
    lateinit var intent: Intent
    assertTrue(waitForFrames {
        generateSequence { shadowOf(from).nextStartedActivity }.firstOrNull { it.component?.className == type.name }
            ?.let { intent = it; true } ?: false
    })
    return Robolectric.buildActivity(type, intent).setup().get()
}

/** The communication row's buttons (chat, audio call, video call: three square icons side by side) of [screen], showing [title]. */
internal fun communicationButtons(screen: Activity, title: String): List<SemanticsNode> {
    lateinit var buttons: List<SemanticsNode>
    assertTrue(screen.waitWithFrames {
        screen.layOutWindow()
        buttons = if (title !in screen.composeTexts()) emptyList() else screen.semanticsNodes()
            .filter { it.config.contains(SemanticsActions.OnClick) && it.size.width > 0 && it.size.width == it.size.height }
            .groupBy { it.boundsInWindow.top }.values.firstOrNull { it.size == 3 }.orEmpty().sortedBy { it.boundsInWindow.left }
        buttons.isNotEmpty()
    })
    return buttons
}

/** Taps the person [name] on the invite screen, then its call button: the call screen it opens. */
private fun callFromInvite(invite: CallInviteActivity, name: String): CallActivity {
    assertTrue(waitForFrames { invite.layOutWindow(); invite.clickableNode(name) != null })
    invite.clickableNode(name)!!.tap()
    val callButton = invite.getString(R.string.call).uppercase()
    assertTrue(waitForFrames { invite.clickableNode(callButton)?.config?.contains(SemanticsProperties.Disabled) == false })
    invite.clickableNode(callButton)!!.tap()
    return opened(invite, CallActivity::class.java)
}

/** Ann's group "Ward 3" with [members], its screen open, and its call button tapped: the invite screen. */
private fun groupScreensCallButton(server: JoinRestServer, app: JoinApplication, members: List<JoinRestServer.User>): CallInviteActivity {
    shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
    val group = annsGroup(app, "Ward 3")
    members.forEach { server.addMember(group.id, it.id) }
    val screen = Robolectric.buildActivity(GroupActivity::class.java,
        Intent(app, GroupActivity::class.java).putExtra("group_identifier", group.id)).setup().get()
    val buttons = communicationButtons(screen, "Ward 3")
    bindOngoingCallService(app)
    buttons[1].tap()
    return opened(screen, CallInviteActivity::class.java)
}

/**
 * A group call as a member makes it: the group screen's call button opens the invite screen with the group's
 * members, and the member chosen is called in the group on the server. (One test a class: a process each.)
 */
@RunWith(AndroidJUnit4::class)
class GroupCallTest {

    @Test
    fun aGroupCallReachesTheServerInTheGroupWithTheMembersChosen() = withAnnSignedIn { server, app ->
        val bob = server.addUser("Bob Nurse", "bob@example.org", "secret-pass")
        val cid = server.addUser("Cid Porter", "cid@example.org", "secret-pass")
        val invite = groupScreensCallButton(server, app, listOf(bob, cid))
        callFromInvite(invite, "Bob Nurse")

        // the call is the group's (its chat, whose id is the group's) and rings Bob
        assertTrue(waitForFrames { server.callsOf(bob.id).isNotEmpty() })
        val call = server.callsOf(bob.id).single()
        assertEquals(invite.viewModel.groupId, call.chatId)
        assertEquals("calling", call.participants.single { it.userId == bob.id }.status)
        assertTrue(call.participants.none { it.userId == cid.id })
    }
}

/** In a group call, the call screen's invite icon opens the invite screen with the group's members. */
@RunWith(AndroidJUnit4::class)
class GroupCallInviteTest {

    @Test
    fun theGroupCallsInviteIconListsTheGroupsMembers() = withAnnSignedIn { server, app ->
        val bob = server.addUser("Bob Nurse", "bob@example.org", "secret-pass")
        val cid = server.addUser("Cid Porter", "cid@example.org", "secret-pass")
        val activity = callFromInvite(groupScreensCallButton(server, app, listOf(bob, cid)), "Bob Nurse")
        assertTrue(waitForFrames { activity.viewModel.callService.callData?.groupJid != null })

        // Bob answers: in the call in progress, the participants sheet's invite icon lists the group's members
        bobsRequest(server, "PATCH", "v5/calls/${server.callsOf(bob.id).single().id}/participants/${bob.id}", """{"status":"in-call"}""")
        val icon = activity.binding.includedControls.root.findViewById<android.view.View>(R.id.participant_icon)
        assertTrue(waitForFrames { activity.layOutWindow(); icon.isShown })
        icon.tap()
        val invite = opened(activity, CallInviteActivity::class.java)
        assertTrue(waitForFrames { invite.layOutWindow(); invite.clickableNode("Cid Porter") != null && invite.clickableNode("Bob Nurse") != null })
    }
}
