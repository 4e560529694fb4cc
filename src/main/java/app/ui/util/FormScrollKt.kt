/*
 * Form helpers for BaseActivity screens. One shows a non-cancellable discard-changes dialog. The
 * other brings a text field into view and focuses it: at once if it is already visible, otherwise
 * after a smooth scroll, with a ScrollFocusListener focusing the field when the target offset is
 * reached.
 */
package app.ui.util

import android.graphics.Rect
import androidx.core.widget.NestedScrollView
import app.messages.AlertDialogConfig
import com.google.android.material.textfield.TextInputLayout
import jp.co.prirevia.join.R
import jp.co.prirevia.join.presentation.BaseActivity

fun BaseActivity.showDiscardDialog(requestCode: Int) {
    val discardDialogConfiguration =
        AlertDialogConfig.Builder(requestCode, R.string.join_discard_changes_dialog_description).apply {
            setTitle(R.string.join_discard_changes_dialog_title)
            setPositiveButton(R.string.join_discard_changes_dialog_option_discard)
            setNegativeButton(R.string.join_discard_changes_dialog_option_keep_editing)
            setCancellable(false)
        }.build()
    showAlertFragment(discardDialogConfiguration, true)
}

fun scrollToField(textFieldContainer: TextInputLayout, scrollView: NestedScrollView) {
    // A container without an EditText has nothing to focus, so the call returns without scrolling.
    val textField = textFieldContainer.editText ?: return

    val targetScrollY = textFieldContainer.top

    val visibleBounds = Rect().apply {
        scrollView.getDrawingRect(this)
    }
    val fieldBounds = Rect().apply {
        textFieldContainer.getHitRect(this)
    }

    // getDrawingRect includes the current scroll offset, while getHitRect gives the container's
    // bounds in its parent's coordinates.
    if (visibleBounds.contains(fieldBounds)) {
        // Target field is already visible, no scrolling required so we focus it immediately.
        if (!textField.isFocused) {
            textField.requestFocus()
        }
    } else {
        // Create scroll listener to initiate focus when the scrolling has finished
        if (!textField.isFocused) {
            val scrollFocusListener =
                ScrollFocusListener(targetScrollY, scrollView, textField)
            scrollView.setOnScrollChangeListener(scrollFocusListener)
        }
        // init the scroll
        scrollView.smoothScrollBy(
            0 - scrollView.scrollX,
            targetScrollY - scrollView.scrollY
        )
    }
}
