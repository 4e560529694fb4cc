package jp.co.prirevia.join.presentation.profile

import jp.co.prirevia.join.presentation.tap
import android.accounts.AccountManager
import android.app.Activity
import androidx.appcompat.app.AlertDialog
import android.widget.EditText
import androidx.core.view.allViews
import androidx.appcompat.widget.SwitchCompat
import jp.co.prirevia.join.R
import jp.co.prirevia.join.presentation.composeTexts
import jp.co.prirevia.join.presentation.profile.changeemail.ChangeEmailActivity
import jp.co.prirevia.join.presentation.profile.changepassword.ChangePasswordActivity
import com.google.android.material.textfield.TextInputLayout
import jp.co.prirevia.join.presentation.profile.notifications.NotificationSettingsActivity
import jp.co.prirevia.join.presentation.profile.notifications.settings.NotificationSettingsFragment
import androidx.preference.ListPreference
import jp.co.prirevia.join.presentation.profile.usermanual.UserManualActivity
import jp.co.prirevia.join.presentation.profile.usermanual.UserManualState
import jp.co.prirevia.join.presentation.profile.usermanual.UserManualViewModel
import androidx.lifecycle.ViewModelProvider
import org.robolectric.shadows.ShadowDialog
import jp.co.prirevia.join.presentation.waitForFrames
import org.robolectric.shadows.ShadowLooper
import standin.rest.JoinRestServer
import android.content.Intent
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.room.Room
import androidx.test.ext.junit.runners.AndroidJUnit4
import jp.co.prirevia.join.application.startRestStandIn
import jp.co.prirevia.join.application.waitFor
import jp.co.prirevia.join.database.AppDatabase
import jp.co.prirevia.join.database.DatabaseHolder
import jp.co.prirevia.join.presentation.common.editname.UserInfo
import jp.co.prirevia.join.presentation.home.HomeActivity
import jp.co.prirevia.join.presentation.signInToRunningApp
import jp.co.prirevia.join.presentation.splash.SplashActivity
import jp.co.prirevia.join.presentation.withAnnSignedIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The profile, opened from Home's navigation icon once the start has loaded the signed-in user (the
 * splash), its screen injected through the running app: it shows the account as the back end knows it,
 * and a new name entered in its edit dialog reaches the back end; its logout removes the account from
 * the device and closes the screen.
 */
@RunWith(AndroidJUnit4::class)
class ProfileActivityTest {

    /**
     * Ann's profile as a user reaches it: the launcher's splash, then Home's navigation icon (the user's avatar);
     * her account named [accountName] (her XMPP address's node, which the back end makes her user id).
     */
    private fun openProfile(accountName: String = "ann"): ProfileActivity {
        val app = signInToRunningApp(accountName)
        // the account's database (the user is kept on the device)
        DatabaseHolder.database = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).build()
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launcher).setup().get()
        var home: Intent? = null
        assertTrue(waitFor { home = shadowOf(splash).nextStartedActivity; home != null })
        val homeActivity = Robolectric.buildActivity(HomeActivity::class.java, home).setup().get()
        val toolbar = homeActivity.binding.toolbar
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is ImageButton }.tap()
        val profile = shadowOf(homeActivity).nextStartedActivity
        assertEquals(ProfileActivity::class.java.name, profile.component!!.className)
        return Robolectric.buildActivity(ProfileActivity::class.java, profile).setup().get()
    }

    /** The screen that the profile's row titled [title] opens, started as the profile starts it. */
    private inline fun <reified T : Activity> ProfileActivity.openRow(title: String): T {
        window.decorView.shownText(title).let { generateSequence(it as View) { v -> v.parent as? View }.first { v -> v is ProfileItemView } }.tap()
        val intent = shadowOf(this).nextStartedActivity
        assertEquals(T::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(T::class.java, intent).setup().get()
    }

    private fun withAnnOnTheBackEnd(test: (server: JoinRestServer, ann: JoinRestServer.User) -> Unit) {
        val server = startRestStandIn(RuntimeEnvironment.getApplication())
        try {
            test(server, server.addUser("Ann Doctor", "ann@example.org", "secret-pass"))
        } finally {
            server.stop()
            DatabaseHolder.database?.close()
            DatabaseHolder.clear()
        }
    }

    @Test
    fun showsTheAccountAndSendsANewName() = withAnnOnTheBackEnd { _, ann ->
        val activity = openProfile()
        val screen = activity.window.decorView
        assertTrue(screen.texts().toString(), waitFor { screen.texts().containsAll(listOf("Ann Doctor", "ann@example.org")) })
        // a row's value stands under its title
        assertTrue(screen.shownText("ann@example.org").locationOnScreen()[1] >= screen.shownText("E-mail").let { it.locationOnScreen()[1] + it.height })
        activity.onUserInfoSaved(UserInfo.NAME, "Ann Smith")
        assertTrue(waitFor { ann.name == "Ann Smith" })
    }

    @Test
    fun aPositionEnteredFromItsRowShowsOnTheProfile() = withAnnOnTheBackEnd { _, ann ->
        val activity = openProfile(ann.id)
        val screen = activity.window.decorView
        assertTrue(waitFor { screen.texts().contains("Ann Doctor") })
        screen.shownText("Position").let { generateSequence(it as View) { v -> v.parent as? View }.first { v -> v is ProfileItemView } }.tap()
        ShadowLooper.idleMainLooper()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.window!!.decorView.allViews.filterIsInstance<EditText>().first().setText("Surgeon")
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).tap()

        assertTrue(waitFor { ann.title == "Surgeon" })
        assertTrue(screen.texts().toString(), waitFor { screen.texts().contains("Surgeon") })
    }

    @Test
    fun aNewPasswordTypedIntoTheFormIsSaved() = withAnnOnTheBackEnd { _, ann ->
        val form = openProfile().openRow<ChangePasswordActivity>("Change password")
        val screen = form.window.decorView
        // each field tapped and typed into in turn; Save, tapped last, takes no focus
        listOf("Current password" to "secret-pass", "New password" to "New-secret-pass1", "Confirm new password" to "New-secret-pass1")
            .forEach { (label, text) -> screen.fieldLabelled(label).apply { requestFocus(); setText(text) } }
        ShadowLooper.idleMainLooper()
        assertTrue(screen.shownText("Save").isEnabled)
        screen.shownText("Save").tap()
        assertTrue(waitFor { ann.password == "New-secret-pass1" })
    }

    @Test
    fun anEmailChangeTakesTheMailedCodeAfterAWrongOne() = withAnnOnTheBackEnd { server, ann ->
        val profile = openProfile()
        assertTrue(waitFor { profile.window.decorView.texts().contains("ann@example.org") })
        val form = profile.openRow<ChangeEmailActivity>("E-mail")
        val page = form.window.decorView
        page.fieldLabelled("Current password").setText("secret-pass")
        page.fieldLabelled("New e-mail").setText("ann.new@example.org")
        assertTrue(waitFor { form.findViewById<View>(R.id.change_email_submit).isEnabled })
        form.findViewById<View>(R.id.change_email_submit).tap()

        // the code page: a wrong code first (its message shows under the field, the mailed code stays good), then the mailed code
        assertTrue(waitFor { server.outbox.any { it.to == "ann.new@example.org" } && page.allViews.any { it is TextInputLayout && it.hint == "Confirmation code" && it.isShown } })
        val code = server.outbox.last { it.to == "ann.new@example.org" }.code
        page.fieldLabelled("Confirmation code").setText(if (code == "111111") "222222" else "111111")
        page.shownText("OK").tap()
        val wrong = form.getString(R.string.join_error_code_invalid)
        assertTrue(waitFor { page.allViews.any { it is TextInputLayout && it.error == wrong && it.isShown } })
        page.fieldLabelled("Confirmation code").setText(code)
        page.shownText("OK").tap()

        assertTrue(waitFor { form.isFinishing })
        assertEquals("ann.new@example.org", ann.email)
        // the form's result handed back to the profile, which shows the new address
        shadowOf(profile).receiveResult(form.intent, shadowOf(form).resultCode, shadowOf(form).resultIntent)
        assertTrue(waitFor { profile.window.decorView.texts().contains("ann.new@example.org") })
    }

    /** The profile's "User manual" row tapped, with animations off on the device: the manual's loading indicator stands still
     * (one animating without end, left open, would keep Compose's frame dispatcher, the process's, waiting on a frame that the
     * reset between tests drops). */
    private fun openTheManual(): Pair<UserManualActivity, UserManualViewModel> {
        val profile = openProfile()
        Settings.Global.putFloat(profile.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
        val manual = profile.openRow<UserManualActivity>("User manual")
        return manual to ViewModelProvider(manual)[UserManualViewModel::class.java]
    }

    @Test
    fun theUserManualOpensFromTheProfile() = withAnnOnTheBackEnd { _, _ ->
        val (manual, viewModel) = openTheManual()
        assertTrue(waitForFrames { viewModel.uiState.value is UserManualState.Success })
        assertTrue(manual.composeTexts().toString(), manual.composeTexts().none { it == manual.getString(R.string.err_msg_unknown_error) })
    }

    @Test
    fun theUserManualTurnedWithTheDeviceReadsTheManualFetchedAgain() = withAnnOnTheBackEnd { _, _ ->
        val (manual, viewModel) = openTheManual()
        fun fetched() = (viewModel.uiState.value as? UserManualState.Success)?.inputStream
        assertTrue(waitFor { fetched()?.available() == 0 })
        val first = fetched()

        // the device turned: the screen, created again, fetches the manual again and its PDF view reads it
        manual.recreate()
        assertTrue(waitFor { fetched().let { it != null && it !== first && it.available() == 0 } })
    }

    @Test
    fun notificationsTurnedOffInTheSettingsStayOff() = withAnnOnTheBackEnd { _, _ ->
        val profile = openProfile()
        val settings = profile.openRow<NotificationSettingsActivity>("Notifications")
        fun switchOf(activity: Activity) = activity.window.decorView.allViews.filterIsInstance<SwitchCompat>().first()
        assertTrue(waitFor { switchOf(settings).isChecked })
        settings.window.decorView.shownText("Notifications").let { generateSequence(it as View) { v -> v.parent as? View }.first { v -> v.isClickable } }.tap()
        ShadowLooper.idleMainLooper()
        settings.finish()

        // the setting, opened again from the profile, stands off (the app's notification handlers read it)
        val again = profile.openRow<NotificationSettingsActivity>("Notifications")
        assertTrue(waitFor { !switchOf(again).isChecked })
    }

    @Test
    fun theNotificationSettingsShowTheSoundAndKeepTheRemindPeriodPicked() = withAnnOnTheBackEnd { _, _ ->
        val profile = openProfile()
        val settings = profile.openRow<NotificationSettingsActivity>("Notifications")
        val screen = settings.window.decorView
        // on this Android the sound is the notification channel's: the sound row shows no summary under its title
        assertTrue(screen.texts().toString(), waitFor { screen.texts().takeLastWhile { it != "Notification sound" } == listOf("Remind me later after") })
        // the remind-me-later row offers the periods; "1 hour" tapped
        screen.shownText("Remind me later after").let { generateSequence(it as View) { v -> v.parent as? View }.first { v -> v.isClickable } }.tap()
        ShadowLooper.idleMainLooper()
        val periods = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        assertEquals(7, periods.adapter.count)
        shadowOf(periods).performItemClick((0 until periods.adapter.count).first { periods.adapter.getItem(it).toString() == "1 hour" })
        ShadowLooper.idleMainLooper()
        settings.finish()

        // opened again from the profile, the settings hold the period picked
        val again = profile.openRow<NotificationSettingsActivity>("Notifications")
        val fragment = again.supportFragmentManager.fragments.filterIsInstance<NotificationSettingsFragment>().first()
        assertTrue(waitFor { fragment.findPreference<ListPreference>("notification_remind_me_later_period")?.entry == "1 hour" })
    }

    @Test
    fun loggingOutRemovesTheAccount() = withAnnSignedIn { _, app ->
        DatabaseHolder.database = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).build()
        val activity = Robolectric.buildActivity(ProfileActivity::class.java).setup().get()

        // the logout dialog's yes (its alert identifier)
        activity.onAlertAccepted(2077, null)

        assertTrue(waitFor { activity.isFinishing })
        assertTrue(AccountManager.get(app).accounts.none { it.name == "ann" })
    }

    private fun View.locationOnScreen() = IntArray(2).also { getLocationOnScreen(it) }

    private fun View.texts(): List<String> = when {
        visibility != View.VISIBLE -> emptyList()
        this is TextView -> listOf(text.toString())
        this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }
}
