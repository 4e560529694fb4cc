/*
 * A DisposableEffectResult whose dispose does nothing, for effects that need no cleanup.
 */
package jp.co.prirevia.join.presentation.dicom.browser.list.filter

import androidx.compose.runtime.DisposableEffectResult

class NoOpDisposableEffect : DisposableEffectResult {
    override fun dispose() {}
}
