/*
 * Runs one MediaUploadWorker through a WorkManager configured with MediaWorkerFactory, whose
 * private REST client talks to a local JoinRestServer as a registered account. The order of setup
 * matters: the account and its user data exist before the client takes its AccountSession, and
 * WorkManager is initialized with the factory before the request is enqueued, so the factory is
 * the one that builds the worker. The test then checks that the work succeeded, that the local
 * file was deleted, and that the states reported through MediaUploadWorker.progressByWorkId start
 * at Uploading, end at Uploaded and never include Pending.
 */
package chat.media

import jp.co.prirevia.join.application.addAccountAsRegistered
import android.accounts.Account
import android.accounts.AccountManager
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import androidx.work.Configuration
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.workDataOf
import app.account.AccountSession
import app.cache.CacheFileManager
import app.di.MediaServiceHolder
import app.util3.NetworkMonitor
import jp.co.prirevia.join.application.waitFor
import jp.co.prirevia.join.infrastructure.service.api.JoinApiClient
import jp.co.prirevia.join.infrastructure.service.api.JoinRestPrivateApiClient
import jp.co.prirevia.join.infrastructure.service.api.JoinRestPublicApiClient
import jp.co.prirevia.join.presentation.chat.room.media.MediaUploadWorker
import jp.co.prirevia.join.presentation.view.mediastatus.MediaStatusState
import logging.Logger
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import standin.rest.JoinRestServer
import java.io.File

/** A chat's photo upload as the chat screen queues it: WorkManager, MediaWorkerFactory, the REST stand-in. */
@RunWith(AndroidJUnit4::class)
@Config(sdk = [35])
class MediaWorkerFactoryTest {
    /**
     * Started as the test instance is built and stopped in tearDown, so every test gets its own
     * server.
     */
    private val server = JoinRestServer().start()
    private val context = ApplicationProvider.getApplicationContext<android.content.Context>()

    @After
    fun tearDown() = server.stop()

    @Test
    fun theUploadWorkerSendsTheFileToTheChat() {
        val ann = server.addUser("Ann Doctor", "ann@example.org", "secret-pass")
        // Registered with its password and a passcode, then given the email and region user data.
        val accountManager = AccountManager.get(context)
        val account = Account("ann", "jp.co.prirevia.join")
        // with a passcode: the start's StaleEntryCleaner removes accounts without one, in the background
        accountManager.addAccountAsRegistered(account, "secret-pass", passcode = "1234")
        accountManager.setUserData(account, "email", "ann@example.org")
        accountManager.setUserData(account, "region", "1")
        val monitor = NetworkMonitor(context)
        val publicClient = JoinRestPublicApiClient(monitor)
        val privateClient = JoinRestPrivateApiClient("en", publicClient, JoinApiClient("en", server.baseUrl, monitor), Logger(), monitor)
        // The session is set on the client before any worker can make a request through it.
        privateClient.account = AccountSession(account, accountManager)
        val factory = MediaWorkerFactory(MediaServiceHolder(privateClient), CacheFileManager(context))
        // WorkManager.initialize must run before the first getInstance call, or the default
        // configuration, without this factory, would be used.
        WorkManager.initialize(context, Configuration.Builder().setWorkerFactory(factory).build())

        // 2048 bytes counting 0 to 255 and wrapping around, since 256.toByte() is 0.
        val photo = File(context.cacheDir, "photo.jpg").apply { writeBytes(ByteArray(2048) { it.toByte() }) }
        // A thread-safe list, because it is appended from the map callback while the test reads
        // it.
        val states = java.util.concurrent.CopyOnWriteArrayList<MediaStatusState>()
        // Registered before enqueue, so the first state the worker reports is not missed.
        MediaUploadWorker.progressByWorkId.addOnMapChangedCallback(MediaUploadWorker.ProgressListener { states += it.state })
        // The worker reads the work id, the chat's jid and target, the file's URI, its MIME type
        // and its name from these keys.
        val request = OneTimeWorkRequestBuilder<MediaUploadWorker>().setInputData(workDataOf(
            "DATA_WORK_ID" to 7L, "DATA_JID" to ann.id, "DATA_TARGET" to "users",
            "DATA_FILE" to Uri.fromFile(photo).toString(), "DATA_FILE_TYPE" to "image/jpeg", "DATA_FILE_NAME" to "photo.jpg",
        )).build()
        WorkManager.getInstance(context).enqueue(request)

        // Waits until the work reaches a finished state (succeeded, failed or cancelled), then
        // checks which one it was.
        assertTrue(waitFor { WorkManager.getInstance(context).getWorkInfoById(request.id).get()?.state?.isFinished == true })
        assertEquals(WorkInfo.State.SUCCEEDED, WorkManager.getInstance(context).getWorkInfoById(request.id).get()!!.state)
        // The stand-in took the file (its SHA-256 matched), so the local copy is gone.
        assertFalse(photo.exists())
        // The first state reported is Uploading.
        assertEquals(MediaStatusState.Uploading, states.first())
        // Progress comes through the main looper, after the upload returned too: the final state stays the last.
        org.robolectric.shadows.ShadowLooper.idleMainLooper()
        assertEquals(MediaStatusState.Uploaded, states.last())
        // The upload never passes back through Pending.
        assertFalse(MediaStatusState.Pending in states)
    }
}
