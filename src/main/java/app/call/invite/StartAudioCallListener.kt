/*
 * On any click, opens CallInviteActivity for an audio call, passing the enum's name and null as
 * its third argument.
 */
package app.call.invite

import android.content.Context
import android.view.View
import jp.co.prirevia.join.domain.model.call.RtcMediaType
import jp.co.prirevia.join.presentation.call.invite.CallInviteActivity

class StartAudioCallListener(
    private val context: Context
) : View.OnClickListener {
    override fun onClick(view: View?) {
        CallInviteActivity.start(context, RtcMediaType.AUDIO.name, null)
    }
}
