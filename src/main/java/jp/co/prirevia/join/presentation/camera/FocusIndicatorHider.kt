/*
 * Suspends for one second, then hides the focus indicator in the given constraint set and applies
 * it; a null set only waits.
 */
package jp.co.prirevia.join.presentation.camera

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintSet
import kotlinx.coroutines.delay

internal suspend fun CameraActivity.hideFocusIndicator(
    constraintSet: ConstraintSet?,
    focusIndicator: ImageView
) {
    delay(1000)
    constraintSet?.apply {
        setVisibility(focusIndicator.id, View.INVISIBLE)
        applyTo(binding.rootLayout)
    }
}
