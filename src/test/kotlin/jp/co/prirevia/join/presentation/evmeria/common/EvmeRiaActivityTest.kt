package jp.co.prirevia.join.presentation.evmeria.common

import androidx.test.ext.junit.runners.AndroidJUnit4
import jp.co.prirevia.join.application.waitFor
import jp.co.prirevia.join.presentation.composeTexts
import jp.co.prirevia.join.presentation.fileCase
import jp.co.prirevia.join.presentation.withAnnsGroup
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

/** The case screen, opened as a case card opens it, shows the case the back end keeps. */
@RunWith(AndroidJUnit4::class)
class EvmeRiaActivityTest {

    @Test
    fun caseScreenShowsTheCase() = withAnnsGroup("Stroke team") { app, group ->
        val case = fileCase(app, group, "Patient B", 70, "female")

        val activity = Robolectric.buildActivity(EvmeRiaActivity::class.java, EvmeRiaActivity.newIntent(app, case)).setup().get()

        assertTrue(waitFor { activity.composeTexts().any { "Patient B" in it } })
    }
}
