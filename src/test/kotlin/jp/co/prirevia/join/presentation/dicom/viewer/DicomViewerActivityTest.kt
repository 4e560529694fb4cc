package jp.co.prirevia.join.presentation.dicom.viewer

import jp.co.prirevia.join.presentation.tap
import androidx.compose.ui.semantics.SemanticsActions
import androidx.test.ext.junit.runners.AndroidJUnit4
import jp.co.prirevia.join.presentation.clickableNode
import jp.co.prirevia.join.presentation.composeTexts
import jp.co.prirevia.join.presentation.dicom.browser.dicomBrowserFromTheExamsTab
import jp.co.prirevia.join.presentation.layOutWindow
import jp.co.prirevia.join.presentation.liveview.webView
import jp.co.prirevia.join.presentation.waitForFrames
import jp.co.prirevia.join.presentation.withAnnSignedIn
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * A study of the tenant's archive, opened from the DICOM browser as the exams tab opens it: its details show the patient's
 * age, the number of images and the accession number under their names, and VIEW opens the viewer on the study's
 * images (the page the back end hands over for it).
 */
@RunWith(AndroidJUnit4::class)
class DicomViewerActivityTest {

    @Test
    fun theDetailsOfAStudyOpenItsImagesInTheViewer() = withAnnSignedIn { server, app ->
        server.addStudy("tenant-1", "CT", "P-1", "Taro Yamada", "M", 86400L, "CHEST", byteArrayOf(1),
            patientAge = 42, accessionNumber = "A-7")

        // the exams tab's DICOM card opens the browser on the tenant's studies
        val browser = dicomBrowserFromTheExamsTab(app).second.get()
        val card = "Type: CT \u2022 Region: CHEST"
        val listed = waitForFrames { browser.layOutWindow(); browser.clickableNode(card) != null }
        assertTrue(browser.composeTexts().toString(), listed)
        browser.clickableNode(card)!!.tap()
        val details = listOf("Age", "42", "Images", "1", "Accession number", "A-7")
        val shown = waitForFrames { browser.layOutWindow(); browser.composeTexts().containsAll(details) }
        assertTrue(browser.composeTexts().toString(), shown)

        browser.clickableNode("VIEW")!!.tap()
        val viewer = Robolectric.buildActivity(DicomViewerActivity::class.java, shadowOf(browser).nextStartedActivity).setup().get()
        val page = { viewer.webView()?.let { shadowOf(it).lastLoadedUrl } }
        val loaded = waitForFrames { viewer.layOutWindow(); page()?.startsWith(server.baseUrl) == true }
        assertTrue(viewer.composeTexts().toString(), loaded)
    }
}
