package jp.co.prirevia.join.presentation.home.exams

import androidx.test.ext.junit.runners.AndroidJUnit4
import jp.co.prirevia.join.application.JoinApplication
import jp.co.prirevia.join.application.waitFor
import jp.co.prirevia.join.presentation.composeTexts
import jp.co.prirevia.join.presentation.home.HomeActivity
import jp.co.prirevia.join.presentation.home.HomePage
import jp.co.prirevia.join.presentation.withAnnSignedIn
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config

/**
 * Home's exams tab, injected through the running app's AppComponentInjector: it shows a card for each kind of
 * exam the account's tenants allow (DICOM and EEG and prescriptions/lab tests with full permission, MFER
 * with read permission, as the REST stand-in's tenant has them).
 */
@RunWith(AndroidJUnit4::class)
@Config(application = JoinApplication::class)
class ExamsFragmentTest {

    @Test
    fun theExamsTabShowsTheExamsTheTenantAllows() = withAnnSignedIn { _, app ->
        val start = app.appInitializer!!
        start.cacheStore.databaseManager.initialiseUserAccount(start.cacheStore.initialise()!!)

        val home = Robolectric.buildActivity(HomeActivity::class.java, HomeActivity.createIntent(app, HomePage.EXAMS)).setup().get()

        val cards = listOf("DICOM", "EEG", "MFER", "Prescriptions and lab tests")
        assertTrue(home.composeTexts().toString(), waitFor { home.composeTexts().containsAll(cards) })
    }
}
