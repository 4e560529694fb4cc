/*
 * Copies each non-null mode from the view model into the fragment and its host; on entering EDIT,
 * it also focuses the comment input and asks for the soft keyboard.
 */
package jp.co.prirevia.join.presentation.cases.detail

import androidx.lifecycle.Observer
import android.view.inputmethod.InputMethodManager
import jp.co.prirevia.join.presentation.cases.detail.CaseDetailFragment.Companion.bindingOf

class ModeObserver(
        private val fragment: CaseDetailFragment
) : Observer<Mode?> {

    override fun onChanged(mode: Mode?) {
        // Null modes are ignored, so the fragment keeps its last mode.
        mode?.let {
            fragment.mode = it
            fragment.listener.onModeChanged(it)

            if (it == Mode.EDIT) {
                fragment.bindingOf().commentInput.apply {
                    isFocusableInTouchMode = true
                    requestFocus()
                    context.getSystemService(InputMethodManager::class.java)?.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
                }
            }
        }
    }
}
