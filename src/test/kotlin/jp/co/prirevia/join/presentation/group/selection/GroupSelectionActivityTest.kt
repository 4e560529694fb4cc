/*
 * Seeds Ann's group, opens the picker with no extras, and opens and closes its search before
 * picking. The tap on the group therefore lands on the list as it shows once the search is closed,
 * and the test then checks the result the activity sets.
 */
package jp.co.prirevia.join.presentation.group.selection

import android.app.Activity
import androidx.test.ext.junit.runners.AndroidJUnit4
import jp.co.prirevia.join.application.waitFor
import jp.co.prirevia.join.presentation.chat.create.clickText
import jp.co.prirevia.join.presentation.composeTexts
import jp.co.prirevia.join.presentation.describedNode
import jp.co.prirevia.join.presentation.tap
import jp.co.prirevia.join.presentation.waitWithFrames
import jp.co.prirevia.join.presentation.withAnnsGroup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The group picker, opened as the app opens it, lists the account's groups and hands back the one tapped; its search
 * opens and closes by its words (Search, Back).
 */
@RunWith(AndroidJUnit4::class)
class GroupSelectionActivityTest {

    @Test
    fun tappingAGroupReturnsItsId() = withAnnsGroup("Ward 5") { app, group ->
        val activity = Robolectric.buildActivity(GroupSelectionActivity::class.java).setup().get()

        assertTrue(waitFor { "Ward 5" in activity.composeTexts() })
        activity.describedNode("Search")!!.tap()
        // Search and Back are found by their descriptions; each wait lets frames run until the
        // toolbar shows the other button.
        assertTrue(activity.waitWithFrames { activity.describedNode("Back") != null })
        activity.describedNode("Back")!!.tap()
        assertTrue(activity.waitWithFrames { activity.describedNode("Search") != null })
        clickText(activity, "Ward 5")

        // Checked right after clickText with no wait: the tap must already have finished the
        // picker with RESULT_OK and the group's id under "group_id".
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(group.id, shadowOf(activity).resultIntent.getStringExtra("group_id"))
    }
}
