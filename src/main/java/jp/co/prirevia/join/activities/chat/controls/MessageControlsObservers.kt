package jp.co.prirevia.join.activities.chat.controls

import androidx.lifecycle.Observer
import jp.co.prirevia.join.domain.model.stamp.Stamp
import jp.co.prirevia.join.domain.model.stamp.StampBundle

/** A tapped stamp is sent (ChatActivity's StampListener observes stampSendEvents). */
class StampItemClick(private val controls: MessageControlsContainer) : (Stamp) -> Unit {
    override fun invoke(stamp: Stamp) {
        controls.controlsViewModel.stampSendEvents.post(stamp)
    }
}

/** A long-pressed stamp is shown as a preview until the finger lifts (ListTouchListener clears it). */
class StampItemLongClick(private val controls: MessageControlsContainer) : (Stamp) -> Unit {
    override fun invoke(stamp: Stamp) {
        controls.controlsViewModel.stampSelectEvents.post(stamp)
    }
}

/** A tapped bundle tab shows that bundle's stamps. */
class StampBundleClick(private val controls: MessageControlsContainer) : (StampBundle) -> Unit {
    override fun invoke(bundle: StampBundle) {
        controls.stampViewModel.selectBundle(bundle)
    }
}

/**
 * Follows the sender's sendingEnabled, true while a DICOM share or a medical record is being sent: the
 * input bar waits (its text and buttons disabled) until that send has finished.
 */
class ControlsStateHandler(private val controls: MessageControlsContainer) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        with(controls.binding.contentBinding) {
            listOf(messageInput, attachButton, sendButton, stickerButton, voiceButton, cameraButton, moreButton)
                .forEach { it.isEnabled = !value }
        }
    }
}

class StampBundleStateHandler(private val controls: MessageControlsContainer) : Observer<List<StampBundle>> {
    override fun onChanged(value: List<StampBundle>) {
        controls.stampAdapter.setItems(value)
    }
}

class StampStateHandler(private val controls: MessageControlsContainer) : Observer<List<Stamp>> {
    override fun onChanged(value: List<Stamp>) {
        controls.controlsAdapter.setItems(value)
    }
}
