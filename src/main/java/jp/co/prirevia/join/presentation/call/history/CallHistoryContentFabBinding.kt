package jp.co.prirevia.join.presentation.call.history

import android.content.Context
import androidx.compose.runtime.State
import app.call.invite.StartAudioCallListener
import app.call.invite.StartVideoCallListener
import app.databinding.FabMenuBinding

internal class CallHistoryContentFabBinding(
    private val hasOngoingCall: State<Boolean>,
    private val context: Context,
) : (FabMenuBinding) -> Unit {
    override fun invoke(binding: FabMenuBinding) {
        // Set only when this binding is invoked; the menu stays disabled while a call is ongoing.
        binding.fabMenu.isEnabled = hasOngoingCall.value.not()

        // A new listener is attached on every invoke, replacing the previous one.
        binding.audioCallFab.setOnClickListener(
            StartAudioCallListener(context),
        )

        binding.videoCallFab.setOnClickListener(
            StartVideoCallListener(context),
        )
    }
}
