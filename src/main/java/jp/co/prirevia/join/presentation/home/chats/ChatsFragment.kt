/*
 * Shows the chat list as a Compose screen and passes a tapped chat to the host through
 * ChatListener. It also pushes the search menu's query text into ChatsViewModel.query. The host
 * must implement ChatListener, because the click handler is bound to listener when the view is
 * created.
 */
package jp.co.prirevia.join.presentation.home.chats

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.ViewModelProvider
import chat.domain.Chat
import app.inject.notification.ChatsViewModelFactory
import jp.co.prirevia.join.presentation.legal.TermsOfUseViewModel
import jp.co.prirevia.join.presentation.people.SearchMenuController
import jp.co.prirevia.join.theme.JoinTheme
import javax.inject.Inject
import app.legal.TermsOfUseViewModelFactory
import ui.InjectedFragment

class ChatsFragment : InjectedFragment(), SearchMenuController.SearchListener {

    @Inject
    lateinit var viewModelFactory: ChatsViewModelFactory

    @Inject
    lateinit var touViewModelFactory: TermsOfUseViewModelFactory

    lateinit var listener: ChatListener

    lateinit var viewModel: ChatsViewModel

    private val toolbarWrapper by lazy { SearchMenuController(this) }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that is not a ChatListener fails here, at attach time, rather than at the first
        // chat tap.
        listener = try {
            context as ChatListener
        } catch (e: ClassCastException) {
            throw ClassCastException("$context must implement javaClass.")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onCreateOptionsMenu is not called and the search menu never appears.
        setHasOptionsMenu(true)

        // onQueryChanged writes through this lateinit field, so it must be set before any query
        // arrives.
        viewModel = ViewModelProvider(this, viewModelFactory).get(ChatsViewModel::class.java)

        // 生成するだけで、ここでは参照しない
        val touViewModel = ViewModelProvider(this, touViewModelFactory).get(TermsOfUseViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = requireContext().let {
        ComposeView(it).apply {
            setContent {
                JoinTheme {
                    ChatsScreen(
                            onChatClick = listener::openChat
                    )
                }
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        toolbarWrapper.inflateSearchMenu(inflater, menu)
    }

    override fun onQueryChanged(query: String?) {
        // Null becomes an empty string and whitespace is trimmed, so "  abc " is stored as "abc".
        viewModel.query.value = query?.trim().orEmpty()
    }

    /**
     * The attaching context implements this, and onAttach enforces it.
     */
    interface ChatListener {
        fun openChat(chat: Chat)
    }
}
