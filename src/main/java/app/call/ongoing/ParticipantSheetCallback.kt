/*
 * BottomSheetCallback that keeps the call screen's participant list and divider in step with the
 * sheet, fading them by slide offset and showing or hiding them as the state changes.
 */
package app.call.ongoing

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import jp.co.prirevia.join.extensions.hide
import jp.co.prirevia.join.extensions.show
import jp.co.prirevia.join.presentation.call.ongoing.CallActivity

class ParticipantSheetCallback(private val activity: CallActivity) : BottomSheetBehavior.BottomSheetCallback() {
    // Cross-fades the participant list and the avatar strip while the sheet slides
    override fun onSlide(bottomSheet: View, slideOffset: Float) {
        activity.binding.includedControls.participantList.alpha = slideOffset
        activity.binding.includedControls.divider.alpha = 1 - slideOffset
    }

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        // Raw state numbers are compared here; state 1 shows both views so the fade in onSlide has
        // both to work on, and the other two states each hide one view.
        when (newState) {
            1 -> {
                activity.binding.includedControls.participantList.show()
                activity.binding.includedControls.divider.show()
            }
            3 -> activity.binding.includedControls.divider.hide()
            4 -> activity.binding.includedControls.participantList.hide()
        }
    }
}
