package jp.co.prirevia.join.application

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import di.DaggerAppComponent
import modules.ApplicationModule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** The update check: the version the config server offers reaches the app's update state. */
@RunWith(AndroidJUnit4::class)
class UpdateCheckTest {

    @Test
    fun offeredVersionMakesAnUpdateDue() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val server = startRestStandIn(app)
        try {
            val component = DaggerAppComponent.builder().applicationModule(ApplicationModule(app)).build()
            val updateManager = component.applicationUpdateManager.get()
            // before the server offers a version: the start's own update check (a timer of its own) may reach it any time
            assertFalse(updateManager.isUpdateRequired())
            server.appBuild = "7"
            server.appVersion = "2.0.0"

            updateManager.scheduleUpdate()

            val settings = component.settingsStore.get()
            assertTrue(waitFor { settings.availableVersionCode == 7 })
            assertTrue(waitFor { updateManager.isUpdateRequired() })
            // no deadline from the server: the update is offered, not forced
            assertFalse(updateManager.getUpdateInformation().isEmpty)
            assertEquals(0L, settings.versionUpdateExpiration)
        } finally {
            server.stop()
        }
    }
}
