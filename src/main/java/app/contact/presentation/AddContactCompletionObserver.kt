package app.contact.presentation

import androidx.lifecycle.Observer
import com.google.common.collect.n_2
import jp.co.prirevia.join.presentation.contact.AddContactActivity

class AddContactCompletionObserver(private val activity: AddContactActivity) : Observer<Unit> {
    /**
     * The Unit value carries nothing. Every emission triggers the same call.
     */
    override fun onChanged(completed: Unit) {
        n_2.d(activity)
    }
}
