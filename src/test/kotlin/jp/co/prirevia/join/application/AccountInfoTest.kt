/*
 * Checks that the account-info refresh copies the server's profile onto the stored account. The
 * test adds a user with a phone number to the local REST server, builds the component with that
 * user active, and calls onConnected. It then polls until the active account's phoneNumber matches
 * the server's value. The server is stopped in finally so the next test can bind its port.
 */
package jp.co.prirevia.join.application

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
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
            val component = componentWithAnnSignedIn(app)
            val registry = component.accountRegistry.get()

            // The refresh runs in the background, so the result is polled below rather than read
            // at once.
            component.accountInfoUpdater.get().onConnected()

            assertTrue(waitFor { registry.findActiveAccount()?.phoneNumber == "+81 3 1234 5678" })
        } finally {
            server.stop()
        }
    }
}
