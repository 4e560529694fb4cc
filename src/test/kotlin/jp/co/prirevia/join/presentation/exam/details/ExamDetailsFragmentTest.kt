package jp.co.prirevia.join.presentation.exam.details

import jp.co.prirevia.join.presentation.tap
import androidx.recyclerview.widget.RecyclerView
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.databinding.ExamSearchBinding
import app.exam.datesearch.ExamDateSearchFragment
import medicalrecord.DisplayItem
import jp.co.prirevia.join.application.JoinApplication
import jp.co.prirevia.join.application.startRestStandIn
import jp.co.prirevia.join.application.waitFor
import jp.co.prirevia.join.presentation.bindXmppServiceLoggedIn
import jp.co.prirevia.join.presentation.exam.ExamActivity
import jp.co.prirevia.join.presentation.exam.date.result.ExamDateResultFragment
import jp.co.prirevia.join.presentation.exam.patient.result.ExamPatientListFragment
import jp.co.prirevia.join.presentation.exam.patient.search.ExamPatientFragment
import jp.co.prirevia.join.presentation.signInToRunningApp
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import stubs.xmpp.XmppServer

/**
 * An exam's details, reached as the user reaches them: a found patient's lab test records (searched by type
 * without dates), one record opened shows its lab test results from the exam service under the table's legend.
 */
@RunWith(AndroidJUnit4::class)
@Config(application = JoinApplication::class)
class ExamDetailsFragmentTest {

    /** Taps a row of the list as its adapter shows it. */
    private fun RecyclerView.tapRow(position: Int) {
        @Suppress("UNCHECKED_CAST")
        val rows = adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        val row = rows.createViewHolder(this, rows.getItemViewType(position))
        rows.bindViewHolder(row, position)
        row.itemView.tap()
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
                "repositoryuniqueid" to "repo-1", "servicestarttime" to "20261201093000", "hospitalname" to "Join Hospital"))
            xmpp.putExamResult(mapOf("documentuniqueid" to "doc-1", "group" to "Blood", "item" to "HbA1c", "value" to "6.1",
                "unit" to "%", "refrange" to "4.6-6.2", "abnormalflags" to ""))

            val activity = Robolectric.buildActivity(ExamActivity::class.java).setup().get()
            val fragments = activity.supportFragmentManager
            val form = (fragments.findFragmentByTag("patientSearch") as ExamPatientFragment).binding!!
            assertTrue(waitFor { form.genderSpinner.adapter?.count == 1 })
            form.phoneInput.setText("P-100")
            form.clearButton.tap()

            assertTrue(waitFor { (fragments.findFragmentByTag("patientResults") as ExamPatientListFragment?)?.viewModel?.patientDetails?.value?.size == 1 })
            (fragments.findFragmentByTag("patientResults") as ExamPatientListFragment).binding!!.recyclerView.tapRow(0)

            assertTrue(waitFor { fragments.findFragmentByTag("dateSearch")?.isResumed == true })
            ((fragments.findFragmentByTag("dateSearch") as ExamDateSearchFragment)._binding as ExamSearchBinding).searchButton.tap()

            assertTrue(waitFor { (fragments.findFragmentByTag("dateResults") as ExamDateResultFragment?)?.viewModel?.medicalRecords?.value?.size == 1 })
            (fragments.findFragmentByTag("dateResults") as ExamDateResultFragment).binding!!.examRecyclerView.tapRow(0)

            val items = { (fragments.findFragmentByTag("details") as ExamDetailsFragment?)?.adapter?.items.orEmpty() }
            assertTrue(waitFor { items().any { it is DisplayItem.DetailItem && it.medicalRecordDetailItem.patientId == "HbA1c" } })
            assertTrue(items().any { it is DisplayItem.LegendItem })
        } finally {
            xmpp.stop()
            rest.stop()
        }
    }
}
