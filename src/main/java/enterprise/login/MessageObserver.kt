/*
 * Passes each UI message from the view model's queue to the fragment's listener and skips null
 * values.
 */
package enterprise.login

import androidx.lifecycle.Observer
import jp.co.prirevia.join.presentation.model.UiMessage

class MessageObserver(val fragment: EnterpriseLoginFragment) : Observer<UiMessage> {
    override fun onChanged(message: UiMessage) {
        message?.let {
            fragment.listener.showMessage(it)
        }
    }
}
