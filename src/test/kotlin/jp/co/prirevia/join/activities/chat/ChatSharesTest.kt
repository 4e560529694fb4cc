package jp.co.prirevia.join.activities.chat

import android.os.Looper
import android.view.View
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.persistence.DatabaseManager
import jp.co.prirevia.join.R
import jp.co.prirevia.join.application.waitFor
import jp.co.prirevia.join.presentation.dicom.viewer.DicomViewerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import java.io.File

/** What the room shares through the back end: a DICOM study shared into the chat. */
@RunWith(AndroidJUnit4::class)
class ChatSharesTest {

    /**
     * The room opened to share a study (as the DICOM browser's share to a chat opens it): the share
     * reaches the back end, which posts its card into the chat; the card shows with the study's
     * thumbnail, fetched by the share, and opens the viewer on the study.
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
            activity.findViewById<View>(R.id.dicom_open).performClick()
            var opened: android.content.Intent? = null
            waitFor { shadowOf(Looper.getMainLooper()).idle(); opened = shadowOf(activity).nextStartedActivity?.takeIf { it.component?.className == DicomViewerActivity::class.java.name } ?: opened; opened != null }
            assertEquals(study, opened?.getStringExtra("extra_dicom_study_id"))
        }
    }
}
