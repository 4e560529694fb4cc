package jp.co.prirevia.join.activities.chat

import jp.co.prirevia.join.presentation.tap
import android.content.ContentUris
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.DialogFragment
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.persistence.DatabaseManager
import jp.co.prirevia.join.R
import jp.co.prirevia.join.activities.chat.media.MediaSelectorFragment
import jp.co.prirevia.join.activities.chat.media.MediaSelectorFragmentTest
import jp.co.prirevia.join.application.waitFor
import jp.co.prirevia.join.presentation.clickableNode
import jp.co.prirevia.join.presentation.composeTexts
import jp.co.prirevia.join.presentation.describeSdVideo
import jp.co.prirevia.join.presentation.dicom.browser.DicomBrowserActivity
import jp.co.prirevia.join.presentation.exam.ExamActivity
import jp.co.prirevia.join.presentation.layOutWindow
import jp.co.prirevia.join.presentation.profile.shownText
import jp.co.prirevia.join.presentation.semanticsNodes
import jp.co.prirevia.join.presentation.waitForFrames
import jp.co.prirevia.join.presentation.dicom.viewer.DicomViewerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity
import org.robolectric.util.ReflectionHelpers
import standin.rest.JoinRestServer
import java.io.ByteArrayInputStream
import java.io.File

/** What the room shares through the back end: a DICOM study or an exam record shared into the chat, media uploaded into it. */
@RunWith(AndroidJUnit4::class)
class ChatSharesTest {

    /**
     * The room opened to share a study (as the DICOM browser's share to a chat opens it): the share
     * reaches the back end, which posts its card into the chat; the card shows with the study's
     * thumbnail, fetched by the share, and opens the viewer on the study. The study chosen from the
     * room's attach sheet (DICOM, the study, SHARE) comes back from the browser and is shared as well.
     */
    @Test
    fun aStudySharedInTheRoomComesBackAsItsCard() {
        lateinit var study: String
        inTheOnlineRoom({
            study = addStudy("tenant-1", "CT", "P-1", "Taro Yamada", "M", 86400L, "CHEST", byteArrayOf(7, 7, 7))
            mapOf("dicom_identifier" to study, "tenant_identifier" to "tenant-1")
        }) { activity ->
            assertTrue(waitFor(40) { shadowOf(Looper.getMainLooper()).idle(); "Join Hospital" in texts(activity.binding.messageList) })
            assertTrue(waitFor {
                DatabaseManager.daoSession?.messageDao?.loadAll().orEmpty().any { m ->
                    m.template == "T4" && m.thumbnail.orEmpty().let { it.isNotEmpty() && File(it).readBytes().contentEquals(byteArrayOf(7, 7, 7)) }
                }
            })
            activity.findViewById<View>(R.id.dicom_open).tap()
            var opened: android.content.Intent? = null
            waitFor { shadowOf(Looper.getMainLooper()).idle(); opened = shadowOf(activity).nextStartedActivity?.takeIf { it.component?.className == DicomViewerActivity::class.java.name } ?: opened; opened != null }
            assertEquals(study, opened?.getStringExtra("extra_dicom_study_id"))

            // the same study chosen in the room: attach, DICOM, the study, SHARE; the browser hands it back to the room
            val controls = activity.binding.toolbarBinding.contentBinding
            // the input bar collapsed (after an edit of its text) shows More in place of attach
            if (!controls.attachButton.isShown) controls.voiceButton.also { assertEquals(activity.getString(R.string.controls_more), it.contentDescription) }.tap()
            assertTrue(waitForFrames { controls.attachButton.isShown })
            controls.attachButton.tap()
            val sheet = { (activity.supportFragmentManager.findFragmentByTag("attachment_selector_tag") as DialogFragment?)?.dialog?.window?.decorView }
            assertTrue(waitForFrames { sheet()?.clickableNode("DICOM") != null })
            sheet()!!.clickableNode("DICOM")!!.tap()
            var request: ShadowActivity.IntentForResult? = null
            assertTrue(waitForFrames { request = shadowOf(activity).nextStartedActivityForResult; request != null })
            val browser = Robolectric.buildActivity(DicomBrowserActivity::class.java, request!!.intent).setup().get()
            val card = "Type: CT \u2022 Region: CHEST"
            assertTrue(browser.composeTexts().toString(), waitForFrames { browser.layOutWindow(); browser.clickableNode(card) != null })
            browser.clickableNode(card)!!.tap()
            assertTrue(browser.composeTexts().toString(), waitForFrames { browser.layOutWindow(); browser.clickableNode("SHARE") != null })
            browser.clickableNode("SHARE")!!.tap()
            assertTrue(browser.isFinishing)
            shadowOf(activity).receiveResult(request!!.intent, shadowOf(browser).resultCode, shadowOf(browser).resultIntent)
            val cards = listOf(R.layout.list_view_message_dicom_sent, R.layout.list_view_message_dicom_receive)
            assertTrue(waitFor(40) { shadowOf(Looper.getMainLooper()).idle(); activity.adapter.messages.count { it.viewType in cards } == 2 })
        }
    }

    /**
     * The room opened to share an exam record (as the exam's "Send to chat" hands the record to the chosen chat): the
     * record gets its share id from the exam service and goes into the chat; it comes back as the exam card with the
     * record's date, and the card's Open shows the record by its share on the exam screen (its lab test results).
     */
    @Test
    fun anExamRecordSharedInTheRoomComesBackAsItsCard() {
        inTheOnlineRoom({
            val exams = chatMessages as stubs.xmpp.XmppServer
            exams.putExamRecord(mapOf("tenantid" to "tenant-1", "patientid" to "P-101", "type" to "OML", "documentuniqueid" to "doc-1",
                "repositoryuniqueid" to "repo-1", "servicestarttime" to "20261201", "hospitalname" to "Join Hospital"))
            exams.putExamResult(mapOf("documentuniqueid" to "doc-1", "group" to "Blood", "item" to "HbA1c", "value" to "6.1",
                "unit" to "%", "refrange" to "4.6-6.2", "abnormalflags" to ""))
            mapOf("gender" to "F", "entries" to hashMapOf("tenantid" to "tenant-1", "patientid" to "P-101", "type" to "OML",
                "servicestarttime" to "20261201", "repositoryuniqueid" to "repo-1", "documentuniqueid" to "doc-1"))
        }) { activity ->
            val list = activity.binding.messageList
            assertTrue(waitFor(40) { shadowOf(Looper.getMainLooper()).idle(); activity.layOutWindow(); "Date: 2026/12/01" in texts(list) })
            list.shownText("Open").tap()
            var opened: android.content.Intent? = null
            waitFor { shadowOf(Looper.getMainLooper()).idle(); opened = shadowOf(activity).nextStartedActivity?.takeIf { it.component?.className == ExamActivity::class.java.name } ?: opened; opened != null }
            val exam = Robolectric.buildActivity(ExamActivity::class.java, opened).setup().get()
            assertTrue(waitFor { shadowOf(Looper.getMainLooper()).idle(); exam.layOutWindow(); "HbA1c" in texts(exam.window.decorView) })
        }
    }

    class TwoPhotosAndAVideo : MediaSelectorFragmentTest.DeviceMediaStore(photos = 2, videos = 1)

    /**
     * Two photos and a video picked in the room's gallery ("Send 3") are uploaded side by side (the video through the
     * app's transcode, which a 320x240 clip of 10 s needs none of, with its bytes); the back end posts each into the chat,
     * and the room shows them as two photos and a video; its media status lists the three uploads.
     */
    @Test
    fun mediaPickedInTheGalleryComeBackAsTheirMessages() {
        lateinit var uploads: Map<String, JoinRestServer.StoredFile>
        // the files uploaded to the back end (the REST stand-in's store)
        inTheOnlineRoom({ uploads = ReflectionHelpers.getField(this, "files"); emptyMap() }) { activity ->
            Robolectric.setupContentProvider(TwoPhotosAndAVideo::class.java, MediaStore.AUTHORITY)
            listOf(7L, 8L).forEach { id ->
                val photo = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id)
                shadowOf(activity.contentResolver).registerInputStreamSupplier(photo) { ByteArrayInputStream(byteArrayOf(1, 2, id.toByte())) }
            }
            val video = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, 9)
            val clip = ByteArray(64) { it.toByte() }
            shadowOf(activity.contentResolver).registerInputStreamSupplier(video) { ByteArrayInputStream(clip) }
            describeSdVideo(activity, video)

            val gallery = openGallery(activity)
            // each of the three tiles of the laid-out grid pressed long
            val grid = gallery.binding!!.itemList
            val exactly = View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY)
            (0 until 3).forEach { position -> tile(gallery, position).performLongClick() }
            // a picked tile shows its pick number over it
            assertTrue(waitFor { grid.measure(exactly, exactly); grid.layout(0, 0, 400, 400)
                grid.findViewHolderForAdapterPosition(2)?.itemView?.findViewById<TextView>(R.id.media_selector_order)?.let { it.isShown && it.width > 0 && it.text == "3" } == true })
            assertEquals("Send 3", gallery.binding!!.actionButton.text.toString())
            // the button shows from the next frame
            assertTrue(waitForFrames { gallery.binding!!.actionButton.width > 0 })
            gallery.binding!!.actionButton.tap()

            assertTrue(waitForFrames(40) {
                activity.binding.mediaStatus.visibility == View.VISIBLE &&
                texts(activity.binding.mediaStatus).any { it.endsWith(" of 3 files uploaded") } })
            // each upload ends as uploaded, none left processing
            assertTrue(waitForFrames(40) { "3 of 3 files uploaded" in texts(activity.binding.mediaStatus) })
            assertTrue(waitForFrames(40) { activity.adapter.messages.map { it.viewType }.sorted() ==
                listOf(R.layout.list_view_message_image_sent, R.layout.list_view_message_image_sent, R.layout.list_view_message_video_sent).sorted() })
            assertTrue(uploads.values.any { it.contentType == "video/mp4" && it.bytes.contentEquals(clip) })
        }
    }
}

/** The room's gallery opened as a user opens it: the attach button, then the sheet's Media. */
internal fun openGallery(activity: ChatActivity): MediaSelectorFragment {
    activity.binding.toolbarBinding.contentBinding.attachButton.tap()
    val sheet = { (activity.supportFragmentManager.findFragmentByTag("attachment_selector_tag") as DialogFragment?)?.dialog?.window?.decorView }
    var media: SemanticsNode? = null
    assertTrue(waitForFrames {
        media = sheet()?.semanticsNodes()?.lastOrNull { node -> node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == "Media" } == true }
        media != null
    })
    while (media!!.config.getOrNull(SemanticsActions.OnClick) == null) media = media!!.parent
    media!!.tap()
    var gallery: MediaSelectorFragment? = null
    assertTrue(waitForFrames { gallery = activity.supportFragmentManager.findFragmentByTag("media_selector_tag") as MediaSelectorFragment?; gallery?.binding != null })
    return gallery!!
}

/** The gallery's tile at [position] in its laid-out grid: the view that takes a finger's tap and press. */
internal fun tile(gallery: MediaSelectorFragment, position: Int): View {
    val grid = gallery.binding!!.itemList
    val exactly = View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY)
    fun View.pressable(): View? = if (isLongClickable) this
        else (this as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { group.getChildAt(it).pressable() } }
    var tile: View? = null
    assertTrue(waitFor {
        grid.measure(exactly, exactly)
        grid.layout(0, 0, 400, 400)
        tile = grid.findViewHolderForAdapterPosition(position)?.itemView?.pressable()
        tile != null
    })
    return tile!!
}
