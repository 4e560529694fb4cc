package jp.co.prirevia.join.presentation.call.history

import android.content.Context
import android.view.View
import androidx.compose.runtime.State
import app.call.invite.StartAudioCallListener
import app.call.invite.StartVideoCallListener
import app.databinding.FabMenuBinding
import jp.co.prirevia.join.R

internal class CallHistoryContentFabBinding(
    private val hasOngoingCall: State<Boolean>,
    private val context: Context,
) : (FabMenuBinding) -> Unit {
    override fun invoke(binding: FabMenuBinding) {
        // Set only when this binding is invoked; the menu stays disabled while a call is ongoing.
        binding.fabMenu.isEnabled = hasOngoingCall.value.not()
        // The menu's own button (the library draws its "+"), which shows the call buttons, is named for what it offers.
        binding.fabMenu.findViewById<View>(R.id.fab_expand_menu_button).contentDescription = context.getString(R.string.call)

        // A new listener is attached on every invoke, replacing the previous one.
        binding.audioCallFab.setOnClickListener(
            StartAudioCallListener(context),
        )

        binding.videoCallFab.setOnClickListener(
            StartVideoCallListener(context),
        )
    }
}
