package jp.co.prirevia.join.presentation.cases.detail

import jp.co.prirevia.join.presentation.tap
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Spinner
import androidx.databinding.DataBindingUtil
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.databinding.CaseDetailBinding
import jp.co.prirevia.join.R
import jp.co.prirevia.join.presentation.layOutWindow
import jp.co.prirevia.join.presentation.profile.fieldLabelled
import jp.co.prirevia.join.presentation.profile.shownText
import jp.co.prirevia.join.presentation.signInToRunningApp
import jp.co.prirevia.join.presentation.cases.locations.CaseLocationsFragment
import jp.co.prirevia.join.presentation.cases.timestamps.registration.CaseTimestampRegistrationFragment
import jp.co.prirevia.join.presentation.cases.timestamps.viewer.TalneNoFragment
import jp.co.prirevia.joindatabase.model.EmgCase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The case detail screen, opened from a group chat as the chat opens it: its form, and the screens it leads to. */
@RunWith(AndroidJUnit4::class)
class CaseDetailActivityTest {
    // signed in, with the account's database opened as the app's start opens it (the case's screens read it)
    private val app = signInToRunningApp().also {
        val start = it.appInitializer!!
        start.cacheStore.databaseManager.initialiseUserAccount(start.cacheStore.initialise()!!)
    }
    private val activity = Robolectric.buildActivity(
        CaseDetailActivity::class.java,
        Intent(app, CaseDetailActivity::class.java).putExtra("case_creation_group_identifier", "stroke@group.join.local")
    ).setup().get()

    init {
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun openedFromAGroupChatItShowsTheNewCaseFormForThatGroup() {
        val model = activity.getDetailFragment()!!.viewModel
        assertEquals(Mode.CREATE, model.mode.value)
        assertEquals("stroke@group.join.local", model.formState.groupId)
        // no message for the banner: it stays hidden (no empty strip with a stray Dismiss)
        assertFalse(activity.findViewById<View>(R.id.banner).isShown)
        // each dropdown shows under the label that names it
        activity.layOutWindow()
        val form = activity.getDetailFragment()!!.requireView()
        for (label in listOf("Protocol", "Facility", "Sex", "Patient type")) {
            val dropdown = form.shownText(label).let { (it.parent as ViewGroup).run { getChildAt(indexOfChild(it) + 1) } }
            assertTrue(label, dropdown is Spinner && dropdown.isShown && dropdown.height > 0)
        }
    }

    @Test
    fun theNewCaseFormAsksForThePatientIdThenTakesTheOneTyped() {
        val fragment = activity.getDetailFragment()!!
        val form = DataBindingUtil.getBinding<CaseDetailBinding>(fragment.requireView())!!

        // the toolbar's register action, tapped as it shows
        activity.layOutWindow()
        activity.findViewById<View>(R.id.action_register).tap()
        form.executePendingBindings()
        val patientId = fragment.requireView().fieldLabelled("Patient ID")
        assertEquals(activity.getString(R.string.err_msg_this_field_required), patientId.error?.toString())

        patientId.setText("P-0042")
        assertEquals("P-0042", fragment.viewModel.formState.patientIdField.get())
        // the other fields, found by their labels, take what is typed into them
        fragment.requireView().fieldLabelled("Weight").setText("70")
        fragment.requireView().fieldLabelled("NIHSS").setText("4")
        assertEquals("70" to "4", fragment.viewModel.formState.run { weightField.get() to nihssField.get() })
    }

    @Test
    fun aCasesTimestampsTheirRegistrationAndItsLocationsOpenOnTheCase() {
        // a case carries its tenant (the timestamps screen looks it up)
        val case = EmgCase().apply { emgCaseId = "case-1"; tenantId = "t-1"; groupId = "stroke@group.join.local"; emgType = 2L }

        activity.onTimestampsViewed(case)
        shadowOf(Looper.getMainLooper()).idle()
        val timestamps = activity.supportFragmentManager.findFragmentByTag("timestamps") as TalneNoFragment
        assertEquals(case.emgCaseId, timestamps.viewModel.case.emgCaseId)

        activity.onCaseChanged(case)
        shadowOf(Looper.getMainLooper()).idle()
        val registration = activity.supportFragmentManager.findFragmentByTag("create_timestamp") as CaseTimestampRegistrationFragment
        assertEquals(case.emgCaseId, registration.viewModelFactory.case.emgCaseId)

        activity.onLocationsViewed(case)
        shadowOf(Looper.getMainLooper()).idle()
        val locations = activity.supportFragmentManager.findFragmentByTag("locations") as CaseLocationsFragment
        assertEquals(case.emgCaseId, locations.viewModelFactory.caseIdentifier)
    }
}
