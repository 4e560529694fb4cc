/*
 * Supplies GroupLinksViewModel instances to a ViewModelProvider. It forwards the identifier bound
 * under the name "group_identifier", together with the injected site, stream and message
 * dependencies, in constructor order.
 */
package app.group.links

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.messages.UiMessageFactory
import app.site.SiteHolder
import app.stream.di.StreamRepoClientA as GetStreamUrlUseCase
import app.stream.di.StreamRepoClientB as GetStreamsFlowUseCase
import app.stream.di.StreamRepoClientC as GetStreamsUseCase
import javax.inject.Inject
import javax.inject.Named

class GroupLinksViewModelFactory @Inject constructor(

        @Named("group_identifier") private val groupIdentifier: String,

        private val getSitesUseCase: SiteHolder,

        private val getStreamsUseCase: GetStreamsUseCase,

        private val getStreamsFlowUseCase: GetStreamsFlowUseCase,

        private val getStreamUrlUseCase: GetStreamUrlUseCase,

        private val messageBuilder: UiMessageFactory) : ViewModelProvider.Factory { 

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Only the exact GroupLinksViewModel class matches, by identity, and any other class,
        // including a subclass, ends in AssertionError. The unchecked cast holds because this
        // branch fixes T to that class.
        return if (modelClass === GroupLinksViewModel::class.java) {
            GroupLinksViewModel(
                    groupIdentifier,
                    getSitesUseCase,
                    getStreamsUseCase,
                    getStreamsFlowUseCase,
                    getStreamUrlUseCase,
                    messageBuilder) as T
        } else throw AssertionError("Unsupported class.")
    }

}
