/*
 * Adapts a media-type callback into a no-argument action that always requests AUDIO.
 */
package jp.co.prirevia.join.presentation.call.details

import jp.co.prirevia.join.domain.model.call.RtcMediaType

class CallActionsAudio(private val onCallBack: (RtcMediaType) -> Unit) : () -> Unit {
    override fun invoke() {
        onCallBack(RtcMediaType.AUDIO) }
}
