/*
 * Drives the new-case form through its view model rather than by taps. It waits for the form to
 * become idle, checks the preselected protocol, sets a patient name and creates the case. It then
 * checks that the activity finishes after starting the group's chat. Last, it checks that the
 * server's case list for the group holds exactly the new case.
 */
package jp.co.prirevia.join.presentation.evmeria.creation

import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import jp.co.prirevia.join.activities.chat.ChatActivity
import jp.co.prirevia.join.application.componentWithAnnSignedIn
import jp.co.prirevia.join.application.waitFor
import jp.co.prirevia.join.presentation.evmeria.common.CaseField
import jp.co.prirevia.join.presentation.withAnnsGroup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import result.getSuccessData

/** The new-case form of a group, opened as the app opens it: it offers the group's protocols, and the case it
 * creates is registered on the server before the screen goes on to the group's chat. */
@RunWith(AndroidJUnit4::class)
class CaseCreationActivityTest {

    @Test
    fun aCaseCreatedFromTheFormReachesTheServer() = withAnnsGroup("Stroke team") { app, group ->
        val activity = Robolectric.buildActivity(CaseCreationActivity::class.java,
            Intent(app, CaseCreationActivity::class.java).putExtra("group_id", group.id)).setup().get()
        // Looked up through the activity's ViewModelProvider, so it is the instance kept for this
        // activity, not a fresh model unconnected to the screen.
        val model = ViewModelProvider(activity)[CaseCreationViewModel::class.java]
        // Fields are read and changed only after the status reaches Idle; polling covers the time
        // the form takes to load.
        assertTrue(waitFor { model.statusFlow.value == CaseCreationUiState.Idle })
        assertEquals("stroke", model.getFieldValue(CaseField.PROTOCOL))

        model.updateFieldValue("Patient A", CaseField.NAME)
        model.createCase()

        assertTrue(waitFor { activity.isFinishing })
        // The chat must be started with the group's jid as its chat_jid extra; a missing component
        // fails here through the !!.
        val chat = shadowOf(activity).nextStartedActivity
        assertEquals(ChatActivity::class.java.name, chat.component!!.className)
        assertEquals(group.jid, chat.getStringExtra("chat_jid"))
        // Every filter after the group id is null, so the fetch asks for all the group's cases.
        // single() fails if there is none or more than one.
        val cases = runBlocking(Dispatchers.IO) { componentWithAnnSignedIn(app).caseRepository.get().fetchFiltered(group.id, null, null, null, null, null, null) }.getSuccessData()
        assertEquals("Patient A", cases.single().information.name)
    }
}
