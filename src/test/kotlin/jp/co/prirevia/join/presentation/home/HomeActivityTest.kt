package jp.co.prirevia.join.presentation.home

import jp.co.prirevia.join.presentation.tap
import android.accounts.AccountManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.viewModelScope
import androidx.room.Room
import androidx.test.ext.junit.runners.AndroidJUnit4
import jp.co.prirevia.join.R
import jp.co.prirevia.join.application.JoinApplication
import jp.co.prirevia.join.application.componentWithAnnSignedIn
import jp.co.prirevia.join.application.startRestStandIn
import jp.co.prirevia.join.application.waitFor
import jp.co.prirevia.join.database.AppDatabase
import jp.co.prirevia.join.database.DatabaseHolder
import jp.co.prirevia.join.presentation.authentication.AuthenticationActivity
import jp.co.prirevia.join.presentation.chat.create.clickText
import jp.co.prirevia.join.presentation.composeTexts
import jp.co.prirevia.join.presentation.fileCase
import jp.co.prirevia.join.presentation.group.info.GroupActivity
import jp.co.prirevia.join.presentation.restClientOnAnotherPhone
import jp.co.prirevia.join.presentation.signInToRunningApp
import jp.co.prirevia.join.presentation.withAnnSignedIn
import jp.co.prirevia.join.presentation.withAnnsGroup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.job
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * Home, opened on a page as a notification opens it (HomeActivity.createIntent), injected through the
 * running app's AppComponentInjector: it shows that page, and a tab of the bottom navigation selects its page;
 * what a notification hands it (a case, a group invitation) it shows or opens.
 */
@RunWith(AndroidJUnit4::class)
@Config(application = JoinApplication::class)
class HomeActivityTest {

    @Test
    fun homeOpensOnTheNamedPageAndItsTabsSelectTheirPages() {
        val app = signInToRunningApp()
        // the account's database, opened as the app's start opens it for the active account
        val start = app.appInitializer!!
        start.cacheStore.databaseManager.initialiseUserAccount(start.cacheStore.initialise()!!)
        val server = startRestStandIn(app)
        try {
            val activity = Robolectric.buildActivity(HomeActivity::class.java, HomeActivity.createIntent(app, HomePage.CALLS)).setup().get()

            assertTrue(waitFor { activity.viewModel.currentPage.value == HomePage.CALLS })
            assertEquals("Calls", activity.binding.toolbar.title)
            assertEquals(R.id.callsFragment, activity.binding.bottomNavigation.selectedItemId)

            // the PEOPLE tab tapped
            activity.binding.bottomNavigation.findViewById<android.view.View>(R.id.peopleFragment).tap()
            assertTrue(waitFor { activity.viewModel.currentPage.value == HomePage.PEOPLE })
            assertEquals(app.getString(R.string.contacts), activity.binding.toolbar.title)
        } finally {
            server.stop()
        }
    }

    @Test
    fun homeOpenedFromACaseNotificationShowsTheTenantAsItsSubtitle() = withAnnsGroup("Stroke team") { app, group ->
        val caseId = fileCase(app, group, "Patient A", 71, "female")
        // as the case notification's action opens Home (MessageNotificationHandler)
        val intent = HomeActivity.createIntent(app, HomePage.CASES).putExtra("emgCaseId", caseId).putExtra("tenantName", "Join Hospital")
        val activity = Robolectric.buildActivity(HomeActivity::class.java, intent).setup().get()
        assertTrue(waitFor { activity.supportActionBar?.subtitle == "Join Hospital" })
    }

    @Test
    fun aCaseNotificationNamingNoCaseShowsTheMessage() = withAnnSignedIn { _, app ->
        DatabaseHolder.database = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).build()
        val intent = HomeActivity.createIntent(app, HomePage.CASES).putExtra("emgCaseId", "no-such-case")
        Robolectric.buildActivity(HomeActivity::class.java, intent).setup()
        assertTrue(waitFor { ShadowToast.getTextOfLatestToast() == app.getString(R.string.err_msg_unknown_error) })
    }

    @Test
    fun aGroupInvitationOpenedFromItsNotificationIsDeclinedOnTheGroupScreen() = withAnnSignedIn { server, app ->
        DatabaseHolder.database = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).build()
        // Bob, on his own phone, makes a group and invites Ann
        server.addUser("Bob Nurse", "bob@example.org", "bob-pass")
        val bobsClient = restClientOnAnotherPhone(app, "bob", "bob@example.org", "bob-pass")
        val group = runBlocking(Dispatchers.IO) { bobsClient.createGroup("Stroke team", "") }.value!!
        runBlocking(Dispatchers.IO) { bobsClient.inviteUsers(group.id, listOf(server.userByEmail("ann@example.org")!!.id)) }
        val annsClient = componentWithAnnSignedIn(app).privateApiClient.get()
        val invitation = runBlocking(Dispatchers.IO) { annsClient.fetchInvitations() }.value!!.single()

        // Home, opened as the invitation's notification opens it (GroupActionNotificationHandler), opens the group
        val intent = HomeActivity.createIntent(app, HomePage.PEOPLE)
            .putExtra("EXTRA_GROUP_CHAT_JID", group.id).putExtra("EXTRA_INVITATION_ID", invitation.id)
        val home = Robolectric.buildActivity(HomeActivity::class.java, intent).setup().get()
        // (the passcode lock's prompt opens first, as the app comes to the foreground)
        val opened = generateSequence { shadowOf(home).nextStartedActivity }.first { it.component?.className == GroupActivity::class.java.name }
        val screen = Robolectric.buildActivity(GroupActivity::class.java, opened).setup().get()
        // the invitation's bar, its buttons in capitals
        val decline = app.getString(R.string.join_action_decline).uppercase()
        assertTrue(waitFor { decline in screen.composeTexts() })
        clickText(screen, decline)
        assertTrue(waitFor { runBlocking(Dispatchers.IO) { annsClient.fetchInvitations() }.value?.isEmpty() == true })
    }

    @Test
    fun aLogoutRequestOnHomeSignsOutToTheSignIn() = withAnnSignedIn { _, app ->
        DatabaseHolder.database = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).build()
        val home = Robolectric.buildActivity(HomeActivity::class.java, HomeActivity.createIntent(app, HomePage.CHATS)).setup().get()
        // Home as a person sees it before a logout comes: its first refreshes done
        assertTrue(waitFor { home.viewModel.viewModelScope.coroutineContext.job.children.none() })
        // the app in the foreground, as the process lifecycle reports it on a phone (under Robolectric it stays with
        // the first test's application)
        (ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry).currentState = Lifecycle.State.RESUMED
        // as Home's events carry a logout request (HomeEvents.logoutRequests)
        home.viewModel.eventHandler.logoutRequests.setValue(Unit)
        assertTrue(waitFor { home.isFinishing })
        assertTrue(generateSequence { shadowOf(home).nextStartedActivity }.any { it.component?.className == AuthenticationActivity::class.java.name })
        assertTrue(AccountManager.get(app).getAccountsByType("jp.co.prirevia.join").none { it.name == "ann" })
    }
}
