package jp.co.prirevia.join.presentation.group.creation

import androidx.lifecycle.ViewModelProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import jp.co.prirevia.join.application.waitFor
import jp.co.prirevia.join.presentation.withAnnSignedIn
import org.junit.Assert.assertEquals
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
}
