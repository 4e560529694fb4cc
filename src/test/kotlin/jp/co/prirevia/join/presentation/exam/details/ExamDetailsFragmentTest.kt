package jp.co.prirevia.join.presentation.exam.details

import jp.co.prirevia.join.presentation.tap
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.view.View
import androidx.test.ext.junit.runners.AndroidJUnit4
import medicalrecord.DisplayItem
import jp.co.prirevia.join.application.JoinApplication
import jp.co.prirevia.join.application.startRestStandIn
import jp.co.prirevia.join.application.waitFor
import jp.co.prirevia.join.presentation.bindXmppServiceLoggedIn
import jp.co.prirevia.join.presentation.layOutWindow
import jp.co.prirevia.join.presentation.profile.fieldLabelled
import jp.co.prirevia.join.presentation.profile.shownRow
import jp.co.prirevia.join.presentation.profile.shownText
import jp.co.prirevia.join.presentation.exam.ExamActivity
import jp.co.prirevia.join.presentation.exam.date.result.ExamDateResultFragment
import jp.co.prirevia.join.presentation.exam.patient.result.ExamPatientListFragment
import jp.co.prirevia.join.presentation.exam.patient.search.ExamPatientFragment
import jp.co.prirevia.join.presentation.signInToRunningApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import stubs.xmpp.XmppServer

/**
 * An exam's details, reached as the user reaches them: a found patient's lab test records (searched by type
 * within the dates picked, each shown in its own field), one record opened shows its lab test results from the
 * exam service under the table's legend.
 */
@RunWith(AndroidJUnit4::class)
@Config(application = JoinApplication::class)
class ExamDetailsFragmentTest {

    /** Taps the row of the list on the screen that shows [text], as a finger does. */
    private fun ExamActivity.tapRowShowing(text: String) {
        var row: View? = null
        // Each poll lays out the window again before looking for the row, since rows appear only
        // once the list has loaded; row stays null until then.
        assertTrue(waitFor { layOutWindow(); row = window.decorView.shownRow(text); row != null })
        row!!.tap()
    }

    /** Taps [field] and picks the day in the date picker it opens, as a finger does ([month] counts from 0). */
    private fun ExamActivity.pickDate(field: View, year: Int, month: Int, day: Int) {
        layOutWindow()
        field.tap()
        // Idling the main looper runs the tap's click so the dialog exists before getLatestDialog
        // reads it.
        ShadowLooper.idleMainLooper()
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        // The day is set on the picker directly and confirmed with the positive button; the second
        // idle lets the chosen date reach the field.
        picker.datePicker.updateDate(year, month, day)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).tap()
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun anOpenedLabTestRecordShowsItsResults() {
        val context = org.robolectric.RuntimeEnvironment.getApplication()
        val xmpp = XmppServer(0, "join.test")
        val rest = startRestStandIn(context)
        try {
            rest.addUser("Ann Doctor", "ann@example.org", "secret-pass")
            val app = signInToRunningApp()
            val start = app.appInitializer!!
            start.cacheStore.databaseManager.initialiseUserAccount(start.cacheStore.initialise()!!)
            bindXmppServiceLoggedIn(xmpp, context)
            xmpp.putExamPatient(mapOf("tenantid" to "tenant-1", "patientid" to "P-100", "familyname" to "Sato", "givenname" to "Hana",
                "familynamekana" to "サトウ", "givennamekana" to "ハナ", "birthtime" to "19800101", "gender" to "F", "hospitalname" to "Join Hospital"))
            xmpp.putExamRecord(mapOf("tenantid" to "tenant-1", "patientid" to "P-100", "type" to "OML", "documentuniqueid" to "doc-1",
                "repositoryuniqueid" to "repo-1", "servicestarttime" to "20261201", "hospitalname" to "Join Hospital"))
            xmpp.putExamRecord(mapOf("tenantid" to "tenant-1", "patientid" to "P-100", "type" to "OML", "documentuniqueid" to "doc-0",
                "repositoryuniqueid" to "repo-1", "servicestarttime" to "20261115", "hospitalname" to "Join Hospital"))
            // Only doc-1 gets a lab result; doc-0 has none.
            xmpp.putExamResult(mapOf("documentuniqueid" to "doc-1", "group" to "Blood", "item" to "HbA1c", "value" to "6.1",
                "unit" to "%", "refrange" to "4.6-6.2", "abnormalflags" to ""))

            val activity = Robolectric.buildActivity(ExamActivity::class.java).setup().get()
            val fragments = activity.supportFragmentManager
            val form = (fragments.findFragmentByTag("patientSearch") as ExamPatientFragment).binding!!
            // Waits for the form's spinner to be filled before the id is typed.
            assertTrue(waitFor { form.genderSpinner.adapter?.count == 1 })
            activity.layOutWindow()
            form.root.fieldLabelled("Patient ID").setText("P-100")
            form.root.shownText("Search").tap()

            assertTrue(waitFor { (fragments.findFragmentByTag("patientResults") as ExamPatientListFragment?)?.viewModel?.patientDetails?.value?.size == 1 })
            // The row is found by the family name followed by the given name, as put into the
            // stub.
            activity.tapRowShowing("Sato Hana")

            // The date search fragment must be resumed before requireView, which throws if the
            // fragment has no view.
            assertTrue(waitFor { fragments.findFragmentByTag("dateSearch")?.isResumed == true })
            val dateForm = fragments.findFragmentByTag("dateSearch")!!.requireView()
            // Months count from 0, so 10 is November and 11 is December; the next line checks the
            // text each field then shows.
            activity.pickDate(dateForm.fieldLabelled("From"), 2026, 10, 30)
            activity.pickDate(dateForm.fieldLabelled("To"), 2026, 11, 31)
            assertEquals("Nov 30, 2026" to "Dec 31, 2026", dateForm.fieldLabelled("From").text.toString() to dateForm.fieldLabelled("To").text.toString())
            activity.layOutWindow()
            dateForm.shownText("Search").tap()

            // the record of Nov 15 lies before the range picked
            val records = { (fragments.findFragmentByTag("dateResults") as ExamDateResultFragment?)?.viewModel?.medicalRecords?.value }
            assertTrue(waitFor { records() != null })
            // Compared as a list of document ids, so both the count and the id matter: exactly one
            // record, doc-1.
            assertEquals(listOf("doc-1"), records()!!.map { it.documentUniqueId })
            // The record's row shows its service start time as year/month/day.
            activity.tapRowShowing("2026/12/01")

            val items = { (fragments.findFragmentByTag("details") as ExamDetailsFragment?)?.adapter?.items.orEmpty() }
            // The detail item's patientId is compared with the result's item name HbA1c.
            assertTrue(waitFor { items().any { it is DisplayItem.DetailItem && it.medicalRecordDetailItem.patientId == "HbA1c" } })
            // The legend is checked once, without polling, after the detail row has arrived.
            assertTrue(items().any { it is DisplayItem.LegendItem })
        } finally {
            xmpp.stop()
            rest.stop()
        }
    }
}
