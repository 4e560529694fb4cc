/*
 * Shows a group's links in a divided list and acts on taps: site links open their URL through
 * openLinkEvent, and stream links ask the view model for a stream URL. onCreate wires the binding,
 * adapter and LiveData observers first, then starts loading sites and streams. The callback it
 * hands to the loader starts collecting stream updates, which GroupLinksStreamCollector merges
 * into the shown list.
 */
package jp.co.prirevia.join.presentation.group.info.links

import android.graphics.drawable.InsetDrawable
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.DividerItemDecoration
import app.cases.adapter.ClickableBindingAdapter
import app.databinding.ActivityGroupLinksBinding
import app.group.links.Link as GroupLink
import app.group.links.GroupLinkAdapter
import app.group.links.GroupLinksViewModel
import app.group.links.GroupLinksViewModelFactory
import app.group.links.GroupLinksListObserver
import app.group.links.GroupLinkUriObserver
import app.group.links.StreamUrlObserver
import jp.co.prirevia.join.R
import jp.co.prirevia.join.presentation.BaseActivity
import jp.co.prirevia.join.presentation.model.UiMessage
import kotlinx.coroutines.launch
import app.messages.ChatSelectionListener
import app.messages.SimpleProgressIndicator
import app.messages.LiveDataUtils.distinctLiveData
import javax.inject.Inject

/**
 * The screen shows external URLs for the group.
 */
class GroupLinksActivity : BaseActivity(), ChatSelectionListener.ConfirmListener,
    SimpleProgressIndicator.LoadingListener, ClickableBindingAdapter.ItemListener<GroupLink> {

    companion object {
        const val DEFAULT_CODE = 0
    }

    @Inject
    lateinit var viewModelFactory: GroupLinksViewModelFactory
    lateinit var viewModel: GroupLinksViewModel
    lateinit var adapter: GroupLinkAdapter
    lateinit var binding: ActivityGroupLinksBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // viewModelFactory is lateinit, so it must already be injected when this line runs, or the
        // access throws.
        viewModel = ViewModelProvider(this, viewModelFactory).get(GroupLinksViewModel::class.java)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_group_links)
        // The layout reads the view model through the binding, so it is set before any observer
        // can push data.
        binding.setViewModel(viewModel)

        setActionBarSubtitle(R.string.group_site)
        setHomeButtonEnabled(true)

        // prepare the recycler view
        adapter = GroupLinkAdapter(this)
        // The activity receives the item clicks and long clicks from the adapter.
        adapter.listener = this
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        // Dividers are inset from the left by the wide-image inset, so they start past the item
        // image; the !! throws if the drawable resource cannot be loaded.
        binding.recyclerView.addItemDecoration(
            DividerItemDecoration(this, DividerItemDecoration.VERTICAL).apply {
                setDrawable(
                    InsetDrawable(
                        ContextCompat.getDrawable(
                            this@GroupLinksActivity,
                            R.drawable.list_divider
                        )!!,
                        resources.getDimensionPixelOffset(R.dimen.list_item_wide_image_inset_left), 0, 0, 0
                    ))
            }
        )
        binding.recyclerView.setAdapter(adapter)

        // The activity itself observes both events, so it must match the observer type these
        // LiveData expect.
        viewModel.messageQueue.observe(this, this)
        viewModel.refreshEvent.observe(this, this)
        viewModel.links.distinctLiveData().observe(this, GroupLinksListObserver(this))
        // Uris set on openLinkEvent, including those from onItemClick, are handled by this
        // observer.
        viewModel.openLinkEvent.observe(this, GroupLinkUriObserver(this))
        viewModel.streamUrlEvent.observe(this, StreamUrlObserver(this))

        // Calling this lambda starts a collector that runs only while the activity is at least
        // STARTED: it is cancelled on stop and restarted from the flow on each new start.
        val updateStreams: () -> Unit = {
            lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.streams.collect(GroupLinksStreamCollector(this@GroupLinksActivity))
                }
            }
        }

        // The loader receives updateStreams and decides when stream collection begins.
        lifecycleScope.launch { viewModel.loadSitesAndStreams(updateStreams) }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar home button closes this screen instead of navigating elsewhere.
        return if (item.itemId == android.R.id.home) {
            finish()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    /**
     * onLoadingShown shows the progress dialog and onLoadingHidden dismisses it, so the two calls work as a
     * pair.
     */
    override fun onLoadingShown() {
        showProgressDialog()
    }

    override fun showMessage(message: UiMessage) {
        showUiMessage(message)
    }

    override fun onLoadingHidden() {
        dismissProgressDialog()
    }

    override fun onItemLongClick(item: GroupLink) {
    }

    override fun onItemClick(item: GroupLink) {
        val link = item
        // Only STREAM and SITE links react to a tap; any other type is ignored.
        when (link.type) {
            LinkType.STREAM -> {
                if (link.type == LinkType.STREAM) {
                    lifecycleScope.launch { viewModel.getStreamUrl(link) }
                }
            }
            // A site link with no contentUrl does nothing; otherwise its parsed Uri is set on the
            // main thread, where the click arrives.
            LinkType.SITE -> link.contentUrl?.let { viewModel.openLinkEvent.setValue(Uri.parse(it)) }
            else -> {}
        }
    }
}
