/*
 * Binds the view model's replyPreview and isReplyPreviewShown to a reply preview panel. The
 * panel's root visibility follows the flag, and a thumbnail loaded with Glide, a Markdown title
 * and an HTML body come from the ReplyInfo. A click on backgroundImage clears isReplyPreviewShown.
 * This uses the same dirty-bit scheme as the controls binding: 0x1 marks replyPreview, 0x2
 * isReplyPreviewShown, 0x4 a new view model and 0x8 the first pass. executeBindings clears the
 * flags under the lock and runs only the blocks whose mask overlaps them.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import androidx.core.text.HtmlCompat
import androidx.databinding.DataBindingComponent
import app.ui.MarkdownRenderer
import app.ui.setMarkdownText
import app.ui.util.flag
import app.ui.listeners.ItemClickHandler
import com.bumptech.glide.Glide
import com.google.android.material.imageview.ShapeableImageView
import jp.co.prirevia.join.R
import jp.co.prirevia.join.activities.chat.controls.ControlsViewModel
import jp.co.prirevia.join.extensions.hide
import jp.co.prirevia.join.extensions.show
import reply.ReplyInfo
import androidx.databinding.library.R.id.dataBinding

/**
 * Indexes 5 to 7 hold the views listed in sViewsWithIds and are not passed to the base class.
 * Index 0 becomes rootLayout in init.
 */
class ReplyBinding private constructor(bindingComponent: DataBindingComponent?, view: View, bindings: Array<Any?>) :
    ChatControlsBinding3(
        bindingComponent, view, bindings[4] as ImageView, bindings[3] as ShapeableImageView,
        bindings[2] as TextView, bindings[1] as TextView
    ), ItemClickHandler.ItemClickCallback {

    constructor(bindingComponent: DataBindingComponent?, view: View) : this(
        bindingComponent,
        view,
        mapBindings(bindingComponent, view, 8, null, sViewsWithIds)
    )

    /**
     * Stays -1 until invalidateAll() in init narrows it to 0x8.
     */
    var mDirtyFlags: Long = -1

    // views
    val rootLayout: ConstraintLayout
    /**
     * Built in init with source id 1. onItemClick ignores the id, so any click it relays hides the
     * preview.
     */
    val selectionHandler: ItemClickHandler

    override fun hasPendingBindings(): Boolean  {
        synchronized(this) { return mDirtyFlags != 0L }
    }

    /**
     * Keeps only the first-pass bit 0x8, which every mask in executeBindings() includes.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x8L
        }
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, observable: Any?, fieldId: Int): Boolean = when (localFieldId) {
        0 -> onChangeViewModelReplyPreview(observable as ObservableField<*>?, fieldId)
        1 -> onChangeViewModelIsReplyPreviewShown(observable as ObservableBoolean?, fieldId)
        else -> false
    }

    /**
     * Both handlers accept only fieldId 0, OR in their bit under the lock and return true so that
     * a rebind is requested.
     */
    private fun onChangeViewModelReplyPreview(
        observable: ObservableField<*>?,
        fieldId: Int
    ): Boolean {
        if (fieldId != 0) return false
        synchronized(this) { mDirtyFlags = mDirtyFlags or 0x1L }
        return true
    }

    private fun onChangeViewModelIsReplyPreviewShown(
        observable: ObservableBoolean?,
        fieldId: Int
    ): Boolean {
        if (fieldId != 0) return false
        synchronized(this) { mDirtyFlags = mDirtyFlags or 0x2L }
        return true
    }

    /**
     * Only variable id 20, the view model, is accepted; other ids return false.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean = if (20 == variableId) {
        setViewModel(variable as ControlsViewModel?)
        true
    } else
        false

    /**
     * Bit 0x4 is contained in each mask 0xd, 0xe and 0xf, so a new model re-reads both
     * observables.
     */
    override fun setViewModel(viewModel: ControlsViewModel?) {
        mViewModel = viewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x4L
        }
        notifyPropertyChanged(20)
        requestRebind()
    }

    override fun executeBindings() {
        // The snapshot is taken and cleared under the lock, so changes made during the pass start
        // another pass.
        var dirtyFlags = synchronized(this) {
            val flags = mDirtyFlags
            mDirtyFlags = 0
            flags
        }
        val viewModel = mViewModel
        var viewVISIBLEViewGONE = 0
        var replyPreviewBody: String? = null
        var replyPreviewTitle: String? = null
        var replyInfo: ReplyInfo? = null

        if ((dirtyFlags and 0xfL) != 0L) {
            // When the model, the observable or its value is null, replyInfo stays null. The
            // content block below is then skipped, and the views keep what they showed before.
            if ((dirtyFlags and 0xdL) != 0L) {
                val replyPreview = viewModel?.replyPreview
                updateRegistration(0, replyPreview)
                if (replyPreview != null) {
                    replyInfo = replyPreview.get()
                }
                if (replyInfo != null) {
                    replyPreviewTitle = replyInfo.replyingTo
                    replyPreviewBody = replyInfo.repliedDescription
                }
            }
            if ((dirtyFlags and 0xeL) != 0L) {
                val isReplyPreviewShown = viewModel?.isReplyPreviewShown
                updateRegistration(1, isReplyPreviewShown)
                val b = isReplyPreviewShown?.get() ?: false
                // Records the branch taken; these bits are not read afterwards.
                dirtyFlags = dirtyFlags or if (b) 0x20L else 0x10L

                if (b) {
                    viewVISIBLEViewGONE = View.VISIBLE
                } else {
                    viewVISIBLEViewGONE = View.GONE
                }
            }
        }
        // Example: with isReplyPreviewShown false or absent, the whole panel is GONE.
        if ((dirtyFlags and 0xeL) != 0L) {
            rootLayout.visibility = viewVISIBLEViewGONE
        }
        // Runs only on the first pass, so the click listener is attached once.
        if ((dirtyFlags and 0x8L) != 0L) {
            this.backgroundImage.setOnClickListener(selectionHandler)
        }
        if ((dirtyFlags and 0xdL) != 0L && replyInfo != null) {
            // When replyPreview holds a ReplyInfo, its title and body must be non-null, otherwise
            // this throws NullPointerException. With no ReplyInfo the preview content is skipped.
            val replying = replyInfo
            val replyPreviewImageUrl = replying.thumbnailPath
            val replyPreviewImageUri = replying.thumbnailUri
            val replyPreviewFileUri = replying.stampIconUri
            thumbnail.apply {
                // Sources are tried in order: thumbnailPath with load and error placeholders, then
                // thumbnailUri with a different placeholder and no error image, then stampIconUri
                // with neither. With all three null, the thumbnail is hidden.
                when  {
                    replyPreviewImageUrl != null -> {
                        Glide.with(this)
                            .load(replyPreviewImageUrl)
                            .placeholder(R.drawable.image_load_placeholder)
                            .error(R.drawable.image_broken_placeholder)
                            .into(this)
                        show()
                    }
                    replyPreviewImageUri != null -> {
                        Glide.with(this)
                            .load(replyPreviewImageUri)
                            .placeholder(R.drawable.dicom_load_placeholder)
                            .into(this)
                        show()
                    }
                    replyPreviewFileUri != null -> {
                        Glide.with(this)
                            .load(replyPreviewFileUri)
                            .into(this)
                        show()
                    }
                    else -> hide()
                }
            }
            // A renderer is created from titleText's context on every pass that reaches this
            // block.
            MarkdownRenderer.FACTORY.create(titleText.context).let {
                titleText.setMarkdownText(it, replyPreviewTitle!!)
            }

            // The body is parsed as HTML in legacy mode before it is shown.
            bodyText.text = HtmlCompat.fromHtml(replyPreviewBody!!, HtmlCompat.FROM_HTML_MODE_LEGACY)
        }
    }

    override fun onItemClick(sourceId: Int, callbackArg: View?) {
        val controlsViewModel = mViewModel
        if (controlsViewModel != null)
            // Clearing the flag notifies local field 1, which marks bit 0x2, so the next pass sets
            // rootLayout to GONE.
            controlsViewModel.isReplyPreviewShown.flag = false
    }

    companion object {
        val sViewsWithIds = SparseIntArray().apply {
            put(R.id.reply_top_divider, 5)
            put(R.id.reply_icon, 6)
            put(R.id.reply_bottom_divider, 7)
        }
    }

    init {
        // Index 0 of the mapped bindings array is the root ConstraintLayout.
        rootLayout = bindings[0] as ConstraintLayout
        rootLayout.tag = null
        backgroundImage.tag = null
        thumbnail.tag = null
        titleText.tag = null
        bodyText.tag = null
        view.setTag(dataBinding, this)
        selectionHandler = ItemClickHandler(this, 1)
        // invalidateAll() must come last, so the first pass finds selectionHandler already assigned.
        invalidateAll()
    }
}
