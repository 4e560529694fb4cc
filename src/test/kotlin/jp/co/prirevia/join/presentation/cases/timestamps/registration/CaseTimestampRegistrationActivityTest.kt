package jp.co.prirevia.join.presentation.cases.timestamps.registration

import jp.co.prirevia.join.presentation.tap
import android.app.Activity
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.Spinner
import androidx.compose.ui.semantics.SemanticsActions
import androidx.fragment.app.DialogFragment
import androidx.test.ext.junit.runners.AndroidJUnit4
import jp.co.prirevia.join.R
import jp.co.prirevia.join.activities.chat.ChatActivity
import jp.co.prirevia.join.activities.chat.inTheOnlineRoom
import jp.co.prirevia.join.activities.chat.texts
import jp.co.prirevia.join.presentation.profile.shownText
import jp.co.prirevia.join.presentation.cases.detail.CaseDetailActivity
import jp.co.prirevia.join.presentation.home.HomeActivity
import jp.co.prirevia.join.presentation.clickableNode
import jp.co.prirevia.join.presentation.layOutWindow
import jp.co.prirevia.join.presentation.profile.fieldLabelled
import jp.co.prirevia.join.presentation.waitForFrames
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.rest.JoinRestServer

/**
 * The timestamp registration screen, opened from a group chat as the chat opens it ("Case actions", "Add step"):
 * the case registered from that chat ("Create case", the older case detail, its onset picked with a touch on its field)
 * shows as its card in the chat, whose Open opens the case (a touch on its group opens the group's chat), and opens in
 * the registration form, where a step registered reaches the chat's case service (the
 * XMPP stand-in's tracker).
 */
@RunWith(AndroidJUnit4::class)
class CaseTimestampRegistrationActivityTest {

    @Test
    fun theCaseRegisteredInTheGroupChatOpensInTheRegistrationFormAndTakesAStep() {
        lateinit var rest: JoinRestServer
        inTheOnlineRoom({ rest = this; emptyMap() }) { room ->
            // Home, where the app opens, fetches the account's facilities (the form's Facility)
            val home = Robolectric.buildActivity(HomeActivity::class.java, Intent(room, HomeActivity::class.java)).setup().get()
            home.viewModel.sessionState.observeForever { }
            assertTrue(waitForFrames { home.viewModel.sessionState.value.orEmpty().isNotEmpty() })
            // Case actions, Create case: the new-case form for the group, with the patient id typed and registered
            caseAction(room, "Create case")
            val detail = Robolectric.buildActivity(CaseDetailActivity::class.java, shadowOf(room).nextStartedActivity).setup().get()
            shadowOf(Looper.getMainLooper()).idle()
            val caseForm = detail.getDetailFragment()!!.requireView()
            caseForm.fieldLabelled("Patient ID").setText("P-0777")
            // a touch on "Onset / LKW" opens the date picker, then the time picker, and the field shows the time picked
            val onset = caseForm.fieldLabelled("Onset / LKW")
            touch(detail, onset)
            (ShadowDialog.getLatestDialog() as DatePickerDialog).run { updateDate(2026, 11, 1); getButton(DialogInterface.BUTTON_POSITIVE).tap() }
            shadowOf(Looper.getMainLooper()).idle()
            (ShadowDialog.getLatestDialog() as TimePickerDialog).run { updateTime(21, 45); getButton(DialogInterface.BUTTON_POSITIVE).tap() }
            assertTrue(waitForFrames { onset.text.toString().let { it.startsWith("Dec 1, 2026") && "9:45" in it } })
            detail.layOutWindow()
            detail.findViewById<View>(R.id.action_register).tap()
            assertTrue(waitForFrames { detail.isFinishing })
            // (the form opens the case's registration itself as it closes; the chat's "Add step" opens the same)
            shadowOf(room).nextStartedActivity

            // the case tracker tells the group's chat of the case: its card shows in the room, and its Open opens the case
            val list = room.binding.messageList
            assertTrue(waitForFrames(40) { room.layOutWindow(); "Case P-0777 registered" in texts(list) })
            list.shownText("Open").tap()
            val opened = shadowOf(room).nextStartedActivity
            assertEquals(CaseDetailActivity::class.java.name, opened.component!!.className)
            val caseScreen = Robolectric.buildActivity(CaseDetailActivity::class.java, opened).setup().get()
            // the case's screen shows the case (its patient info, its type, and the actions on a registered case)
            assertTrue(waitForFrames { caseScreen.layOutWindow(); texts(caseScreen.window.decorView).containsAll(listOf("Patient info", "Stroke", "Time stamp")) })
            // a touch on its group's field opens the group's chat
            touch(caseScreen, caseScreen.getDetailFragment()!!.requireView().fieldLabelled("Group name"))
            assertTrue(waitForFrames { shadowOf(caseScreen).peekNextStartedActivity() != null })
            assertEquals(room.intent.getStringExtra("chat_jid"), shadowOf(caseScreen).nextStartedActivity.getStringExtra("chat_jid"))

            // Case actions, Add step: the registration form for that case
            caseAction(room, "Add step")
            val activity = Robolectric.buildActivity(CaseTimestampRegistrationActivity::class.java, shadowOf(room).nextStartedActivity).setup().get()
            // the case service's answer (the case sync) brings the group's case: its form opens, no new-case form
            assertTrue(waitForFrames { activity.supportFragmentManager.findFragmentByTag("timestamp_registration") != null })
            assertNull(shadowOf(room).nextStartedActivity)
            val form = activity.supportFragmentManager.findFragmentByTag("timestamp_registration") as CaseTimestampRegistrationFragment
            val case = form.viewModelFactory.case
            assertEquals("P-0777", case.patientId)
            // the form's name (FragmentStackController's title map) shows under the toolbar; its title stays the screen's own
            assertEquals("Case event", activity.supportActionBar?.subtitle)
            assertEquals(activity.title, activity.supportActionBar?.title)

            // an event picked and registered reaches the case service
            form.requireView().findViewById<Spinner>(R.id.spinner).setSelection(1)
            assertTrue(waitForFrames { form.registerEnabled })
            val code = form.viewModel.registrationState.protocolEvent.get()!!.code.toString()
            activity.layOutWindow()
            activity.findViewById<View>(R.id.action_register).tap()
            assertTrue(waitForFrames { rest.emergencyCases!!.protocolEvents(case.emgCaseId).map { it["code"] } == listOf(code) })
        }
    }

    /** Touches the middle of [field] (scrolled into view) on [activity]'s screen, as a finger does: whatever lies on top there takes it. */
    private fun touch(activity: Activity, field: View) {
        activity.layOutWindow()
        field.requestRectangleOnScreen(Rect(0, 0, field.width, field.height), true)
        activity.layOutWindow()
        val at = IntArray(2).also { field.getLocationInWindow(it) }
        val now = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            activity.window.decorView.dispatchTouchEvent(MotionEvent.obtain(now, now, action, at[0] + field.width / 2f, at[1] + field.height / 2f, 0))
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Opens the chat's case actions (its case button) and taps [action] in the sheet. */
    private fun caseAction(room: ChatActivity, action: String) {
        room.binding.toolbarBinding.contentBinding.stickerButton.tap()
        fun sheet() = (room.supportFragmentManager.findFragmentByTag("attachment_selector_tag") as DialogFragment?)?.dialog?.window?.decorView
        assertTrue(waitForFrames { sheet()?.clickableNode(action) != null })
        sheet()!!.clickableNode(action)!!.tap()
    }
}
