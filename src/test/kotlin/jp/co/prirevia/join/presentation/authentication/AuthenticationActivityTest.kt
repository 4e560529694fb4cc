package jp.co.prirevia.join.presentation.authentication

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import jp.co.prirevia.join.application.JoinApplication
import jp.co.prirevia.join.application.startRestStandIn
import jp.co.prirevia.join.application.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config

/**
 * The sign-in host, started as the app starts it without an account: injected through the running app's
 * AppComponentInjector, its view model (from the injected factory) fetches the regions from the config server
 * and sends the host to the login screen with the preferred region. The host is only created: the login
 * screen's view is inflated through DataBindingUtil, whose mapper (DataBinderMapperImpl) is not in the build yet.
 */
@RunWith(AndroidJUnit4::class)
@Config(application = JoinApplication::class)
class AuthenticationActivityTest {

    @Test
    fun withoutAccountTheLoginScreenIsOpenedWithTheRegion() {
        val server = startRestStandIn(ApplicationProvider.getApplicationContext<Application>())
        try {
            val activity = Robolectric.buildActivity(AuthenticationActivity::class.java).create().get()

            val login = activity.viewModel.navigationController.loginRegions
            assertTrue(waitFor { login.value != null })
            assertEquals("Local", login.value!!.value.selectedRegion.regionName)
        } finally {
            server.stop()
        }
    }
}
