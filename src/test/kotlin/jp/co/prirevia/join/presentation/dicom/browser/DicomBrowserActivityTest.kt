package jp.co.prirevia.join.presentation.dicom.browser

import jp.co.prirevia.join.presentation.tap
import android.view.View
import android.view.WindowManagerGlobal
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.room.Room
import androidx.test.ext.junit.runners.AndroidJUnit4
import jp.co.prirevia.join.application.JoinApplication
import jp.co.prirevia.join.database.AppDatabase
import jp.co.prirevia.join.database.DatabaseHolder
import jp.co.prirevia.join.application.waitFor
import jp.co.prirevia.join.presentation.clickableNode
import jp.co.prirevia.join.presentation.composeTexts
import jp.co.prirevia.join.presentation.home.HomeActivity
import jp.co.prirevia.join.presentation.home.HomePage
import jp.co.prirevia.join.presentation.layOutWindow
import jp.co.prirevia.join.presentation.semanticsNodes
import jp.co.prirevia.join.presentation.waitForFrames
import jp.co.prirevia.join.presentation.withAnnSignedIn
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper
import org.robolectric.util.ReflectionHelpers
import java.time.Duration

/**
 * The DICOM browser, opened for a signed-in account as a chat opens it, starts with its injected view models
 * and shows its search; opened from the exams tab, its filter sheet (the header's filter icon) narrows the
 * tenant's studies to the modality chosen there.
 */
@RunWith(AndroidJUnit4::class)
class DicomBrowserActivityTest {

    @Test
    fun browserOpensWithItsSearch() = withAnnSignedIn { server, app ->
        // the account's database (the tenants the browser lists are kept on the device)
        DatabaseHolder.database = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).build()
        server.addStudy("tenant-1", "CT", "P-1", "Taro Yamada", "M", 86400L, "CHEST", byteArrayOf(1))

        // as a chat opens it: the patient's studies in the tenant
        val activity = Robolectric.buildActivity(DicomBrowserActivity::class.java, DicomBrowserActivity.createIntent(app, "P-1", "tenant-1")).setup().get()

        assertTrue(activity.composeTexts().toString(), waitFor { activity.composeTexts().containsAll(listOf("DICOM", "Filter")) })
    }

    @Test
    fun theFilterSheetListsOnlyTheStudiesOfTheModalityChosen() = withAnnSignedIn { server, app ->
        // frames at the display's pace: the modality menu's focused field blinks without end
        ShadowChoreographer.setPaused(true)
        server.addStudy("tenant-1", "CT", "P-1", "Taro Yamada", "M", 86400L, "CHEST", byteArrayOf(1))
        server.addStudy("tenant-1", "MR", "P-2", "Hanako Sato", "F", 172800L, "HEAD", byteArrayOf(2))
        val ct = "Type: CT \u2022 Region: CHEST"
        val mr = "Type: MR \u2022 Region: HEAD"
        val (home, controller) = dicomBrowserFromTheExamsTab(app)
        val browser = controller.get()
        assertTrue(browser.composeTexts().toString(), waitForFrames { browser.layOutWindow(); browser.clickableNode(ct) != null && browser.clickableNode(mr) != null })

        // the filter icon beside the tenant's menu opens the sheet: its APPLY comes on screen
        fun menus() = browser.semanticsNodes().filter { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("Dropdown menu") }
        val tenant = menus().first().boundsInRoot
        browser.semanticsNodes().first { it.config.getOrNull(SemanticsActions.OnClick) != null && it.boundsInRoot.left >= tenant.right && it.boundsInRoot.center.y in tenant.top..tenant.bottom }.tap()
        assertTrue(waitForFrames { browser.layOutWindow(); browser.clickableNode("APPLY")?.boundsInRoot?.let { it.height > 0 && it.bottom <= 470 } == true })

        // the sheet's modality menu (a popup window), CT, APPLY
        menus().last().tap()
        val popup = { ReflectionHelpers.getField<List<View>>(WindowManagerGlobal.getInstance(), "mViews").last().semanticsNodes() }
        assertTrue(waitForFrames { popup().any { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == "CT (CT)" } == true } })
        generateSequence(popup().last { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == "CT (CT)" } == true }) { it.parent }
            .first { it.config.getOrNull(SemanticsActions.OnClick) != null }.tap()
        browser.clickableNode("APPLY")!!.tap()

        val filtered = waitForFrames { browser.layOutWindow(); browser.clickableNode(ct) != null && browser.clickableNode(mr) == null }
        assertTrue(browser.composeTexts().toString(), filtered)
        controller.pause().stop().destroy()
        home.pause().stop().destroy()
        ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS)
    }

    @Test
    fun backWithTheFilterSheetOpenClosesTheSheetAndKeepsTheBrowser() = withAnnSignedIn { server, app ->
        ShadowChoreographer.setPaused(true)
        server.addStudy("tenant-1", "CT", "P-1", "Taro Yamada", "M", 86400L, "CHEST", byteArrayOf(1))
        val (home, controller) = dicomBrowserFromTheExamsTab(app)
        val browser = controller.get()
        assertTrue(waitForFrames { browser.layOutWindow(); browser.clickableNode("Type: CT \u2022 Region: CHEST") != null })
        val tenant = browser.semanticsNodes().first { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("Dropdown menu") }.boundsInRoot
        browser.semanticsNodes().first { it.config.getOrNull(SemanticsActions.OnClick) != null && it.boundsInRoot.left >= tenant.right && it.boundsInRoot.center.y in tenant.top..tenant.bottom }.tap()
        fun sheetShown() = browser.clickableNode("APPLY")?.boundsInRoot?.let { it.height > 0 && it.bottom <= 470 } == true
        assertTrue(waitForFrames { browser.layOutWindow(); sheetShown() })
        waitForFrames(2) { false } // the sheet's opening runs to its end

        // back first closes the open sheet; the browser stays
        browser.onBackPressedDispatcher.onBackPressed()
        assertFalse(browser.isFinishing)
        assertTrue(waitForFrames { browser.layOutWindow(); !sheetShown() })
        controller.pause().stop().destroy()
        home.pause().stop().destroy()
        ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS)
    }
}

/** Home's exams tab, and the DICOM browser as its DICOM card opens it (on the tenant's studies). */
internal fun dicomBrowserFromTheExamsTab(app: JoinApplication): Pair<ActivityController<HomeActivity>, ActivityController<DicomBrowserActivity>> {
    val start = app.appInitializer!!
    start.cacheStore.databaseManager.initialiseUserAccount(start.cacheStore.initialise()!!)
    val home = Robolectric.buildActivity(HomeActivity::class.java, HomeActivity.createIntent(app, HomePage.EXAMS)).setup()
    assertTrue(waitForFrames { home.get().layOutWindow(); home.get().clickableNode("DICOM") != null })
    home.get().clickableNode("DICOM")!!.tap()
    val opened = generateSequence { shadowOf(home.get()).nextStartedActivity }.first { it.component?.className == DicomBrowserActivity::class.java.name }
    return home to Robolectric.buildActivity(DicomBrowserActivity::class.java, opened).setup()
}
