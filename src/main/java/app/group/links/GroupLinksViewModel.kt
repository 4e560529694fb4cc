/*
 * Holds the state for the group links screen: the group identifier, the passed-in use cases, a
 * progress field, one-shot events for a Uri to open or a stream URL, a refresh indicator and the
 * links list. It also holds a streams source read from the stream repository for this group.
 */
package app.group.links

import android.net.Uri
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import app.messages.ChatSelectionListener
import app.messages.LiveEvent
import app.messages.MessageHost
import app.messages.ScopedViewModel
import app.messages.SimpleProgressIndicator
import app.messages.UiMessageFactory
import app.site.SiteHolder
import app.stream.di.StreamRepoClientA as GetStreamUrlUseCase
import app.stream.di.StreamRepoClientB as GetStreamsFlowUseCase
import app.stream.di.StreamRepoClientC as GetStreamsUseCase
import app.ui.util.getLocalPart

class GroupLinksViewModel(

    val groupIdentifier: String,

    val getSitesUseCase: SiteHolder,

    val getStreamsUseCase: GetStreamsUseCase,

    getStreamsFlowUseCase: GetStreamsFlowUseCase,

    val getStreamUrlUseCase: GetStreamUrlUseCase,

    private val messageBuilder: UiMessageFactory) : ScopedViewModel(), MessageHost { 

    override val messageQueue = ChatSelectionListener()

    override val messageFactory get() = messageBuilder

    val progress = ObservableField<Int>()

    val openLinkEvent = LiveEvent<Uri?>() 

    val streamUrlEvent = LiveEvent<String?>() 

    val refreshEvent = SimpleProgressIndicator()

    val links = MutableLiveData<List<Link>>()

    /**
     * Evaluated once during construction from getLocalPart of groupIdentifier. Since
     * groupIdentifier is a val, the source never follows a different group.
     */
    val streams = getStreamsFlowUseCase.streamRepository.observeTags(groupIdentifier.getLocalPart())

}
