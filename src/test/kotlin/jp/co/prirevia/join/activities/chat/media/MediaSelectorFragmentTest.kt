package jp.co.prirevia.join.activities.chat.media

import jp.co.prirevia.join.presentation.tap
import android.content.ContentProvider
import android.content.ContentUris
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

/** The media selector, shown over its host as the chat shows it, hands the picked photo on, copied for sending. */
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
        var refusedPicks = 0
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light)
            super.onCreate(savedInstanceState)
        }
        override fun onMediaListChanged(images: List<MediaItem>) { handedOn += images }
        override fun onCancelled() {}
        override fun onMediaClicked(item: MediaItem) {}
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
    }
}
