/*
 * Uploads a file to a local REST server through the private API client and fetches its media URL.
 * It then drives the file cache's tracker by hand: it registers a FileLoad and a Download under
 * that URL, enqueues the OkHttp call with the download manager as its callback, and waits for the
 * listener. Finally it checks the bytes on disk and the cache index entry. A second DiskCache over
 * the same directory then checks that the index is read back and that unlisted files are removed.
 */
package jp.co.prirevia.join.infrastructure.service.file

import jp.co.prirevia.join.application.addAccountAsRegistered
import android.accounts.Account
import android.accounts.AccountManager
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.account.AccountSession
import app.filecache.DiskCache
import app.util3.NetworkMonitor
import jp.co.prirevia.join.application.waitFor
import jp.co.prirevia.join.infrastructure.service.api.JoinApiClient
import jp.co.prirevia.join.infrastructure.service.api.JoinRestPrivateApiClient
import jp.co.prirevia.join.infrastructure.service.api.JoinRestPublicApiClient
import jp.co.prirevia.join.infrastructure.service.download.Download
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import logging.Logger
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.rest.JoinRestServer
import java.io.File

/** A shared file downloaded into the app's file cache, which keeps it across a restart. */
@RunWith(AndroidJUnit4::class)
@Config(sdk = [35])
class FileCacheTest {
    private val server = JoinRestServer().start()
    private val context = ApplicationProvider.getApplicationContext<android.content.Context>()

    @After
    fun tearDown() = server.stop()

    /**
     * Runs the suspending block on the IO dispatcher and advances the main looper's clock in 10 ms
     * steps until it completes, so work posted to the main thread can run. getCompleted is reached
     * only after isCompleted is true.
     */
    private fun <T> call(block: suspend () -> T): T {
        @Suppress("OPT_IN_USAGE")
        val result = GlobalScope.async(Dispatchers.IO) { block() }
        while (!result.isCompleted) shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10))
        return result.getCompleted()
    }

    @Test
    fun aDownloadedFileIsCachedAndIndexed() {
        val ann = server.addUser("Ann Doctor", "ann@example.org", "secret-pass")
        val account = Account("ann", "jp.co.prirevia.join")
        AccountManager.get(context).apply {
            // with a passcode: the start's StaleEntryCleaner removes accounts without one, in the background
            addAccountAsRegistered(account, "secret-pass", passcode = "1234")
            setUserData(account, "email", "ann@example.org")
            setUserData(account, "region", "1")
        }
        val monitor = NetworkMonitor(context)
        // The private client is layered over the public client and a base client pointed at the
        // server's base URL, and all three share one NetworkMonitor. Setting account on the next
        // line gives the private client the account session its calls use.
        val client = JoinRestPrivateApiClient("en", JoinRestPublicApiClient(monitor), JoinApiClient("en", server.baseUrl, monitor), Logger(), monitor)
        client.account = AccountSession(account, AccountManager.get(context))
        // Each byte is its index times 7, truncated to a byte, so the content is not uniform and a
        // shifted or shortened copy fails assertArrayEquals. For example, index 40 gives 280,
        // which is stored as 24.
        val bytes = ByteArray(4096) { (it * 7).toByte() }
        val pdf = File(context.cacheDir, "report.pdf").apply { writeBytes(bytes) }
        val upload = call { client.sendMedia("application/pdf", "users", ann.id, pdf, "report.pdf", null) }.value!!.single()
        val url = call { client.getMediaLegacy(upload.accessKey, upload.secretKey) }.value!!.url

        val tracker = FileCache.getInstance(context).tracker
        val cache: DiskCache = tracker.cache
        // waitFor's Boolean result is asserted, so a condition that never becomes true fails the
        // test instead of letting it go on with an unloaded cache.
        assertTrue(waitFor { cache.loaded })
        val done = mutableListOf<FileLoad.Status>()
        val listener = object : FileLoadTracker.FileLoadListener {
            override fun onLoadSucceeded(load: FileLoad) { done += load.status }
            override fun onLoadFailed(load: FileLoad) { done += load.status }
        }
        val target = File(cache.directory, "report.pdf")
        val download = Download(url, target.path, tracker)
        // The URL is the key in the tracker's loads, the key in the download manager's downloads,
        // and the request's tag. These three are tied together only by that same string.
        tracker.loads[url] = FileLoad(url, download, null, listener)
        tracker.downloadManager.downloads[url] = download
        tracker.downloadManager.client.newCall(Request.Builder().url(url).tag(url).build()).enqueue(tracker.downloadManager)

        assertTrue(waitFor { done.isNotEmpty() })
        assertEquals(listOf(FileLoad.Status.SUCCEEDED), done)
        assertArrayEquals(bytes, target.readBytes())
        assertEquals(target, cache.index.cache.get(url)!!.file)

        // After a restart the index is read back from the cache's metadata; files it does not list go.
        val stray = File(cache.directory, "stray.bin").apply { writeText("x") }
        // The restart check needs the metadata file to exist and to contain the upload's access
        // key. Until then a fresh DiskCache would have no record of the download to read back.
        assertTrue(waitFor { File(cache.metadataPath).let { it.exists() && it.readText().contains(upload.accessKey) } })
        // A new DiskCache over the same directory plays the restart. The stray file never went
        // through the tracker, so the test expects it deleted while the downloaded target
        // survives.
        val restarted = DiskCache(cache.directory)
        assertTrue(waitFor { restarted.loaded })
        assertEquals(target, restarted.index.cache.get(url)!!.file)
        assertTrue(!stray.exists() && target.exists())
    }
}
