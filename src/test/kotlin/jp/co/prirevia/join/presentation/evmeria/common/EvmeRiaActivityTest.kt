package jp.co.prirevia.join.presentation.evmeria.common

import android.Manifest
import app.group.Group
import jp.co.prirevia.join.activities.chat.inTheOnlineRoom
import jp.co.prirevia.join.presentation.restClientOnAnotherPhone
import kotlinx.coroutines.flow.first
import standin.rest.JoinRestServer
import android.location.Location
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.core.view.allViews
import android.location.LocationManager
import androidx.test.ext.junit.runners.AndroidJUnit4
import jp.co.prirevia.join.R
import jp.co.prirevia.join.application.componentWithAnnSignedIn
import jp.co.prirevia.join.application.waitFor
import jp.co.prirevia.join.presentation.chat.create.clickText
import jp.co.prirevia.join.presentation.clickableNode
import jp.co.prirevia.join.presentation.composeTexts
import jp.co.prirevia.join.presentation.describedNode
import jp.co.prirevia.join.presentation.semanticsNodes
import jp.co.prirevia.join.presentation.tap
import jp.co.prirevia.join.presentation.fileCase
import jp.co.prirevia.join.presentation.waitWithFrames
import jp.co.prirevia.join.presentation.withAnnsGroup
import jp.co.prirevia.join.infrastructure.service.api.model.evmeria.CaseLocationRegisterBody
import jp.co.prirevia.join.infrastructure.service.api.model.evmeria.FieldUpdateBody
import jp.co.prirevia.join.infrastructure.service.api.model.evmeria.StepUpdateBody
import jp.co.prirevia.join.presentation.evmeria.tracking.location.CaseLocationsActivity
import jp.co.prirevia.join.service.evmeria.CaseLocationTrackerService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.text.DateFormat
import java.time.Duration
import java.time.Instant
import java.util.Date

/** The case screen, opened as a case card opens it, shows the case the back end keeps. */
@RunWith(AndroidJUnit4::class)
class EvmeRiaActivityTest {

    @Test
    fun caseScreenShowsTheCase() = withAnnsGroup("Stroke team") { app, group ->
        val case = fileCase(app, group, "Patient B", 70, "female")

        val screen = Robolectric.buildActivity(EvmeRiaActivity::class.java, EvmeRiaActivity.newIntent(app, case)).setup()
        val activity = screen.get()

        assertTrue(waitFor { activity.composeTexts().any { "Patient B" in it } })
        // the protocols card's Add opens the protocols to add; the app bar's Back returns to the case
        assertTrue(activity.waitWithFrames { activity.clickableNode(app.getString(R.string.add)) != null })
        activity.clickableNode(app.getString(R.string.add))!!.tap()
        assertTrue(activity.waitWithFrames { app.getString(R.string.join_cases_action_add_protocol) in activity.composeTexts() })
        activity.describedNode(app.getString(R.string.back))!!.tap()
        assertTrue(activity.waitWithFrames { app.getString(R.string.join_chat_case_details_action) in activity.composeTexts() })
        // the case's tabs by their words
        activity.clickableNode(app.getString(R.string.join_cases_section_case_info))!!.tap()
        // the case info's Edit: the patient's name typed anew and saved reaches the back end and shows on the case
        assertTrue(activity.waitWithFrames { activity.clickableNode(app.getString(R.string.join_cases_case_info_edit_action)) != null })
        activity.clickableNode(app.getString(R.string.join_cases_case_info_edit_action))!!.tap()
        assertTrue(activity.waitWithFrames { activity.semanticsNodes().any { it.config.getOrNull(SemanticsProperties.EditableText)?.text == "Patient B" } })
        activity.semanticsNodes().first { it.config.getOrNull(SemanticsProperties.EditableText)?.text == "Patient B" }
            .config[SemanticsActions.SetText].action!!(AnnotatedString("Patient B Sato"))
        assertTrue(activity.waitWithFrames { activity.clickableNode(app.getString(R.string.save).uppercase())?.config?.contains(SemanticsProperties.Disabled) == false })
        activity.clickableNode(app.getString(R.string.save).uppercase())!!.tap()
        assertTrue(activity.waitWithFrames { "Patient B Sato" in activity.composeTexts() && activity.clickableNode(app.getString(R.string.save).uppercase()) == null })
        val api = componentWithAnnSignedIn(app).privateApiClient.get()
        assertEquals("Patient B Sato", runBlocking(Dispatchers.IO) { api.getCase(case) }.value!!.information!!.name)
        activity.clickableNode(app.getString(R.string.join_cases_section_clinical_info))!!.tap()
        closed(screen)
    }

    @Test
    fun aCaseClosedByAnotherMemberLeavesTheDeviceAndIsClosedOnce() {
        lateinit var server: JoinRestServer
        lateinit var group: Group
        // Ann's app online (the XMPP stand-in beside the REST one), in her group's room
        inTheOnlineRoom({ g -> server = this; group = g; emptyMap() }) { room ->
            val app = room.application
            val case = fileCase(app, group, "Patient F", 80, "male")
            val screen = Robolectric.buildActivity(EvmeRiaActivity::class.java, EvmeRiaActivity.newIntent(app, case)).setup()
            val cases = componentWithAnnSignedIn(app).caseRepository.get()
            fun onDevice() = runBlocking { cases.observeEntries().first() }.any { it.id == case }
            assertTrue(screen.get().waitWithFrames { onDevice() })

            // Bob, a member of the group, closes the case on his phone; the back end's notice of it reaches Ann's app
            val bob = server.addUser("Bob Nurse", "bob@example.org", "bob-pass")
            server.addMember(group.id, bob.id)
            val bobsClient = restClientOnAnotherPhone(app, "bob", "bob@example.org", "bob-pass")
            assertTrue(runBlocking(Dispatchers.IO) { bobsClient.closeCase(case) }.value?.open == false)

            // the device's copy is dropped, and the case stays closed once: Bob's close alone
            assertTrue(screen.get().waitWithFrames { !onDevice() })
            val closes = runBlocking(Dispatchers.IO) { bobsClient.getPagedCaseEvents(case, "CaseClosed", null, null, null) }.value!!.data
            assertEquals(listOf(bob.id), closes.map { it.author })
            closed(screen)
        }
    }

    @Test
    fun aProtocolsStepIsShownAndItsFormOpenedByTheirWords() = withAnnsGroup("Stroke team") { app, group ->
        val case = fileCase(app, group, "Patient E", 66, "male")
        // the Imaging step's NIHSS score given before, as the step's form sends it
        val api = componentWithAnnSignedIn(app).privateApiClient.get()
        runBlocking(Dispatchers.IO) { api.updateStep(case, "stroke", "imaging", StepUpdateBody(listOf(FieldUpdateBody("nihss", listOf("4"))))) }
        val screen = Robolectric.buildActivity(EvmeRiaActivity::class.java, EvmeRiaActivity.newIntent(app, case)).setup()
        val activity = screen.get()

        // the case's protocol (the group's default, Stroke), under the case's card: scrolled to, it opens its steps
        // from the arrow at the end of its row
        assertTrue(activity.waitWithFrames { "Patient E" in activity.composeTexts() })
        activity.semanticsNodes().first { it.config.getOrNull(SemanticsActions.ScrollBy) != null }.config[SemanticsActions.ScrollBy].action!!(0f, 300f)
        assertTrue(activity.waitWithFrames { "Stroke" in activity.composeTexts() })
        val name = activity.semanticsNodes().first { node -> node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == "Stroke" } == true }.boundsInRoot
        activity.semanticsNodes().last {
            it.config.getOrNull(SemanticsActions.OnClick) != null && it.boundsInRoot.left >= name.right && it.boundsInRoot.center.y in name.top..name.bottom
        }.tap()
        // a step's Show shows its fields, and Hide hides them; EDIT opens the step's form
        assertTrue(activity.waitWithFrames { activity.describedNode(app.getString(R.string.show)) != null })
        activity.describedNode(app.getString(R.string.show))!!.tap()
        assertTrue(activity.waitWithFrames { activity.describedNode(app.getString(R.string.hide)) != null })
        activity.clickableNode(app.getString(R.string.edit).uppercase())!!.tap()
        assertTrue(activity.waitWithFrames { app.getString(R.string.join_cases_action_update_step) in activity.composeTexts() })
        // the NIHSS field takes digits alone and refuses a score above 42
        fun typeScore(text: String) {
            var field = activity.semanticsNodes().last { node -> node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == "NIHSS" } == true }
            while (field.config.getOrNull(SemanticsActions.SetText) == null) field = field.parent!!
            field.config[SemanticsActions.SetText].action!!(AnnotatedString(text))
        }
        val outOfRange = app.getString(R.string.join_validation_step_field_numeric_range, "0.0", "42.0")
        typeScore("5a0")
        assertTrue(activity.waitWithFrames {
            outOfRange in activity.composeTexts() && activity.semanticsNodes().any { it.config.getOrNull(SemanticsProperties.EditableText)?.text == "50" }
        })
        typeScore("7")
        assertTrue(activity.waitWithFrames { outOfRange !in activity.composeTexts() })
        // the form's UPDATE (the step has values) saves it and returns to the steps; Back returns to the case
        activity.clickableNode(app.getString(R.string.update).uppercase())!!.tap()
        assertTrue(activity.waitWithFrames { app.getString(R.string.join_cases_steps) in activity.composeTexts() })
        activity.describedNode(app.getString(R.string.back))!!.tap()
        // the case's timeline: the step's row, by its author, opens its details, the score before and after
        assertTrue(activity.waitWithFrames { activity.clickableNode(app.getString(R.string.join_cases_section_timeline)) != null })
        activity.clickableNode(app.getString(R.string.join_cases_section_timeline))!!.tap()
        val updated = app.getString(R.string.join_cases_timeline_event_step_updated, "Imaging")
        assertTrue(activity.waitWithFrames { activity.composeTexts().containsAll(listOf(updated, "Ann Doctor")) })
        activity.clickableNode(updated)!!.tap()
        fun details() = ShadowDialog.getLatestDialog()?.window?.decorView?.semanticsNodes().orEmpty()
            .flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
        assertTrue(activity.waitWithFrames { details().containsAll(listOf("Ann Doctor", "Imaging", "NIHSS", "4", "7")) })
        ShadowDialog.getLatestDialog().dismiss()
        closed(screen)
    }

    @Test
    fun trackingTheCaseFromItsScreenSendsTheDevicesLocationToTheCase() = withAnnsGroup("Stroke team") { app, group ->
        val case = fileCase(app, group, "Patient C", 64, "male")
        // the phone's location is on and the app may use it
        shadowOf(app.getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val activity = Robolectric.buildActivity(EvmeRiaActivity::class.java, EvmeRiaActivity.newIntent(app, case)).setup().get()

        // the device's network (its stand-in) reports itself to the screen's connectivity watches once they are
        // registered (tracking starts only online)
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        assertTrue(activity.waitWithFrames { shadowOf(connectivity).networkCallbacks.any { it is app.network2.ConnectivityCallback } })
        // the button and the dialog's answer show their labels in capitals
        assertTrue(activity.waitWithFrames { runCatching { clickText(activity, app.getString(R.string.start_tracking).uppercase()) }.isSuccess })
        assertTrue(activity.waitWithFrames { runCatching { clickText(activity, app.getString(R.string.join_start).uppercase()) }.isSuccess })
        // the tracker service the screen started, run as Android runs it; then the device reports where it is
        val service = Robolectric.buildService(CaseLocationTrackerService::class.java, shadowOf(app).nextStartedService)
            .create().startCommand(0, 1).get()
        service.onLocationChanged(Location(LocationManager.GPS_PROVIDER).apply { latitude = 35.68; longitude = 139.76; accuracy = 12.345678f })

        val api = componentWithAnnSignedIn(app).privateApiClient.get()
        fun locations() = runBlocking(Dispatchers.IO) { api.getCaseLocations(case, null) }.value.orEmpty()
        assertTrue(waitFor { locations().isNotEmpty() })
        // the accuracy goes as the handler rounds it, to four places
        assertEquals(12.3457, locations().single().accuracy, 1e-9)
    }

    @Test
    fun viewLocationShowsTheCasesFixesOnTheMap() = withAnnsGroup("Stroke team") { app, group ->
        val case = fileCase(app, group, "Patient D", 58, "female")
        val api = componentWithAnnSignedIn(app).privateApiClient.get()
        val times = listOf("2026-01-02T03:00:00Z", "2026-01-02T03:01:00Z")
        listOf(35.68 to 139.76, 35.70 to 139.70).zip(times).forEach { (fix, time) ->
            runBlocking(Dispatchers.IO) { api.registerCaseLocation(case, CaseLocationRegisterBody(fix.first, fix.second, 5.0, time)) }
        }
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val screen = Robolectric.buildActivity(EvmeRiaActivity::class.java, EvmeRiaActivity.newIntent(app, case)).setup()
        val activity = screen.get()

        assertTrue(activity.waitWithFrames { runCatching { clickText(activity, app.getString(R.string.view_location).uppercase()) }.isSuccess })
        val map = Robolectric.buildActivity(CaseLocationsActivity::class.java, shadowOf(app).nextStartedActivity).setup()

        // each fix a marker titled with its time, placed inside the map
        val titles = times.map { DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(Date.from(Instant.parse(it))) }
        fun markersShown() = map.get().window.decorView.allViews.filter { marker ->
            marker.isShown && (marker.parent as? View)?.let { marker.left >= 0 && marker.top >= 0 && marker.right <= it.width && marker.bottom <= it.height } == true
        }.map { it.contentDescription?.toString() }.toList()
        assertTrue(map.get().waitWithFrames { markersShown().containsAll(titles) })
        // both screens closed, and the clock moved on: the next test's screens recompose
        map.pause().stop().destroy()
        closed(screen)
    }

    /** The screen closed, and the clock moved on: the next test's screens recompose. */
    private fun closed(screen: org.robolectric.android.controller.ActivityController<EvmeRiaActivity>) {
        screen.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
    }
}
