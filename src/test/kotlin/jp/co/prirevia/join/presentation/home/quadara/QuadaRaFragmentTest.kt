package jp.co.prirevia.join.presentation.home.quadara

import androidx.core.view.allViews
import androidx.test.ext.junit.runners.AndroidJUnit4
import jp.co.prirevia.join.R
import jp.co.prirevia.join.application.waitFor
import jp.co.prirevia.join.presentation.clickableNode
import jp.co.prirevia.join.presentation.common.compose.evmeria.CaseModeTab
import jp.co.prirevia.join.presentation.common.compose.evmeria.EvmeRiaState
import jp.co.prirevia.join.presentation.describedNode
import jp.co.prirevia.join.presentation.fileCase
import jp.co.prirevia.join.presentation.home.HomeActivity
import jp.co.prirevia.join.presentation.group.selection.GroupSelectionActivity
import jp.co.prirevia.join.presentation.home.HomePage
import jp.co.prirevia.join.presentation.profile.ProfileActivity
import jp.co.prirevia.join.presentation.tap
import jp.co.prirevia.join.presentation.waitWithFrames
import jp.co.prirevia.join.presentation.withAnnsGroup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Home's cases tab (QuadaRaFragment), opened on the CASES page as a case notification opens it, lists the open cases of
 * Ann's groups; its controls are found by their words: Profile (the toolbar's), Filter, New case (the +), Closed.
 */
@RunWith(AndroidJUnit4::class)
class QuadaRaFragmentTest {

    @Test
    fun casesTabListsTheOpenCases() = withAnnsGroup("Stroke team") { app, group ->
        fileCase(app, group, "Patient C", 55, "male")

        val activity = Robolectric.buildActivity(HomeActivity::class.java, HomeActivity.createIntent(app, HomePage.CASES)).setup().get()

        assertTrue(waitFor { activity.supportFragmentManager.fragments.any { it is QuadaRaFragment } })
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<QuadaRaFragment>().single()
        // the tab's open cases: the case of Ann's group, fetched from the back end as the tab resumes
        assertTrue(waitFor { (fragment.viewModel.openCases.value as? EvmeRiaState.Ready)?.cases?.any { it.information.name == "Patient C" } == true })

        // the toolbar's profile button opens the profile
        activity.window.decorView.allViews.first { it.contentDescription == "Profile" && it.isShown }.tap()
        assertEquals(ProfileActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // the + opens the group selection, where a new case starts
        assertTrue(activity.waitWithFrames { activity.describedNode("New case") != null })
        activity.describedNode("New case")!!.tap()
        assertEquals(GroupSelectionActivity::class.java.name, shadowOf(activity).nextStartedActivityForResult.intent.component!!.className)
        // the filter opens the filter screen
        activity.describedNode("Filter")!!.tap()
        fun filterScreen() = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView
        assertTrue(activity.waitWithFrames { filterScreen()?.clickableNode(app.getString(R.string.join_action_apply).uppercase()) != null })
        filterScreen()!!.describedNode("Cancel")!!.tap()
        // the closed cases' tab
        assertTrue(activity.waitWithFrames { activity.clickableNode("Closed") != null })
        activity.clickableNode("Closed")!!.tap()
        assertTrue(activity.waitWithFrames { fragment.viewModel.selectedTabFlow.value == CaseModeTab.CLOSED })
    }
}
