/*
 * Forwards each non-null case emitted by the observed live data to the fragment's listener; null
 * emissions are ignored.
 */
package jp.co.prirevia.join.presentation.cases.timestamps.viewer

import androidx.lifecycle.Observer

import jp.co.prirevia.joindatabase.model.EmgCase

class CaseChangedObserver(private val fragment: TalneNoFragment): Observer<EmgCase?> {

    override fun onChanged(`case`: EmgCase?) {
        if (`case` != null) {
            fragment.listener.onCaseChanged(`case`)
        }
    }

}
