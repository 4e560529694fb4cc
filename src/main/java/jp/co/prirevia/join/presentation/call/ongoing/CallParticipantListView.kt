/*
 * Hosts the participant list in a classic View. It observes the participants and the local
 * participant from the screen's CallViewModel as Compose state and passes both to
 * CallParticipantListContent, whose result fills the LazyColumn.
 */
package jp.co.prirevia.join.presentation.call.ongoing

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.compose.ui.platform.AbstractComposeView
import jp.co.prirevia.join.theme.JoinTheme

class CallParticipantListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyle: Int = 0
) : AbstractComposeView(context, attrs, defStyle) {

    init {
        // Shows the overscroll effect even when the list is too short to scroll.
        overScrollMode = View.OVER_SCROLL_ALWAYS
    }

    @Composable
    override fun Content() {
        val callViewModel: CallViewModel = viewModel()
        // The list starts empty until the LiveData first emits.
        val participants = callViewModel.participants.observeAsState(emptyList())
        // There is no initial value here, so this state holds null until the first emission.
        val prioritySpeaker = callViewModel.callService.localParticipantLiveData.observeAsState()
        JoinTheme {
            // The flag is true while fewer participants are highlighted than maxParticipants. For
            // example, with a maximum of 3, two highlighted gives true and three gives false.
            LazyColumn(content = CallParticipantListContent(participants, participants.value.count { it.highlighted } < callViewModel.maxParticipants,
                callViewModel, false, prioritySpeaker))
        }
    }
}
