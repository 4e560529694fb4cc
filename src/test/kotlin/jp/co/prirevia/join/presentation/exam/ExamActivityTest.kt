package jp.co.prirevia.join.presentation.exam

import jp.co.prirevia.join.presentation.tap
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.databinding.ExamPatientSearchBinding
import jp.co.prirevia.join.application.JoinApplication
import jp.co.prirevia.join.application.startRestStandIn
import jp.co.prirevia.join.application.waitFor
import jp.co.prirevia.join.presentation.bindXmppServiceLoggedIn
import jp.co.prirevia.join.presentation.layOutWindow
import jp.co.prirevia.join.presentation.profile.fieldLabelled
import jp.co.prirevia.join.presentation.profile.shownText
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
 * The exam search, opened as the exams tab opens it: a patient id searched in the account's tenant lists the
 * patients the exam service finds, each screen injected through the running app's AppComponentInjector.
 */
@RunWith(AndroidJUnit4::class)
@Config(application = JoinApplication::class)
class ExamActivityTest {

    @Test
    fun aSearchedPatientIdListsThePatientsFound() {
        val context = org.robolectric.RuntimeEnvironment.getApplication()
        val xmpp = XmppServer(0, "join.test")
        val rest = startRestStandIn(context)
        try {
            rest.addUser("Ann Doctor", "ann@example.org", "secret-pass")
            val app = signInToRunningApp()
            val start = app.appInitializer!!
            // The account's cache database is initialised from the store that initialise returns
            // before the screen opens; a null store fails here through the !!.
            start.cacheStore.databaseManager.initialiseUserAccount(start.cacheStore.initialise()!!)
            bindXmppServiceLoggedIn(xmpp, context)
            xmpp.putExamPatient(mapOf("tenantid" to "tenant-1", "patientid" to "P-100", "familyname" to "Sato", "givenname" to "Hana",
                "birthtime" to "19800101", "gender" to "F", "hospitalname" to "Join Hospital"))
            // Q-200 does not begin with the typed prefix P-, so this patient must be left out of
            // the results.
            xmpp.putExamPatient(mapOf("tenantid" to "tenant-1", "patientid" to "Q-200", "familyname" to "Ito", "givenname" to "Ken"))

            val activity = Robolectric.buildActivity(ExamActivity::class.java).setup().get()
            val search = activity.supportFragmentManager.findFragmentByTag("patientSearch") as ExamPatientFragment
            val form = search.binding as ExamPatientSearchBinding
            // the tenant list comes from the account's tenants with the prescription and lab test permission
            assertTrue(waitFor { form.genderSpinner.adapter?.count == 1 })
            activity.layOutWindow()
            form.root.fieldLabelled("Patient ID").setText("P-")
            form.root.shownText("Search").tap()

            // A lambda, so each poll looks up the results fragment afresh; it yields null until
            // the fragment exists and its view model has posted details.
            val found = { (activity.supportFragmentManager.findFragmentByTag("patientResults") as ExamPatientListFragment?)?.viewModel?.patientDetails?.value }
            assertTrue(waitFor { found()?.map { it.patientId } == listOf("P-100") })
        } finally {
            xmpp.stop()
            rest.stop()
        }
    }
}
