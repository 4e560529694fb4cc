/*
 * Checks UserSessionEnforcer.restoreSession, first with no stored account and then with one active
 * account. The account is added to the component's AccountManager with the user data the restore
 * reads. The test then expects both the enforcer's current session and the private API client to
 * refer to that account. Both calls go through one component, so its providers are shared between
 * the two checks.
 */
package jp.co.prirevia.join.application

import android.accounts.Account
import android.app.Application
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import di.DaggerAppComponent
import modules.ApplicationModule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith

/** The session restore of the app's start: the active stored account's session is opened. */
@RunWith(AndroidJUnit4::class)
class SessionRestoreTest {

    @Test
    fun activeAccountsSessionIsOpenedAndNoneWithoutAccount() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val component = DaggerAppComponent.builder().applicationModule(ApplicationModule(app)).build()
        val enforcer = component.userSessionEnforcer.get()

        // With no stored account yet, the restore leaves currentSession null.
        enforcer.restoreSession()
        assertNull(enforcer.currentSession)

        val registry = component.accountRegistry.get()
        val account = Account("user-1@join.local", registry.accountType)
        // with its passcode from the first moment: the start's StaleEntryCleaner removes an account without one
        registry.accountManager.addAccountExplicitly(account, "secret", android.os.Bundle().apply { putString("passcode", "1234") })
        // the user data that AndroidAccountStore.register stores with an account
        mapOf(
            "passcode" to "1234", "active" to "true", "email" to "user-1@join.local",
            "domain" to "join.local", "host" to "127.0.0.1", "port" to "5222", "ssl" to "false",
            "resource" to "phone", "join_rest_api_base_url" to app.getString(jp.co.prirevia.join.R.string.join_server_url),
            "join_rest_api_session_identifier" to "s-1", "rest_rest_api_session_token" to "t-1",
            "join_rest_api_user_id" to "u-1",
        ).forEach { (key, value) -> registry.accountManager.setUserData(account, key, value) }

        // The same enforcer is restored a second time, now that the account is stored.
        enforcer.restoreSession()
        assertEquals(account, enforcer.currentSession?.account)
        // The restore also hands the account to the private API client, not just to the enforcer.
        assertEquals(account, component.privateApiClient.get().account?.account)
    }
}
