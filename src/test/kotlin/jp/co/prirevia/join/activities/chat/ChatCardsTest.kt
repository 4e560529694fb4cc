/*
 * Opens a group chat room seeded with one card message per test and checks that the card shows its
 * text and that tapping it starts the matching screen with the expected intent extra. roomWith
 * builds the messages in the JoinRestServer receiver for the group, stamps each with the group's
 * JID and saves it before inTheRoom opens the room. Each test waits frame by frame for the card's
 * text, taps a label or button, then reads the next started intent of the wanted class. The
 * templates covered are CC for a case event, T4 for a DICOM study, E1 for a protocol event and T10
 * for an exam share.
 */
package jp.co.prirevia.join.activities.chat

import jp.co.prirevia.join.presentation.tap
import android.app.Activity
import android.view.View
import androidx.test.ext.junit.runners.AndroidJUnit4
import animation.factory.SerializationUtils
import app.group.Group
import java.util.Date
import jp.co.prirevia.join.R
import jp.co.prirevia.join.presentation.cases.detail.CaseDetailActivity
import jp.co.prirevia.join.presentation.chat.create.clickText
import jp.co.prirevia.join.presentation.composeTexts
import jp.co.prirevia.join.presentation.fileCase
import jp.co.prirevia.join.presentation.dicom.viewer.DicomViewerActivity
import jp.co.prirevia.join.presentation.evmeria.common.EvmeRiaActivity
import jp.co.prirevia.join.presentation.exam.ExamActivity
import jp.co.prirevia.join.presentation.layOutWindow
import jp.co.prirevia.join.presentation.waitForFrames
import jp.co.prirevia.joindatabase.data.Messages
import jp.co.prirevia.joindatabase.model.Message
import jp.co.prirevia.xmpp.tracker.EmergencyEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.rest.JoinRestServer

/** The cards in the chat room: a case event, a DICOM share, a protocol event and an exam show in the list and open their screens. */
@RunWith(AndroidJUnit4::class)
class ChatCardsTest {
    /** Ann's group chat holding [messages] (built on the back end for the group), the room opened on it; [test] runs there. */
    private fun roomWith(messages: JoinRestServer.(group: Group) -> List<Message>, test: (Activity) -> Unit) = inTheRoom({ group ->
        messages(group).forEach { Messages.saveMessage(it.apply { chatJid = group.jid }, false) }
    }, test)

    /**
     * Leaves chatJid unset, since roomWith sets it. The date is (10 - seq) minutes before now: seq
     * 1 gives 540,000 ms earlier, and seq 10 gives the current time.
     */
    private fun message(seq: Long, template: String, content: String) = Message().apply {
        sequenceId = seq; serverId = "s$seq"; this.template = template; body = ""; this.content = content
        fromUser = "ben@join.local"; date = Date(System.currentTimeMillis() - 60_000L * (10 - seq))
    }

    /**
     * Collects every text view's text under the window's decor view, using texts() from this
     * package.
     */
    private fun Activity.viewTexts() = texts(window.decorView)

    /** The next screen of class [screen] that the room starts (the app's own passcode screen aside). */
    private fun Activity.waitForStarted(screen: Class<*>): android.content.Intent? {
        var started: android.content.Intent? = null
        // Each poll consumes the next started intent and keeps it only if its class matches, so a
        // non-matching launch is dropped. If the wait ends without a match, started is null.
        waitForFrames { started = shadowOf(this).nextStartedActivity?.takeIf { it.component?.className == screen.name }; started != null }
        return started
    }

    @Test
    fun aCaseEventShowsItsCaseAndOpensTheCaseScreen() {
        var caseId = ""
        // fileCase returns the case id, which the CC content embeds and the opened screen must
        // receive.
        roomWith({ group ->
            caseId = fileCase(RuntimeEnvironment.getApplication(), group, "Patient B", 70, "female")
            listOf(message(1, "CC", """{"type":"0","case_id":"$caseId","event_id":"e1","case_sequential_id":"#1","user_id":"ben","user_name":"Ben"}"""))
        }) { activity ->
            assertTrue(activity.viewTexts().toString() + activity.composeTexts(), waitForFrames { activity.layOutWindow(); activity.composeTexts().any { "Patient B" in it } })

            // The card's "CASE DETAILS" label opens the case through EvmeRiaActivity.
            clickText(activity, "CASE DETAILS")
            val opened = activity.waitForStarted(EvmeRiaActivity::class.java)
            // The case_id extra must equal the id returned by fileCase.
            assertEquals(caseId, opened?.getStringExtra("case_id"))
        }
    }

    @Test
    fun aSharedStudyShowsAsACardAndOpensTheViewer() {
        var study = ""
        roomWith({
            // addStudy returns the study id, which the T4 content carries and the viewer must
            // receive.
            study = addStudy("tenant-1", "CT", "P-1", "Taro Yamada", "M", 86400L, "CHEST", byteArrayOf(1))
            // its thumbnail fetched on an earlier visit (the card's taps are set once it has one)
            listOf(message(1, "T4", """{"study_id":"$study","tenant_id_v4":"tenant-1","tenant_name":"North Hospital"}""").apply { thumbnail = "/cache/thumb-1.png" })
        }) { activity ->
            assertTrue(activity.viewTexts().toString(), waitForFrames { activity.layOutWindow(); "North Hospital" in activity.viewTexts() })
            // The dicom_open button starts DicomViewerActivity.
            activity.findViewById<View>(R.id.dicom_open).tap()
            val opened = activity.waitForStarted(DicomViewerActivity::class.java)
            // The viewer gets the study id as extra_dicom_study_id.
            assertEquals(study, opened?.getStringExtra("extra_dicom_study_id"))
        }
    }

    @Test
    fun aProtocolEventShowsAsACardAndOpensItsCase() {
        // The card shows patientId in its text ("case P-7"), and caseId is what the case screen
        // receives.
        val event = EmergencyEvent().apply { code = 1; patientId = "P-7"; tenantName = "North Hospital"; caseId = "case-9" }
        roomWith({ listOf(message(1, "E1", SerializationUtils.serialize(event)).apply { contentType = "protocol/*" }) }) { activity ->
            assertTrue(activity.viewTexts().toString(), waitForFrames { activity.layOutWindow(); "Protocol event added to case P-7" in activity.viewTexts() })

            // The case_open button starts CaseDetailActivity, passing caseId as
            // existing_case_identifier.
            activity.findViewById<View>(R.id.case_open).tap()
            assertEquals("case-9", activity.waitForStarted(CaseDetailActivity::class.java)?.getStringExtra("existing_case_identifier"))
        }
    }

    /**
     * The T10 content is semicolon-separated; its first field, share-1, is the id the exam screen
     * must receive.
     */
    @Test
    fun aSharedExamShowsAsACardAndOpensTheExam() = roomWith({ listOf(message(1, "T10", "share-1;tenant-1;P-1;OMP;M;2026-12-01;North Hospital")) }) { activity ->
        assertTrue(activity.viewTexts().toString(), waitForFrames { activity.layOutWindow(); "Prescriptions" in activity.viewTexts() })

        // The exam_open button starts ExamActivity.
        activity.findViewById<View>(R.id.exam_open).tap()
        // The shareId extra must be the content's first field.
        assertEquals("share-1", activity.waitForStarted(ExamActivity::class.java)?.getStringExtra("shareId"))
    }
}
