/*
 * Robolectric tests drive the chat room's controls, opened by inTheRoom, and read the bottom sheet
 * they show (the fragment tagged "attachment_selector_tag") through its Compose semantics tree,
 * because its rows are Compose text rather than views. The private helpers find the first Compose
 * root under a view, collect every text node under it, and tap a text by climbing from its node to
 * the nearest clickable ancestor. The audio test needs its steps in order: permission request,
 * granted result, visible recorder, then a held press.
 */
package jp.co.prirevia.join.activities.chat.controls

import jp.co.prirevia.join.presentation.tap
import android.content.pm.PackageManager
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.ext.junit.runners.AndroidJUnit4
import jp.co.prirevia.join.activities.chat.ChatActivity
import jp.co.prirevia.join.activities.chat.inTheRoom
import jp.co.prirevia.join.presentation.dicom.browser.DicomBrowserActivity
import jp.co.prirevia.join.presentation.waitForFrames
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/**
 * The message controls in the chat room, opened as the app opens a chat (ChatActivity.LAUNCHER with the
 * group chat's JID, injected through the running app's AppComponentInjector).
 */
@RunWith(AndroidJUnit4::class)
class ControlsInTheRoomTest {

    /**
     * The attach button opens the selector with what a group chat offers; its DICOM opens the DICOM
     * browser. The case button opens the case menu.
     */
    @Test
    fun theAttachmentAndCaseSelectorsOpenFromTheControls() = inTheRoom { activity ->
        val controls = activity.binding.toolbarBinding.contentBinding
        // sheetTexts waits for the sheet to show more than one text, so a sheet that is still
        // composing is not read half built.
        controls.attachButton.tap()
        assertEquals(listOf("Send to chat", "Media", "Take a photo", "Record video", "DICOM"), sheetTexts(activity))
        // tapText matches the whole text exactly, then taps the clickable ancestor of that text
        // node rather than the node itself.
        tapText(sheet(activity).dialog!!.window!!.decorView, "DICOM")
        // peekNextStartedActivity leaves the start intent queued, and the check polls frame by
        // frame until the DICOM browser is asked for.
        assertTrue(waitForFrames { shadowOf(activity).peekNextStartedActivity()?.component?.className == DicomBrowserActivity::class.java.name })
        // Picking an entry must also remove the sheet, so the same tag can be looked up afresh for
        // the case menu.
        assertTrue(waitForFrames { activity.supportFragmentManager.findFragmentByTag("attachment_selector_tag") == null })

        // The case menu reuses the selector's tag, so this check only passes once the attachment
        // sheet above is gone.
        assertEquals(View.VISIBLE, controls.stickerButton.visibility)
        controls.stickerButton.tap()
        assertEquals("Case actions", sheetTexts(activity).first())
    }

    /**
     * The microphone asks for the recording permission; granted (in the system's dialog), the recorder shows,
     * and a press held past a second hands the recording to the chat's media sender as an audio upload; the
     * recorder takes a fresh file for the next one.
     */
    @Test
    fun anAudioMessageIsRecordedAndSent() = inTheRoom { activity ->
        val controls = activity.binding.toolbarBinding
        // The recorder stays hidden until the permission is granted.
        assertEquals(View.GONE, controls.audioRecordingView.visibility)
        // With empty input the send button stands in the microphone's place, so tapping it asks
        // for the permission instead of sending.
        controls.contentBinding.sendButton.tap()
        val asked = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(android.Manifest.permission.RECORD_AUDIO), asked.requestedPermissions.toList())
        // Robolectric shows no system dialog, so the grant is set on the shadow application and
        // the result is delivered by hand with the recorded request code.
        shadowOf(activity.application).grantPermissions(android.Manifest.permission.RECORD_AUDIO)
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        assertTrue(waitForFrames { controls.audioRecordingView.visibility == View.VISIBLE })

        val recorder = controls.audioRecordingView
        // The path is kept to compare with the upload and with the recorder's next file.
        val file = recorder.getOutputFile()!!
        // Each event has identical down and event times at (1,1), so only the real time between
        // the two dispatches decides how long the press lasts.
        fun touch(action: Int) = recorder.binding.startButton.dispatchTouchEvent(
            MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 1f, 1f, 0))
        touch(MotionEvent.ACTION_DOWN)
        // A real sleep, not looper time, keeps the button held for 1.2 s, past the one-second hold
        // the recording needs.
        Thread.sleep(1200)
        touch(MotionEvent.ACTION_UP)
        assertTrue(waitForFrames { activity.mediaSenderViewModel.uploadRequests.value != null })
        val upload = activity.mediaSenderViewModel.uploadRequests.value!!
        // The upload carries the very file the recorder wrote to, compared by path.
        assertEquals(file, upload.file.path)
        assertEquals("audio/mpeg", upload.contentType)
        // After handing a recording on, the recorder switches to a new output path.
        assertTrue(waitForFrames { recorder.getOutputFile() != file })
    }

    /**
     * The cast is non-null, so calling this before the sheet is added throws.
     */
    private fun sheet(activity: ChatActivity) =
        activity.supportFragmentManager.findFragmentByTag("attachment_selector_tag") as ChatActionSelectorFragment

    private fun sheetTexts(activity: ChatActivity): List<String> {
        val texts = mutableListOf<String>()
        // The list is cleared on each poll so that texts gathered over several frames are not
        // counted twice.
        assertTrue(waitForFrames {
            texts.clear()
            (activity.supportFragmentManager.findFragmentByTag("attachment_selector_tag") as ChatActionSelectorFragment?)
                ?.dialog?.window?.decorView?.let { texts += composeTexts(it) }
            texts.size > 1
        })
        return texts
    }

    /**
     * Depth-first search that returns the first Compose root found, or null when the view tree has
     * none.
     */
    private fun composeRoot(view: View): androidx.compose.ui.node.RootForTest? =
        if (view is androidx.compose.ui.node.RootForTest) view
        else if (view is android.view.ViewGroup) (0 until view.childCount).firstNotNullOfOrNull { composeRoot(view.getChildAt(it)) } else null

    /**
     * The unmerged tree keeps each text as its own entry; the merged tree could fold a row's texts
     * into its parent.
     */
    private fun composeTexts(root: View): List<String> {
        val texts = mutableListOf<String>()
        fun walk(node: SemanticsNode) {
            node.config.getOrNull(SemanticsProperties.Text)?.forEach { texts += it.text }
            node.children.forEach { walk(it) }
        }
        composeRoot(root)?.let { walk(it.semanticsOwner.unmergedRootSemanticsNode) }
        return texts
    }

    private fun tapText(root: View, text: String) {
        fun walk(node: SemanticsNode): SemanticsNode? =
            if (node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true) node
            else node.children.firstNotNullOfOrNull { walk(it) }
        // The merged tree is searched here; the two non-null assertions throw if there is no
        // Compose root or no matching text.
        var node = walk(composeRoot(root)!!.semanticsOwner.rootSemanticsNode)!!
        // The climb up the parents throws if no ancestor carries an OnClick action.
        while (node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent!!
        node.tap()
    }
}
