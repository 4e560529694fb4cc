/*
 * Hides the soft keyboard in AddContactActivity whenever an add-contact completion event arrives;
 * the Unit value carries no data.
 */
package app.contact.presentation

import androidx.lifecycle.Observer
import android.content.Context
import android.view.inputmethod.InputMethodManager
import jp.co.prirevia.join.presentation.contact.AddContactActivity

class AddContactCompletionObserver(private val activity: AddContactActivity) : Observer<Unit> {
    /**
     * Returns early when no view has focus, because there is then no window token to hide the
     * keyboard from.
     */
    override fun onChanged(completed: Unit) {
        // Hides the soft keyboard from the focused view.
        val focused = activity.currentFocus ?: return
        (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(focused.windowToken, 0)
    }
}
