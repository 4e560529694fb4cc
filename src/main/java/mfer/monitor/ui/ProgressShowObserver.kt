/*
 * Shows the fragment's progress bar each time the observed signal fires, as the counterpart of
 * ProgressHideObserver.
 */
package mfer.monitor.ui

import androidx.lifecycle.Observer
import jp.co.prirevia.join.extensions.show
import jp.co.prirevia.join.presentation.mfer.monitor.MferMonitorFragment

/**
 * 進捗バーを表示するオブザーバクラス
 */
class ProgressShowObserver(
    private val fragment: MferMonitorFragment
) : Observer<Unit> {

    override fun onChanged(value: Unit) {
        fragment.binding.progressBar.show()
    }
}
