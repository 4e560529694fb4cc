/*
 * Checks that the EU label screen, started with a plain intent and no extras, composes the
 * application's label and version name among its texts.
 */
package jp.co.prirevia.join.presentation.eu_label

import android.content.Intent
import androidx.test.ext.junit.runners.AndroidJUnit4
import jp.co.prirevia.join.application.JoinApplication
import jp.co.prirevia.join.application.waitFor
import jp.co.prirevia.join.presentation.composeTexts
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/** The EU label, opened as the profile opens it, shows the app's name and version from the injected provider. */
@RunWith(AndroidJUnit4::class)
class EULabelPageActivityTest {

    @Test
    fun labelShowsTheAppsNameAndVersion() {
        val app = RuntimeEnvironment.getApplication() as JoinApplication
        // The expected values are read from the package manager at test time, so the test holds no
        // hard-coded app name or version.
        val info = app.packageManager.getPackageInfo(app.packageName, 0)
        val name = app.applicationInfo.loadLabel(app.packageManager).toString()

        val activity = Robolectric.buildActivity(EULabelPageActivity::class.java, Intent(app, EULabelPageActivity::class.java)).setup().get()

        // The composed texts are the failure message, so a mismatch prints what the screen did
        // show. A null versionName makes the test expect an empty string instead.
        assertTrue(activity.composeTexts().toString(), waitFor {
            activity.composeTexts().containsAll(listOf("EU label", name, "Version", info.versionName ?: ""))
        })
    }
}
