package jp.co.prirevia.join.presentation.home.quadara

import androidx.test.ext.junit.runners.AndroidJUnit4
import jp.co.prirevia.join.application.waitFor
import jp.co.prirevia.join.presentation.common.compose.evmeria.EvmeRiaState
import jp.co.prirevia.join.presentation.fileCase
import jp.co.prirevia.join.presentation.home.HomeActivity
import jp.co.prirevia.join.presentation.home.HomePage
import jp.co.prirevia.join.presentation.withAnnsGroup
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

/** Home's cases tab (QuadaRaFragment), opened on the CASES page as a case notification opens it, lists the open cases of Ann's groups. */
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
    }
}
