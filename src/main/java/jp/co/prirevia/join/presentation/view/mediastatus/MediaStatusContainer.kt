package jp.co.prirevia.join.presentation.view.mediastatus

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.CircularLoadingBinding
import jp.co.prirevia.join.R
import jp.co.prirevia.join.extensions.hide
import jp.co.prirevia.join.extensions.isVisible
import jp.co.prirevia.join.extensions.setInvisible
import jp.co.prirevia.join.extensions.setVisible
import jp.co.prirevia.join.extensions.show

/**
 * A container view for multiple [MediaStatus] items. Provides
 * a status bar for monitoring the uploading progress of
 * multiple media.
 */
class MediaStatusContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        const val DEFAULT_COUNT = 0

        private fun MediaStatusContainer.renderStatus(
            total: Int,
            uploaded: Int,
            items: List<MediaStatus>,
            changedPosition: Int?
        ) {
            // Arguments are passed as strings, uploaded count first, then total.
            binding.message.text = context.getString(R.string.join_media_files_uploaded, "$uploaded", "$total")
            val uploadingOrProcessing = items.count { it.isUploadingOrProcessing() }
            // An empty list also matches here, since 0 == 0, but refresh has already hidden the
            // container then.
            if (items.count { it.state == MediaStatusState.Uploaded } == total) {
                // All items in uploaded state
                binding.overallProgress.setInvisible()
                binding.overallFinish.apply {
                    setImageResource(R.drawable.ic_check_outlined_green)
                    show()
                }
                binding.containerClose.show()
                binding.containerCollapse.hide()
                // Once everything is uploaded, the list is collapsed and only the close button
                // stays reachable.
                setCollapsed(true)
            } else {
                // Nothing is uploading or processing, yet some items are not Uploaded, so they are
                // Pending. This shows the warning icon and offers both close and collapse.
                if (uploadingOrProcessing == 0) {
                    binding.overallProgress.setInvisible()
                    binding.overallFinish.apply {
                        setImageResource(R.drawable.ic_warning)
                        show()
                    }
                    binding.containerClose.show()
                    binding.containerCollapse.show()
                } else {
                    // Render total upload progress or indeterminate mode
                    // if in processing state
                    binding.overallProgress.apply {
                        // The bar stays hidden while its mode and value are changed, and is shown
                        // again at the end.
                        setInvisible()
                        val uploading = items.any { it.state == MediaStatusState.Uploading }
                        if (uploading) {
                            isIndeterminate = false
                            // Mean progress over all items, including ones not uploading. For
                            // example, 40, 80 and 0 give 120 / 3 = 40. The list is never empty
                            // here, because at least one item is in flight.
                            progress = items.sumBy { it.progress } / items.size
                        } else {
                            // The value is reset before switching to indeterminate, because
                            // Processing has no upload percentage.
                            progress = 0
                            isIndeterminate = true
                        }
                        show()
                    }
                    binding.containerCollapse.show()
                    binding.containerClose.hide()
                    binding.overallFinish.hide()
                }
            }
            // Null or any position up to 0 rebinds the whole list. Only a position above 0 gets a
            // single-item change with no payload.
            if (changedPosition == null || changedPosition <= 0) {
                adapter.notifyDataSetChanged()
            } else {
                adapter.notifyItemRangeChanged(changedPosition, 1, null)
            }
        }

        fun MediaStatusContainer.toggleCollapsed() {
            setCollapsed(!collapsed)
        }
    }

    private val binding : CircularLoadingBinding
    private var collapsed = false
    private val adapter : MediaStatusAdapter

    /**
     * A listener for container-level events.
     */
    interface Listener {
        /**
         * Called when the user chose to manually close this
         * container
         */
        fun onClose()

        /**
         * Called when the user chose to retry the upload for a
         * specific entry
         */
        fun onRetry(status: MediaStatus)
    }

    var listener: Listener? = null

    init {
        binding = CircularLoadingBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )

        adapter = MediaStatusAdapter(context, onRetry = { status -> listener?.onRetry(status) })
        binding.mediaList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.mediaList.adapter = adapter

        binding.containerCollapse.setOnClickListener { toggleCollapsed() }
        binding.containerClose.setOnClickListener { listener?.onClose() }

        setCollapsed(false)
        // The container is visible only while the adapter holds items.
        this.setVisible(adapter.currentList.isNotEmpty())
    }

    /**
     * Expands or collapses this container. Collapsing hides
     * the full list.
     */
    private fun setCollapsed(collapsed: Boolean) {
        this.collapsed = collapsed
        binding.mediaList.setVisible(!this.collapsed)
        binding.containerCollapse.isSelected = this.collapsed
    }

    fun refresh(changedPosition: Int?) {
        // Expand when items arrive while the container is hidden
        if (adapter.currentList.isNotEmpty() && !isVisible) {
            setCollapsed(false)
        }
        this.setVisible(adapter.currentList.isNotEmpty())

        val items = adapter.currentList
        val uploaded = items.count { it.state == MediaStatusState.Uploaded }
        val total = items.size
        // The counts and list are read now, before the post, and drawn on a later pass of the
        // view's message queue, together with the notify call.
        post {
            renderStatus(total, uploaded, items, changedPosition)
        }
    }

    /**
     * refresh receives null, so the whole list is rebound, once the adapter holds the new list (its diff runs off
     * the main thread).
     */
    fun setItems(items: List<MediaStatus>) {
        adapter.differ.submitList(items) { refresh(changedPosition = null) }
    }
}
