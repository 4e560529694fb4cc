package jp.co.prirevia.join.activities.chat.media

import jp.co.prirevia.join.presentation.tap
import android.content.ContentProvider
import android.content.ContentUris
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import androidx.core.view.allViews
import com.google.android.exoplayer2.Player
import java.io.ByteArrayOutputStream
import java.time.Duration
import jp.co.prirevia.join.R
import jp.co.prirevia.join.activities.chat.inTheOnlineRoom
import jp.co.prirevia.join.activities.chat.openGallery
import jp.co.prirevia.join.activities.chat.texts
import jp.co.prirevia.join.activities.chat.tile
import jp.co.prirevia.join.presentation.describeSdVideo
import jp.co.prirevia.join.presentation.layOutWindow
import jp.co.prirevia.join.presentation.media.ImageSelectionConfirmationActivity
import jp.co.prirevia.join.presentation.media.video.VideoSelectionConfirmationActivity
import jp.co.prirevia.join.presentation.profile.shownText
import org.robolectric.util.ReflectionHelpers
import standin.rest.JoinRestServer
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.provider.MediaStore
import android.provider.OpenableColumns
import androidx.fragment.app.FragmentActivity
import androidx.test.ext.junit.runners.AndroidJUnit4
import java.io.ByteArrayInputStream
import jp.co.prirevia.join.application.waitFor
import jp.co.prirevia.join.presentation.signInToRunningApp
import jp.co.prirevia.join.presentation.waitForFrames
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * The media selector, shown over its host as the chat shows it, hands the picked photo on, copied for sending, and a
 * tapped one to open; in the room, a tapped photo or video opens its send confirmation.
 */
@RunWith(AndroidJUnit4::class)
class MediaSelectorFragmentTest {

    /** The device's media store (MediaStore's provider): [photos] photos, ids 7 up, and [videos] videos of 10 s, ids 9 up. */
    open class DeviceMediaStore(private val photos: Int = 1, private val videos: Int = 0) : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sortOrder: String?): Cursor =
            if (projection == null) MatrixCursor(arrayOf(OpenableColumns.DISPLAY_NAME)).apply { addRow(arrayOf("photo.jpg")) }
            else MatrixCursor(projection).apply {
                if ("images" in uri.pathSegments) (0 until photos).forEach { n ->
                    addRow(projection.map { if (it == MediaStore.MediaColumns._ID) 7L + n else 1_700_000_000L - n })
                }
                if ("video" in uri.pathSegments) (0 until videos).forEach { n ->
                    addRow(projection.map { when (it) { MediaStore.MediaColumns._ID -> 9L + n; MediaStore.Video.Media.DURATION -> 10_000L; else -> 1_700_000_000L - n } })
                }
            }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    /** The selector's host (the chat room): it takes what the selector hands on. */
    class Host : FragmentActivity(), MediaSelectorFragment.MediaSelectorListener {
        val handedOn = mutableListOf<List<MediaItem>>()
        val opened = mutableListOf<MediaItem>()
        var refusedPicks = 0
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light)
            super.onCreate(savedInstanceState)
        }
        override fun onMediaListChanged(images: List<MediaItem>) { handedOn += images }
        override fun onCancelled() {}
        override fun onMediaClicked(item: MediaItem) { opened += item }
        override fun onMaxSelectionReached() { refusedPicks++ }
        override fun onSendClicked() {}
    }

    @Test
    fun pickedPhotoIsHandedOnToTheHost() {
        val app = signInToRunningApp()
        Robolectric.setupContentProvider(DeviceMediaStore::class.java, MediaStore.AUTHORITY)
        val photo = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 7)
        shadowOf(app.contentResolver).registerInputStreamSupplier(photo) { ByteArrayInputStream(byteArrayOf(1, 2, 3)) }
        val host = Robolectric.buildActivity(Host::class.java).setup().get()

        val selector = MediaSelectorFragment()
        selector.show(host.supportFragmentManager, "media_selector_tag")
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(waitFor { selector.adapter.itemCount == 1 })
        // with nothing picked, a tap on the cell hands it to the host to open, and picks nothing
        selector.adapter.onPress(0)
        assertEquals(photo, host.opened.single().uri)
        assertTrue(selector.selectedItems.isEmpty())
        // a long press on the grid's cell picks it; Send then sends the picks
        selector.adapter.onLongPress(0)
        assertEquals("Send 1", selector.binding!!.actionButton.text.toString())
        // the button shows from the next frame
        assertTrue(waitForFrames { selector.binding!!.actionButton.width > 0 })
        selector.binding!!.actionButton.tap()

        assertTrue(waitFor { host.handedOn.isNotEmpty() })
        val picked = host.handedOn.single().single() as MediaItem.ImageItem
        assertEquals(photo, picked.uri)
        assertArrayEquals(byteArrayOf(1, 2, 3), picked.file!!.readBytes())
        assertEquals("photo.jpg", picked.displayName)
    }

    class SixPhotos : DeviceMediaStore(photos = 6)

    @Test
    fun aSixthPickIsRefused() {
        signInToRunningApp()
        Robolectric.setupContentProvider(SixPhotos::class.java, MediaStore.AUTHORITY)
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        val selector = MediaSelectorFragment()
        selector.show(host.supportFragmentManager, "media_selector_tag")
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(waitFor { selector.adapter.itemCount == 6 })

        (0 until 6).forEach { selector.adapter.onLongPress(it) }

        assertEquals(1, host.refusedPicks)
        assertEquals(listOf(0, 1, 2, 3, 4), selector.selectedItems)
        assertEquals("Send 5", selector.binding!!.actionButton.text.toString())
        // once picking has begun, a tap takes a pick back instead of opening the item
        selector.adapter.onPress(0)
        assertEquals(listOf(1, 2, 3, 4), selector.selectedItems)
        assertTrue(host.opened.isEmpty())
    }

    class APhotoAndAVideo : DeviceMediaStore(photos = 1, videos = 1)

    /**
     * (Here, not in ChatSharesTest: WorkManager, which uploads, stays set up for the first app of a JVM, there the
     * picked media's.) A photo tapped in the room's gallery (nothing picked) opens its send confirmation, where Send hands it back to
     * the room; with the back end down its upload fails, and its item in the upload status shows its retry icon, which
     * uploads it again once the back end is up; Close then takes the status bar away. A video tapped opens its own
     * confirmation, whose Send hands the video back, and the room sends it: both come back as their messages.
     */
    @Test
    fun mediaTappedInTheRoomsGalleryAreConfirmedAndSent() {
        lateinit var server: JoinRestServer
        lateinit var uploads: Map<String, JoinRestServer.StoredFile>
        inTheOnlineRoom({ server = this; uploads = ReflectionHelpers.getField(this, "files"); emptyMap() }) { activity ->
            Robolectric.setupContentProvider(APhotoAndAVideo::class.java, MediaStore.AUTHORITY)
            val photo = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 7)
            val jpeg = ByteArrayOutputStream().also { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }.toByteArray()
            shadowOf(activity.contentResolver).registerInputStreamSupplier(photo) { ByteArrayInputStream(jpeg) }
            val video = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, 9)
            val clip = ByteArray(64) { it.toByte() }
            shadowOf(activity.contentResolver).registerInputStreamSupplier(video) { ByteArrayInputStream(clip) }
            describeSdVideo(activity, video)
            // the next screen that the room starts for its result
            fun started(screen: Class<*>): Intent {
                var intent: Intent? = null
                assertTrue(waitForFrames { intent = generateSequence { shadowOf(activity).nextStartedActivity }.firstOrNull { it.component?.className == screen.name }; intent != null })
                return intent!!
            }
            val messages = { activity.adapter.messages.map { it.viewType } }
            val status = activity.binding.mediaStatus
            fun shown(word: String) = status.allViews.firstOrNull { it.contentDescription == word && it.isShown && it.width > 0 }

            // the photo (the newest, first) tapped: its confirmation's Send, with the back end down
            val gallery = openGallery(activity)
            tile(gallery, 0).tap()
            val confirm = started(ImageSelectionConfirmationActivity::class.java)
            val confirmation = Robolectric.buildActivity(ImageSelectionConfirmationActivity::class.java, confirm).setup().get()
            shadowOf(Looper.getMainLooper()).idle()
            server.stop()
            confirmation.window.decorView.shownText("Send").tap()
            shadowOf(activity).receiveResult(confirm, shadowOf(confirmation).resultCode, shadowOf(confirmation).resultIntent)
            assertTrue(waitForFrames(40) { activity.layOutWindow(); shown("Retry") != null })
            assertTrue("0 of 1 files uploaded" in texts(status))
            // the back end up again: the retry uploads the photo, which comes back as its message
            server.start()
            shown("Retry")!!.tap()
            assertTrue(waitForFrames(40) { "1 of 1 files uploaded" in texts(status) })
            activity.layOutWindow()
            shown("Close")!!.tap()
            assertTrue(waitForFrames { !status.isShown })
            assertTrue(waitForFrames(40) { R.layout.list_view_message_image_sent in messages() })
            assertTrue(uploads.values.any { it.contentType.startsWith("image/") })

            // the video tapped: its confirmation (the player ready) sends it
            tile(openGallery(activity), 1).tap()
            val open = started(VideoSelectionConfirmationActivity::class.java)
            val player = Robolectric.buildActivity(VideoSelectionConfirmationActivity::class.java, open).setup().get()
            shadowOf(Looper.getMainLooper()).idle()
            player.onPlaybackStateChanged(Player.STATE_READY)
            // a second on: the device's clock is past the Send button's guard against double taps
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            player.layOutWindow()
            player.window.decorView.shownText("Send").tap()
            assertTrue(waitFor { player.isFinishing })
            shadowOf(activity).receiveResult(open, shadowOf(player).resultCode, shadowOf(player).resultIntent)
            assertTrue(waitForFrames(40) { R.layout.list_view_message_video_sent in messages() })
            assertTrue(uploads.values.any { it.contentType == "video/mp4" && it.bytes.contentEquals(clip) })
        }
    }
}
