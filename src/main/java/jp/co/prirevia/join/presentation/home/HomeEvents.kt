/*
 * Holds one LiveEvent stream per home-screen event, from title changes to page selections, and an
 * Observer interface whose callbacks the handler classes in this package invoke. Screens subscribe
 * through observe, which wraps a lambda in FunctionObserver and binds it to a lifecycle owner.
 */
package jp.co.prirevia.join.presentation.home

import androidx.lifecycle.LifecycleOwner
import app.error.ScreenState2
import app.group.GroupInvitation
import app.messages.LiveEvent
import chat.domain.Chat
import javax.inject.Inject

class HomeEvents @Inject constructor() {
    val titleChanges = LiveEvent<String>()
    val subtitleChanges = LiveEvent<String>()
    val backClicks = LiveEvent<Unit>()
    val searchClicks = LiveEvent<Unit>()
    val filterChanges = LiveEvent<Chat>()
    val refreshRequests = LiveEvent<Unit>()
    val queryChanges = LiveEvent<String>()
    val dialogResults = LiveEvent<GroupInvitation>()
    val logoutRequests = LiveEvent<Unit>()
    val textInputs = LiveEvent<String>()
    val itemClicks = LiveEvent<String>()
    val navigationEvents = LiveEvent<ScreenState2>()
    val pageSelections = LiveEvent<HomePage>()

    /**
     * One callback per home event; the handlers forward values here, most of them skipping nulls.
     */
    interface Observer {
        fun onTitleClicked(title: String)

        fun onSubtitleClicked(subtitle: String)

        fun onBackClicked()

        fun onItemClicked(itemId: String)

        fun onSearchClicked()

        fun onFilterSelected(chat: Chat)

        fun onRefresh()

        fun onQueryChanged(query: String)

        fun onNavigate(state: ScreenState2)

        fun onPageSelected(page: HomePage)

        fun onTextEntered(text: String)

        fun onLogout()

        fun onDialogResult(result: GroupInvitation)
    }

    /**
     * The T : Any bound types the lambda's parameter as non-null.
     */
    fun <T : Any> observe(
        resource: LiveEvent<T>,
        lifecycleOwner: LifecycleOwner,
        function: (T) -> Unit
    ) {
        resource.observe(lifecycleOwner, FunctionObserver(function))
    }
}
