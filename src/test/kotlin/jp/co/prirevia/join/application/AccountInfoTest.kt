package jp.co.prirevia.join.application

import android.accounts.Account
import android.app.Application
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import di.DaggerAppComponent
import modules.ApplicationModule
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** The account-info refresh: what the back end holds of the user is saved to the active account. */
@RunWith(AndroidJUnit4::class)
class AccountInfoTest {

    @Test
    fun profileChangedOnTheServerIsSavedToTheActiveAccount() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val server = startRestStandIn(app)
        try {
            server.addUser("Ann Doctor", "ann@example.org", "secret-pass").phone = "+81 3 1234 5678"
            val component = DaggerAppComponent.builder().applicationModule(ApplicationModule(app)).build()
            val registry = component.accountRegistry.get()
            val account = Account("ann", registry.accountType)
            registry.accountManager.addAccountExplicitly(account, "secret-pass", null)
            // as AndroidAccountStore.register stores an account; its REST session comes from the region
            mapOf(
                "passcode" to "1234", "active" to "true", "email" to "ann@example.org", "region" to "1",
                "domain" to "join.local", "host" to "127.0.0.1", "port" to "5222", "ssl" to "false", "resource" to "phone",
            )
                .forEach { (key, value) -> registry.accountManager.setUserData(account, key, value) }
            component.privateApiClient.get().account = registry.findActiveAccount()

            component.accountInfoUpdater.get().onConnected()

            assertTrue(waitFor { registry.findActiveAccount()?.phoneNumber == "+81 3 1234 5678" })
        } finally {
            server.stop()
        }
    }
}
