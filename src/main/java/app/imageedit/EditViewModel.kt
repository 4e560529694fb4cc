package app.imageedit

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.messages.LiveEvent
import app.messages.ScopedViewModel

/**
 * View model for the image editing screen.
 */
class EditViewModel : ScopedViewModel() {

    /**
     * Event that carries a message for the UI.
     */
    @JvmField val messageEvent = LiveEvent<String>()

    /**
     * Event that tells the UI that it is finished with its job.
     */
    @JvmField val finishEvent = LiveEvent<Boolean>()

    /**
     * Whether the editing mode is enabled by the UI.
     */
    @JvmField val isEditable = ObservableBoolean(true)

    /**
     * Whether the UI is busy and should not allow the user to perform additional actions.
     */
    @JvmField val isBusy = ObservableBoolean(false)

    /**
     * Whether the UI is saving the result and should reflect this state to the user.
     */
    @JvmField val isSaving = ObservableBoolean(false)

    /**
     * The title text of the screen.
     */
    @JvmField val title = ObservableField<String>("")

    /**
     * Returns the UI to its idle, editable state.
     */
    fun reset() {
        // Every flag goes back to its constructor default: busy and saving false, editable true.
        isBusy.set(false)
        finishEvent.setValue(false)
        isSaving.set(false)
        isEditable.set(true)
    }

    /**
     * Releasing leaves the model in the same idle state as reset.
     */
    override fun onRelease() {
        reset()
    }
}
