/*
 * Drives EmergencyLocationTask, the sign-in country lookup, through its listener and records the
 * status of each ProgressUpdate. One test runs the task without the location permission on real io
 * schedulers, then advances the main looper past the timeout; it expects RUNNING then SUCCESS with
 * permissionDenied set. The other test feeds a location straight in, cancels, then flushes a
 * TestScheduler and the main looper, and expects no update at all. In both tests the listener is
 * attached first, so every update after that point is collected.
 */
package emergency

import android.app.Application
import android.location.Location
import android.os.Handler
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.errorprocessing.ErrorProcessor
import app.location2.LocationServiceClient
import app.location2.LocationUpdateResult
import app.task2.BackgroundTaskRunner
import app.util3.ObservableValue
import io.reactivex.schedulers.Schedulers
import io.reactivex.schedulers.TestScheduler
import jp.co.prirevia.join.domain.model.ProgressUpdate
import logging.Logger
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The country lookup of sign-in: without the location permission it ends at once and says so. */
@RunWith(AndroidJUnit4::class)
class EmergencyLocationTaskTest {

    @Test
    fun withoutTheLocationPermissionTheLookupEndsWithPermissionDenied() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val logger = Logger()
        // The client gets 60 seconds as 60,000 ms. The runner uses Schedulers.io for both of its
        // schedulers, so background work runs without manual triggering.
        val task = EmergencyLocationTask(
            LocationServiceClient(app, TimeUnit.SECONDS.toMillis(60), null), Handler(Looper.getMainLooper()), app,
            BackgroundTaskRunner(Schedulers.io(), Schedulers.io(), logger), ErrorProcessor()
        )
        val updates = mutableListOf<ProgressUpdate<EmergencyLocationTask.CountryCodeResult>>()
        task.listener = ObservableValue.OnChangeListener { updates.add(it) }

        // After run, the looper is idled past the timeout so that any posted timeout would fire
        // and add an entry to the list.
        task.run()
        // the 5 s timeout was taken back: nothing more comes
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS)

        // Exactly two entries are expected; a timeout that had not been taken back would add a
        // third.
        assertEquals(listOf("RUNNING", "SUCCESS"), updates.map { it.status.name })
        // The final SUCCESS carries permissionDenied, not a country.
        assertTrue(updates.last().value.permissionDenied)
    }

    @Test
    fun aLookupCancelledAfterItsLocationCameSendsNoResult() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // TestScheduler holds all background work until triggerActions, so the cancel lands after
        // the location has arrived but before it is processed.
        val scheduler = TestScheduler()
        val task = EmergencyLocationTask(
            LocationServiceClient(app, TimeUnit.SECONDS.toMillis(60), null), Handler(Looper.getMainLooper()), app,
            BackgroundTaskRunner(scheduler, scheduler, Logger()), ErrorProcessor()
        )
        val updates = mutableListOf<ProgressUpdate<EmergencyLocationTask.CountryCodeResult>>()
        task.listener = ObservableValue.OnChangeListener { updates.add(it) }

        // The location callback is called directly with a "gps" Location and run is skipped, so
        // not even a RUNNING update is expected.
        task.onLocationUpdate(LocationUpdateResult(false, null, null, Location("gps")))
        task.cancel()
        // Flushes the queued background work, then the main-thread posts it would make.
        scheduler.triggerActions()
        ShadowLooper.idleMainLooper()

        // An empty list means the cancel suppressed both progress and result.
        assertEquals(emptyList<String>(), updates.map { it.status.name })
    }
}
