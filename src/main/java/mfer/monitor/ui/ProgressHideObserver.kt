/*
 * Hides the fragment's progress bar each time the observed signal fires; the Unit value carries
 * nothing.
 */
package mfer.monitor.ui

import androidx.lifecycle.Observer
import jp.co.prirevia.join.extensions.hide
import jp.co.prirevia.join.presentation.mfer.monitor.MferMonitorFragment

/**
 * 進捗バーを非表示にするオブザーバクラス
 */
class ProgressHideObserver(
    private val fragment: MferMonitorFragment
) : Observer<Unit> {

    override fun onChanged(value: Unit) {
        fragment.binding.progressBar.hide()
    }
}
