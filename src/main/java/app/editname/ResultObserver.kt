/*
 * Forwards each posted result, with the fragment's UserInfo, to the host listener, then dismisses
 * the dialog.
 */
package app.editname

import androidx.lifecycle.Observer

class ResultObserver(
    private val fragment: EditUserInfoDialogFragment
) : Observer<String?> {

    override fun onChanged(value: String?) {
        fragment.listener.onUserInfoSaved(fragment.getUserInfo(), value)
        fragment.dismiss()
    }
}
