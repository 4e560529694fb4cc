package jp.co.prirevia.join.presentation.call.ongoing

import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import jp.co.prirevia.join.application.JoinApplication
import jp.co.prirevia.join.application.waitFor
import jp.co.prirevia.join.domain.model.call.JoinCallStatus
import jp.co.prirevia.join.domain.model.call.RtcMediaType
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer

/**
 * An incoming call as the call notification handler announces it: the service, injected through the
 * root injector, holds the call's notification in the foreground until the call service reports the
 * call over.
 */
@RunWith(AndroidJUnit4::class)
class CallOngoingServiceTest {

    @Test
    fun theCallStaysInTheForegroundUntilItEnds() {
        val app = ApplicationProvider.getApplicationContext<JoinApplication>()
        // the device plays the service's ring and call tones (Robolectric's player needs to be told it can)
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(400, 0) }
        CallOngoingService.starter.start(app, JoinCallStatus.INCOMING, RtcMediaType.VIDEO, listOf("bob"), null)
        val intent = shadowOf(app).nextStartedService
        val service = Robolectric.buildService(CallOngoingService::class.java, intent).create().startCommand(0, 1).get()

        assertNotNull(shadowOf(service).lastForegroundNotification)
        service.callApplicationService.setCallStatus(JoinCallStatus.ENDED)
        assertTrue(waitFor { shadowOf(service).isStoppedBySelf })
    }
}
