/*
 * Shows a group's links in a divided vertical list and connects it to GroupLinksViewModel.
 * onCreate binds the view model, attaches one observer per view model stream and then starts
 * loading. Clicking a link either posts its URL to be opened or starts a stream URL request, whose
 * success, failure and completion go to the three GenerateStreamUrl callback classes. Adding a
 * link records its media identifier and asks the view model's thumbnail loader for its image.
 */
package jp.co.prirevia.join.presentation.group.links

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.graphics.drawable.InsetDrawable
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import javax.inject.Inject

import jp.co.prirevia.join.R
import jp.co.prirevia.join.presentation.BaseActivity
import jp.co.prirevia.join.presentation.model.UiMessage

import kotlin.jvm.JvmStatic

import app.messages.SimpleProgressIndicator
import app.messages.ChatSelectionListener
import app.core.base.client.ui.group.links.GroupLinksViewModel
import app.core.base.client.ui.group.links.ItemsObserver
import app.core.base.client.ui.group.links.LinkAdapter
import app.core.base.client.ui.group.links.LinkCountObserver
import app.core.base.client.ui.group.links.OpenUriObserver
import app.core.base.client.ui.group.links.StreamUrlObserver
import app.core.base.client.ui.group.links.ViewModelFactory
import app.core.base.client.databinding.GroupLinksBinding
import app.core.base.client.domain.usecase.GenerateStreamUrlUseCase
import app.core.base.model.entity.Link

class GroupLinksActivity : BaseActivity(), ChatSelectionListener.ConfirmListener, SimpleProgressIndicator.LoadingListener, LinkAdapter.LinkChangeListener, LinkAdapter.Listener<Link> {

    lateinit var viewModel : GroupLinksViewModel
    lateinit var binding : GroupLinksBinding
    lateinit var adapter : LinkAdapter

    @Inject
    lateinit var viewModelFactory : ViewModelFactory

    override fun onRefresh() {
        refresh()
    }

    override fun onRetry() {
        reload()
    }

    override fun onItemSelected(item: Link) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // ViewModelProvider returns the same view model across configuration changes, so the list
        // state survives rotation. viewModelFactory must already be injected here, or reading the
        // lateinit field throws UninitializedPropertyAccessException.
        viewModel = ViewModelProvider(this, viewModelFactory).get(GroupLinksViewModel::class.java)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_group_links)
        binding.viewModel = viewModel

        setToolbarTitle(R.string.group_site)
        setHomeButtonEnabled(true)

        // Setup the list.
        adapter = LinkAdapter(this, this)
        // The constructor already takes this, and the same listener is also set on the property.
        adapter.listener = this
        binding.linkList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        val inset = resources.getDimensionPixelOffset(R.dimen.list_item_wide_image_inset_left)
        // The non-null assertion throws if the divider drawable resource cannot be loaded.
        val referenceDrawable = ContextCompat.getDrawable(this, R.drawable.list_divider)!!
        // Only the left side is inset, so each divider starts the given dimension in from the left
        // edge and runs to the right edge.
        val divider: Drawable = InsetDrawable(referenceDrawable, inset, 0, 0, 0)
        val decoration = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
        decoration.setDrawable(divider)
        binding.linkList.addItemDecoration(decoration)
        binding.linkList.adapter = adapter

        // The activity is the observer for both the message queue and the loading state; the
        // remaining streams get dedicated observer classes.
        viewModel.messageQueue.observe(this, this)
        viewModel.loadingState.observe(this, this)
        viewModel.items.observe(this, ItemsObserver(this))
        viewModel.linkCount.observe(this, LinkCountObserver(this))
        viewModel.openUri.observe(this, OpenUriObserver(this))
        viewModel.streamUrl.observe(this, StreamUrlObserver(this))

        // Loading is started only after every observer above is attached.
        viewModel.load()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Runs once for each link the adapter reports as added, so thumbnails are requested only for
     * links the list actually contains.
     */
    override fun onLinkAdded(mediaIdentifier: String) {
        viewModel.selectedIdentifiers.add(mediaIdentifier)
        viewModel.thumbnailLoader.loadThumbnail(mediaIdentifier)
    }

    override fun onLinkRemoved(mediaIdentifier: String) {
        viewModel.selectedIdentifiers.remove(mediaIdentifier)
    }

    override fun onLinkClicked(item: Link) {

        // Link types other than "0" and "1" fall through and the click does nothing.
        when (item.type) {

            "0" -> {
                // For type "0" the link's url is parsed and posted, and OpenUriObserver receives
                // it.
                viewModel.openUri.post(Uri.parse(item.url))
            }

            "1" -> {
                // Only one stream URL request runs at a time.
                if (!viewModel.generateStreamUrlRunner.isRunning()) {
                    // The indicator shown here is hidden again by GenerateStreamUrlRetry, which is
                    // passed as onComplete.
                    viewModel.loadingState.show()
                    // The use case is built from the clicked link plus the view model's XMPP
                    // client and background service. A second click while a request is running is
                    // ignored by the isRunning check above.
                    viewModel.generateStreamUrlRunner.execute(
                            GenerateStreamUrlUseCase(item, viewModel.useCaseFactory.xmppClient, viewModel.useCaseFactory.backgroundService),
                            onSuccess = GenerateStreamUrlSuccess(viewModel),
                            onError = GenerateStreamUrlFailure(viewModel),
                            onComplete = GenerateStreamUrlRetry(viewModel))
                }
            }
        }
    }

    override fun showMessage(message: UiMessage) {
        // Forwards to the two-argument overload with the flag set to true.
        this.showMessage(message, true)
    }

    companion object {
        @JvmStatic
        fun start(activity : Activity, groupIdentifier : String) {
            // The group identifier travels under the "group_identifier" extra key.
            activity.startActivity(Intent(activity, GroupLinksActivity::class.java)
                    .putExtra("group_identifier", groupIdentifier))
        }

        @JvmStatic
        fun GroupLinksActivity.handleIntent(intent : Intent) {
            processIntent(intent)
        }
    }
}
