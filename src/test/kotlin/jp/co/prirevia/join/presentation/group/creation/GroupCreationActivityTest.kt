package jp.co.prirevia.join.presentation.group.creation

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.ViewModelProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import jp.co.prirevia.join.R
import jp.co.prirevia.join.application.waitFor
import jp.co.prirevia.join.presentation.clickableNode
import jp.co.prirevia.join.presentation.composeTexts
import jp.co.prirevia.join.presentation.semanticsNodes
import jp.co.prirevia.join.presentation.tap
import jp.co.prirevia.join.presentation.waitWithFrames
import jp.co.prirevia.join.presentation.withAnnSignedIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

/** The group creation screen, opened as the app opens it, creates the group on the back end. */
@RunWith(AndroidJUnit4::class)
class GroupCreationActivityTest {

    @Test
    fun creatingAGroupReachesTheServer() = withAnnSignedIn { server, app ->
        // the account's database, opened as the app's start opens it for the active account (the invitations list reads it)
        val start = app.appInitializer!!
        start.cacheStore.databaseManager.initialiseUserAccount(start.cacheStore.initialise()!!)
        val activity = Robolectric.buildActivity(GroupCreationActivity::class.java,
            GroupCreationActivity.createIntent(app, null)).setup().get()
        val model = ViewModelProvider(activity, activity.groupCreationViewModelFactory).get(GroupCreationViewModel::class.java)

        model.nameField.value = model.nameField.value.copy(text = "Ward 5", error = null)
        model.createGroup()

        // the server gave the group its id; without preselected members the screen goes on to the invitations
        assertTrue(waitFor { runCatching { model.group.id }.getOrDefault("").isNotEmpty() })
        assertEquals("Ward 5", model.group.name)
        assertEquals(GroupCreationScreenEnum.INVITE, model.screen.value)
    }

    @Test
    fun membersTheServerRefusesLeaveTheNewGroupOnItsInvitations() = withAnnSignedIn { _, app ->
        val start = app.appInitializer!!
        start.cacheStore.databaseManager.initialiseUserAccount(start.cacheStore.initialise()!!)
        // opened from a new chat with its picked member, whose account is gone from the back end by now
        val activity = Robolectric.buildActivity(GroupCreationActivity::class.java,
            GroupCreationActivity.createIntent(app, listOf("gone@join.local"))).setup().get()
        assertTrue(activity.waitWithFrames { app.getString(R.string.group_name) in activity.composeTexts() })
        var field = activity.semanticsNodes().last { node -> node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == app.getString(R.string.group_name) } == true }
        while (field.config.getOrNull(SemanticsActions.SetText) == null) field = field.parent!!
        field.config[SemanticsActions.SetText].action!!(AnnotatedString("Ward 5"))
        val create = app.getString(R.string.join_create_group).uppercase()
        assertTrue(activity.waitWithFrames { activity.clickableNode(create)?.config?.contains(SemanticsProperties.Disabled) == false })
        activity.clickableNode(create)!!.tap()

        // the group is made, and the user stays to invite its members instead of going on without them
        assertTrue(activity.waitWithFrames { app.getString(R.string.select_friends) in activity.composeTexts() })
        assertFalse(app.getString(R.string.join_group_avatar_preview) in activity.composeTexts())
    }
}
