/*
 * Runs the session lock dialog on a plain host activity. Setup stores a shared timeout of -1 and
 * registers an account with a passcode, flagged active. The dialog is then shown through the
 * host's fragment manager. The test checks that the spinner starts at fifteen minutes, that
 * picking one hour reaches the view model, and that the positive button dismisses the dialog and
 * writes the chosen timeout into the account's user data.
 */
package jp.co.prirevia.join.presentation.profile.sessionlock

import jp.co.prirevia.join.presentation.tap
import android.accounts.Account
import android.accounts.AccountManager
import android.app.Application
import android.content.DialogInterface
import android.widget.Spinner
import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import jp.co.prirevia.join.application.JoinApplication
import jp.co.prirevia.join.application.addAccountAsRegistered
import jp.co.prirevia.join.application.waitFor
import jp.co.prirevia.join.presentation.legal.LegalActivity
import jp.co.prirevia.join.presentation.model.SessionTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config

/**
 * The session lock dialog, opened as the profile opens it and injected through the running app,
 * shows the account's timeout and stores the one chosen (the back end leaves the lock to the account).
 */
@RunWith(AndroidJUnit4::class)
@Config(application = JoinApplication::class)
class SessionLockDialogFragmentTest {

    @Test
    fun theChosenTimeoutIsStoredOnTheAccount() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // commit writes synchronously, so the value is in place before the host activity and the
        // dialog are created.
        app.getSharedPreferences("JOIN_PREFS", 0).edit().putLong("passcodeSessionTimeout", -1L).commit()
        // This activity only hosts the dialog by supplying a fragment manager.
        val host = Robolectric.buildActivity(LegalActivity::class.java).setup().get()
        val accountManager = AccountManager.get(app)
        val account = Account("ann", "jp.co.prirevia.join")
        accountManager.addAccountAsRegistered(account, "secret-pass", passcode = "1234")
        accountManager.setUserData(account, "active", "true")

        val fragment = SessionLockDialogFragment()
        fragment.show(host.supportFragmentManager, "session_lock_dialog")
        // Runs the show transaction at once, so fragment.dialog exists on the next line instead of
        // still being null.
        host.supportFragmentManager.executePendingTransactions()
        val dialog = fragment.dialog as AlertDialog
        val spinner = dialog.findViewById<Spinner>(jp.co.prirevia.join.R.id.spinner)!!
        // waitFor polls until the selection is set, since it may arrive after the dialog is
        // created.
        assertTrue(waitFor { spinner.selectedItem == SessionTimeout.FIFTEEN_MINUTES })

        // The index comes from getUserSelectableValues, so this relies on the spinner listing its
        // items in that same order.
        spinner.setSelection(SessionTimeout.getUserSelectableValues().indexOf(SessionTimeout.ONE_HOUR))
        assertTrue(waitFor { fragment.viewModel.timeout.get() == SessionTimeout.ONE_HOUR })
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).tap()

        assertTrue(waitFor { !fragment.isAdded })
        // Account user data holds strings, so one hour is expected as 3600000 milliseconds (60 ×
        // 60 × 1000) written out as text.
        assertEquals("3600000", accountManager.getUserData(account, "session_timeout"))
    }
}
