/*
 * Lists chats as forward targets, sends the pending message or text to a chat when it is tapped,
 * and filters the list on search submit. The arguments are read lazily on the first onResume. Each
 * resume hands the message, text and sender jid to the view model and calls init. The view model
 * is created in onViewCreated, which runs before onResume and before any click, so both can use
 * it. Every list update is diffed against the adapter's current items and then copied into them.
 */
package jp.co.prirevia.join.activities.chat.forward

import android.app.SearchManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.SearchView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding

import app.databinding.ContactListBinding

import app.inject.chat.AddContactClickListener
import app.inject.chat.CreateGroupClickListener
import app.inject.chat.ForwardViewModelFactory
import app.inject.chat.MaxForwardObserver

import javax.inject.Inject

import jp.co.prirevia.join.R
import jp.co.prirevia.join.presentation.BaseActivity
import jp.co.prirevia.join.presentation.model.UiMessage
import jp.co.prirevia.joindatabase.model.Message

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import ui.BaseBindingFragment

import app.messages.ChatSelectionListener as UiMessageEvent

class ForwardFragment : BaseBindingFragment<ViewBinding>(), UiMessageEvent.ConfirmListener, SearchView.OnQueryTextListener {

    /**
     * Nothing is read at construction; the arguments are first read when onResume asks for the
     * values.
     */
    val fromJidLazy = lazy { arguments?.getString("jid") }
    val messageLazy = lazy { arguments?.getSerializable("message") as? Message }
    val textLazy = lazy { arguments?.getString("text") }

    @Inject
    lateinit var viewModelFactory: ForwardViewModelFactory
    lateinit var viewModel: ForwardViewModel
    /**
     * A tap sends only when that jid's status is DEFAULT, RETRY or not set yet, so chats that are
     * already sent, sending or disabled ignore repeat taps.
     */
    val forwardAdapter =
        ForwardAdapter { jid, isGroup ->
            if (viewModel.sendStatus[jid] != ForwardStatus.SENT && viewModel.sendStatus[jid] != ForwardStatus.SENDING && viewModel.sendStatus[jid] != ForwardStatus.DISABLED) {
                viewModel.sendMessage(jid, isGroup)
            }
        }

    /**
     * Null outside the view's lifetime; clearBinding resets it.
     */
    var binding: ContactListBinding? = null

    override fun onQueryTextSubmit(string: String?): Boolean {
        // An empty submit clears the stored query to null and searches with "". For example,
        // submitting "" gives searchQuery = null and search(""). Returning false lets the
        // SearchView carry out its default submit handling.
        viewModel.searchQuery = string?.takeIf { it.isNotEmpty() }
        viewModel.search(viewModel.searchQuery.orEmpty())
        return false
    }

    /**
     * Typing alone does not search; results only change on submit.
     */
    override fun onQueryTextChange(newText: String?): Boolean = false

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        val activity = requireActivity()
        val searchManager =
            activity.getSystemService(Context.SEARCH_SERVICE) as? SearchManager ?: return
        inflater.inflate(R.menu.search, menu)
        val searchItem = menu.findItem(R.id.action_search).actionView as SearchView
        searchItem.setOnQueryTextListener(this)
        searchItem.setSearchableInfo(searchManager.getSearchableInfo(activity.componentName))
        searchItem.queryHint = getString(R.string.search)
        // The search field opens expanded but without focus.
        searchItem.isIconified = false
        searchItem.clearFocus()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.forward_fragment, container, false, null)
        // The layout's binding is used as a ContactListBinding throughout, so the cast throws if
        // the layout produces another type.
        return (requireBinding() as ContactListBinding).root
    }

    /**
     * This runs on every resume, so init is called again with the same arguments each time the
     * fragment returns to the foreground.
     */
    override fun onResume() {
        super.onResume()
        val fromJid = fromJidLazy.value
        val message = messageLazy.value
        val text = textLazy.value
        viewModel.pendingMessage = message
        viewModel.messageText = text
        viewModel.init(fromJid)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)
        (requireBinding() as ContactListBinding).recyclerView.apply {
            this.layoutManager = LinearLayoutManager(context)
            this.adapter = forwardAdapter
        }
        (requireBinding() as ContactListBinding).addContactButton.setOnClickListener(AddContactClickListener(this@ForwardFragment))
        (requireBinding() as ContactListBinding).addChatGroupButton.setOnClickListener(CreateGroupClickListener(this@ForwardFragment))
        viewModel = ViewModelProvider(this, viewModelFactory).get(ForwardViewModel::class.java)
        // The fragment itself observes the message queue.
        viewModel.messageQueue.observe(viewLifecycleOwner, this@ForwardFragment)
        viewModel.itemListView.observe(viewLifecycleOwner) {
            // Copies the emitted list, then dispatches the diff between the old and new items. The
            // adapter's items are replaced right afterwards, before the next layout pass reads
            // them.
            val new = ArrayList(it as List<ForwardDataItem>)
            val diffResult = DiffUtil.calculateDiff(
                ForwardDiffCallback(forwardAdapter.items, new)
            )
            diffResult.dispatchUpdatesTo(AdapterListUpdateCallback(forwardAdapter))
            forwardAdapter.items.clear()
            forwardAdapter.items.addAll(new)
        }
        viewModel.finishedSignal.observe(
            viewLifecycleOwner,
            MaxForwardObserver(this@ForwardFragment)
        )
        // Called after all observers are registered.
        viewModel.release()
    }

    override fun findBinding(): ViewBinding? = binding

    override fun clearBinding() {
        binding = null
    }

    /**
     * Messages are dropped if the host activity is not a BaseActivity.
     */
    override fun showMessage(message: UiMessage) {
        (activity as? BaseActivity)?.showUiMessage(message)
    }

    companion object
}
