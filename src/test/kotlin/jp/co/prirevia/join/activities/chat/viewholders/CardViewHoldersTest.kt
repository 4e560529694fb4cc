/*
 * Robolectric tests for the chat's message cards. Each view card is inflated into a plain
 * Activity, bound to a MessageItem made by item(), and checked by its texts, its visibility and
 * what a tap does. Case and protocol cards start CaseDetailActivity, which the activity's shadow
 * records as its next started intent. DICOM and exam cards instead report the tap to the listener,
 * whose calls are collected in clicks. The case-event card is Compose content. It is driven by a
 * mutable state, so a second load result recomposes the same screen.
 */
package jp.co.prirevia.join.activities.chat.viewholders

import jp.co.prirevia.join.presentation.tap
import android.app.Activity
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import app.cases.Case
import app.cases.CaseInformation
import app.cases.Event
import app.cases.ProtocolData
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.test.ext.junit.runners.AndroidJUnit4
import animation.factory.SerializationUtils
import app.chat.message.MessageItem
import java.lang.reflect.Proxy
import java.util.Date
import jp.co.prirevia.join.R
import jp.co.prirevia.join.activities.chat.viewholders.evmeria.CaseEventInfo
import jp.co.prirevia.join.activities.chat.viewholders.evmeria.CaseLoadResult
import jp.co.prirevia.join.activities.chat.viewholders.evmeria.CaseMessageContent
import jp.co.prirevia.join.application.waitFor
import jp.co.prirevia.join.domain.model.patient.Gender
import jp.co.prirevia.join.presentation.composeTexts
import jp.co.prirevia.join.presentation.waitForFrames
import jp.co.prirevia.join.theme.JoinTheme
import jp.co.prirevia.join.presentation.cases.detail.CaseDetailActivity
import jp.co.prirevia.join.presentation.chat.room.media.MediaType
import jp.co.prirevia.join.presentation.chat.room.message.Sender
import jp.co.prirevia.joindatabase.model.EmgCase
import jp.co.prirevia.joindatabase.model.Message
import jp.co.prirevia.xmpp.tracker.EmergencyEvent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** The chat's cards: what a case, protocol, DICOM, exam and case-event message shows, and what a tap opens. */
@RunWith(AndroidJUnit4::class)
class CardViewHoldersTest {
    /**
     * Set up through its lifecycle so layouts can be inflated into it and any startActivity call
     * from a card is recorded by its shadow.
     */
    private val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    /**
     * Holds the media type and message of each onMediaClick call in call order. The DICOM and exam
     * test compares the whole list, so both the order and the count of taps matter.
     */
    private val clicks = mutableListOf<Pair<MediaType, Message>>()
    /**
     * A dynamic proxy implements the listener interface without a concrete class. Every interface
     * call lands in this lambda, but only onMediaClick is recorded, with its first two arguments
     * cast to MediaType and Message.
     */
    private val listener = Proxy.newProxyInstance(
        javaClass.classLoader, arrayOf(MessageViewHolder.MessageListener::class.java)
    ) { _, method, args ->
        if (method.name == "onMediaClick") clicks += args[0] as MediaType to args[1] as Message
        null
    } as MessageViewHolder.MessageListener

    /** The card, on the screen (the activity's content), as a row of the room is. */
    private fun inflate(layout: Int): View =
        LayoutInflater.from(activity).inflate(layout, FrameLayout(activity), false).also { activity.setContentView(it) }

    /**
     * Wraps a Message with the given content type and content in a MessageItem. The fixed sender
     * name is what the case card prints after "By", and extras is the bundle the exam card reads
     * its date from.
     */
    private fun item(contentType: String, content: String, extras: android.os.Bundle? = null) = MessageItem(
        Message().apply {
            // Fixed server id and date keep every bound item the same from run to run.
            this.contentType = contentType; this.content = content; serverId = "s1"; date = Date(1_800_000_000_000L)
        },
        true, true, "", 0, "Ann", null, false, 0, Sender.INTERLOCUTOR, 0, extras,
    )

    /**
     * Reads a TextView's text as a String, so assertions compare plain strings.
     */
    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()
    /**
     * True only for VISIBLE, so INVISIBLE and GONE both count as hidden.
     */
    private fun View.shown(id: Int) = findViewById<View>(id).visibility == View.VISIBLE

    @Test
    fun aRegisteredCaseShowsDashesForMissingFieldsAnUpdateHidesThemAndOpenShowsTheCase() {
        // Some fields are set and others are left empty. The register card shows a dash for the
        // empty NIHSS and hides the weight row. The card shows emgType 1 as "Heart disease", as
        // asserted below.
        val case = EmgCase().apply { patientId = "P-7"; tenantName = "North"; emgType = 1L; age = "70" }
        val view = inflate(R.layout.list_view_message_case)
        val holder = CaseViewHolder(view, listener)

        // The case travels serialized in the message content. The "case/register" content type
        // selects the "registered" title.
        holder.bind(item("case/register", SerializationUtils.serialize(case)))
        // Runs any work the bind posted to the main looper before the views are read.
        ShadowLooper.idleMainLooper()
        assertEquals("Case P-7 registered", view.text(R.id.case_title))
        assertEquals("ER TYPE: Heart disease", view.text(R.id.case_er_type))
        // Pairs the text with the visibility so that one assertion checks that the dash is both
        // written and shown.
        assertEquals("NIHSS: -" to true, view.text(R.id.case_nihss) to view.shown(R.id.case_nihss))
        assertEquals(false, view.shown(R.id.case_weight))
        assertEquals("By Ann", view.text(R.id.case_user))

        // Rebinding the same holder with "case/update" checks that a reused holder changes its
        // title and hides the NIHSS row instead of keeping what the register bind set.
        holder.bind(item("case/update", SerializationUtils.serialize(case)))
        ShadowLooper.idleMainLooper()
        assertEquals("Case P-7 updated", view.text(R.id.case_title))
        assertEquals(false, view.shown(R.id.case_nihss))

        view.findViewById<View>(R.id.case_open).tap()
        // Pops the intent the card started from the shadow's queue of started activities.
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(CaseDetailActivity::class.java.name, opened.component?.className)
        // The whole case is passed as a Serializable extra under existing_case and is identified
        // here by its patient id.
        assertEquals("P-7", (opened.getSerializableExtra("existing_case") as EmgCase).patientId)
    }

    @Test
    fun aProtocolEventNamesItsStepAndOpensItsCase() {
        // Code 1 is shown as "Arrival to hospital". The caseId, not the patientId, is what the tap
        // hands to the detail screen.
        val event = EmergencyEvent().apply { code = 1; patientId = "P-7"; tenantName = "North"; caseId = "case-9" }
        val view = inflate(R.layout.list_view_message_protocol)

        // The texts are asserted without idling the looper, so this bind must set them directly.
        ProtocolViewHolder(view, listener).bind(item("protocol/*", SerializationUtils.serialize(event)))
        assertEquals("Protocol event added to case P-7", view.text(R.id.case_title))
        assertEquals("PROTOCOL: Arrival to hospital", view.text(R.id.case_protocol))
        // No time stamp: the date line shows a dash.
        assertEquals(true, view.text(R.id.case_date).endsWith(": -"))

        // Idles the looper before the tap so that any setup the bind posted has run.
        ShadowLooper.idleMainLooper()
        view.findViewById<View>(R.id.bubble_background).tap()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(CaseDetailActivity::class.java.name, opened.component?.className)
        // Unlike the case card, this card passes only the case id, as a string extra under
        // existing_case_identifier.
        assertEquals("case-9", opened.getStringExtra("existing_case_identifier"))
    }

    @Test
    fun dicomAndExamCardsShowTheirDetailsAndHandTheirMessageToTheRoom() {
        val dicomView = inflate(R.layout.list_view_message_dicom_receive)
        // JSON content with the study id, tenant id and tenant name; the card shows the tenant
        // name.
        val dicom = item("application/dicom", """{"study_id":"st1","tenant_id_v4":"t1","tenant_name":"North"}""")
        // The thumbnail path points where no file exists.
        dicom.message.thumbnail = "/nowhere/thumb.png"
        DicomViewHolder(dicomView, listener).bind(dicom)
        // The tenant name arrives after the bind, so the test polls with waitFor, which gives up
        // and returns false after 20 seconds.
        assertEquals(true, waitFor { dicomView.text(R.id.dicom_tenant) == "North" })
        // No study date: the date row is hidden.
        assertEquals(false, dicomView.shown(R.id.dicom_date))
        // The open button's effect is checked at the end, through clicks.
        dicomView.findViewById<View>(R.id.dicom_open).tap()

        val examView = inflate(R.layout.list_view_message_exam_receive)
        // The card takes its exam type from the semicolon-separated content and its date from the
        // arg_exam_date extra.
        val exam = item(
            "application/xca", "share1;t1;p1;OMP;M",
            android.os.Bundle().apply { putString("arg_exam_date", "2026/12/01") },
        )
        ExamViewHolder(examView, listener).bind(exam)
        assertEquals("Prescriptions", examView.text(R.id.exam_type))
        assertEquals("Date: 2026/12/01", examView.text(R.id.exam_date))
        // No facility name is available here, so the card shows a dash.
        assertEquals("Facility: -", examView.text(R.id.exam_tenant))
        ShadowLooper.idleMainLooper()
        examView.findViewById<View>(R.id.bubble_background).tap()

        // Both taps reached the listener in order, each with its exact bound Message object.
        assertEquals(listOf(MediaType.DICOM to dicom.message, MediaType.EXAM to exam.message), clicks)
    }

    @Test
    fun aCaseEventCardShowsTheCaseAndHidesItsLinkWhenTheCaseIsNotAllowed() {
        // setContent needs a ComponentActivity, unlike the plain Activity used for the view cards.
        val host = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val info = CaseEventInfo(type = "2", caseId = "case-1", caseSequentialId = "#12", userName = "Ben")
        val case = Case(
            "case-1", 12, "g1", "Stroke team", "t1", "North",
            CaseInformation(name = "Patient B", identifier = "ID-1", age = 70, gender = Gender.FEMALE, settings = CaseInformation.Settings(), updatedAt = ""),
            "stroke", listOf(ProtocolData("stroke", "Stroke", emptyList(), true)), true, Event("e1", "2", "", "u1"),
        )
        // Backed by mutableStateOf, so assigning a new result later recomposes CaseMessageContent
        // without calling setContent again.
        var state: CaseLoadResult by mutableStateOf(CaseLoadResult.CaseSuccessResult(case))
        host.setContent { JoinTheme { CaseMessageContent(caseEventInfo = info, caseLoadingState = state) } }
        // The patient line joins name, identifier, gender and age with bullets. Frames are polled
        // until the text is composed.
        assertEquals(true, waitForFrames { "Patient B • ID-1 • Female • 70 years" in host.composeTexts() })
        // The sequential id, the main protocol's name from ProtocolData, the user's name and the
        // details link all appear for a successful load.
        assertEquals(true, listOf("#12", "Main protocol: Stroke", "Ben", "CASE DETAILS").all { it in host.composeTexts() })

        // Code 71: the user may not see the case; no author and no link to it.
        state = CaseLoadResult.CaseErrorResult(71)
        // The assignment above recomposes the card, so this polls until the error text is drawn.
        assertEquals(true, waitForFrames { "No access to this case" in host.composeTexts() })
        // After the error, neither the author's name nor the details link may remain on screen.
        assertEquals(false, listOf("Ben", "CASE DETAILS").any { it in host.composeTexts() })
    }
}
