/*
 * Binds the chat room's ongoing-call banner to a ChatViewModel's callBannerManager and drives an
 * included layout binding held as toolbarBinding. Four LiveData values (hasOngoingCall, mediaType,
 * statusText, isInCall) are registered under local ids 0–3, and changes to the included
 * ChatControlsBinding arrive under id 4. Each change sets its bit in dirtyFlags; setViewModel adds
 * 0x40 and invalidateAll 0x80, and both of these bits are in every mask. executeBindings snapshots
 * the flags, reads and re-registers the matched LiveData, writes the banner's properties and then
 * runs the included binding's pending work.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import jp.co.prirevia.join.R
import jp.co.prirevia.join.activities.chat.ChatActivity
import jp.co.prirevia.join.domain.model.call.RtcMediaType
import jp.co.prirevia.join.presentation.call.utils.OngoingCallBannerManager
import jp.co.prirevia.join.presentation.chat.room.ChatViewModel
import jp.co.prirevia.join.presentation.common.compose.OngoingCallBanner
import jp.co.prirevia.join.presentation.user_contact.composables.DeletedUserBanner
import jp.co.prirevia.join.presentation.view.CancelRecordingOverlay
import jp.co.prirevia.join.presentation.view.ClickableRecyclerView
import jp.co.prirevia.join.presentation.view.mediastatus.MediaStatusContainer
import jp.co.prirevia.join.views.JoinToolbar
import androidx.databinding.library.R.id.dataBinding

/**
 * The slots handed to the superclass follow the indexes in sIncludes and sViewsWithIds. Slot 4
 * holds the binding of the included message_controls_view layout, not a view.
 */
class ChatRoomBinding2 private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : ChatRoomBinding(
    bindingComponent,
    root,
    bindings[17] as ProgressBar?, // circularProgressBar
    bindings[9] as TextView?, // dateStickyHeader
    bindings[7] as DeletedUserBanner?, // deletedUserBanner
    bindings[15] as MediaStatusContainer?, // mediaStatusContainer
    bindings[4] as ChatControlsBinding?, // message controls
    bindings[8] as ClickableRecyclerView?, // messageList
    bindings[3] as View?, // noConnectionViewLayout
    bindings[10] as ConstraintLayout?, // noMessageContainer
    bindings[13] as TextView?, // noMessageDescription
    bindings[11] as ImageView?, // noMessageImage
    bindings[12] as TextView?, // noMessageTitle
    bindings[6] as ComposeView?, // nonContactBanner
    bindings[1] as OngoingCallBanner?, // ongoingCallBanner
    bindings[16] as ProgressBar?, // progressBar
    bindings[14] as AppCompatImageView?, // scrollToBottomButton
    bindings[19] as ConstraintLayout?, // stampPreviewFrame
    bindings[20] as ImageView?, // stampPreviewer
    bindings[18] as CancelRecordingOverlay?, // stopRecordingMessage
    bindings[5] as JoinToolbar? // toolbar
) {
    /**
     * Starts at -1 (all bits set) until init's invalidateAll assigns 0x80. Bits 0–3 are the
     * LiveData values and bit 4 the included controls binding; 0x40 marks a new view model and
     * 0x80 a full rebind.
     */
    var dirtyFlags: Long = -1

    init {
        (bindings[0] as ConstraintLayout?)?.tag = null
        (bindings[2] as ConstraintLayout?)?.tag = null

        // Makes this binding the container of the included binding, so the child's rebind requests
        // are routed through this one.
        setContainedBinding(toolbarBinding)

        callBanner.tag = null
        root.setTag(dataBinding, this)

        // Has to follow setContainedBinding, because invalidateAll also invalidates
        // toolbarBinding.
        invalidateAll()
    }

    /**
     * mapBindings fills 21 slots: tagged views, the include described in sIncludes, and the
     * id-only views from sViewsWithIds.
     */
    constructor(component: DataBindingComponent?, root: View)
            : this(
        component, root,
        ViewDataBinding.mapBindings(
            component,
            root,
            21,
            sIncludes,
            sViewsWithIds
        )
    )

    /**
     * Reports pending work in either this binding or the included one; the lock is released before
     * the child is asked.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true
            }
        }
        if (toolbarBinding.hasPendingBindings()) {
            return true
        }
        return false
    }

    /**
     * Assigning 0x80 replaces earlier bits, which is enough because 0x80 is in every mask. The
     * included binding is invalidated as well, so a full rebind reaches both.
     */
    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x80L
        }
        toolbarBinding.invalidateAll()
        requestRebind()
    }

    /**
     * Returns true for ids 9 and 20 and false for all others; only id 20 stores a value, through
     * setViewModel.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (9 == variableId) {
            variable as ChatActivity?
        } else {
            if (20 != variableId) {
                return false
            }
            setViewModel(variable as ChatViewModel?)
        }
        return true
    }

    /**
     * localFieldId is the id used at registration: 0 hasOngoingCall, 1 mediaType, 2 statusText, 3
     * isInCall, 4 the included controls binding. Example: a new statusText value arrives as id 2
     * and sets 0x4, and the next pass matches 0xc4 and sets callDuration. Bit 0x10 from id 4 is in
     * no mask here, so it only makes hasPendingBindings true.
     */
    override fun onFieldChange(localFieldId: Int, observable: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> { return onChangeLiveData(observable as LiveData<*>?, localFieldId, fieldId) }
            1 -> { return onChangeLiveData(observable as LiveData<*>?, localFieldId, fieldId) }
            2 -> { return onChangeLiveData(observable as LiveData<*>?, localFieldId, fieldId) }
            3 -> { return onChangeLiveData(observable as LiveData<*>?, localFieldId, fieldId) }
            4 -> { return onChangeMessageControls(observable as ChatControlsBinding?, localFieldId, fieldId) }
            else -> { return false }
        }
    }

    private fun onChangeLiveData(localFieldId: LiveData<*>?, localFieldId2: Int, fieldId: Int): Boolean {
        // Only fieldId 0 counts; any other field id returns false and marks nothing.
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            dirtyFlags = dirtyFlags or (1L shl localFieldId2)
        }
        return true
    }

    private fun onChangeMessageControls(localFieldId: ChatControlsBinding?, localFieldId2: Int, fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            dirtyFlags = dirtyFlags or (1L shl localFieldId2)
        }
        return true
    }

    /**
     * LiveData registrations are observed against the lifecycle owner, so the included binding is
     * given the same owner.
     */
    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        toolbarBinding.setLifecycleOwner(lifecycleOwner)
    }

    /**
     * Sets 0x40 so the next pass reads callBannerManager from the new model and re-registers all
     * four LiveData, then notifies variable id 20.
     */
    override fun setViewModel(viewModel: ChatViewModel?) {
        this.viewModel = viewModel
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x40L
        }
        notifyPropertyChanged(20)
        requestRebind()
    }

    override fun refresh() {}

    override fun executeBindings() {
        var dirtyFlags: Long
        synchronized(this) {
            // Snapshot and clear under the lock, so updates made during the pass set bits for the
            // next one.
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0L
        }

        val mViewModel = viewModel

        var callViewModelMediaType: RtcMediaType? = null
        var callViewModelStatusText: String? = null
        var callViewModelHasOngoingCall = 0
        var observeResultIsActive = false
        var viewModelCallBannerManager: OngoingCallBannerManager? = null

        // 0xcf is the four LiveData bits plus 0x40 and 0x80. With no view model, callBannerManager
        // is null, so each registration is dropped and the values fall back to null or false.
        if (dirtyFlags and 0xcfL != 0L) {
            viewModelCallBannerManager = mViewModel?.callBannerManager

            if (dirtyFlags and 0xc1L != 0L) {
                val resultHasOngoingCall = viewModelCallBannerManager?.hasOngoingCall
                updateLiveDataRegistration(
                    0,
                    resultHasOngoingCall
                )
                // safeUnbox turns a null or unset value into false. Example: hasOngoingCall
                // holding true gives VISIBLE below; null or false gives GONE, which hides the
                // banner.
                val hasOngoingCall =
                    ViewDataBinding.safeUnbox(resultHasOngoingCall?.value as Boolean?)

                if (dirtyFlags and 0xc1L != 0L) {
                    if (hasOngoingCall) {
                        dirtyFlags = dirtyFlags or 0x200L
                    } else {
                        dirtyFlags = dirtyFlags or 0x100L
                    }
                }

                callViewModelHasOngoingCall = (if (hasOngoingCall) View.VISIBLE else View.GONE)
            }

            if (dirtyFlags and 0xc2L != 0L) {
                val mediaType = viewModelCallBannerManager?.mediaType
                updateLiveDataRegistration(
                    1,
                    mediaType
                )
                callViewModelMediaType =
                    (mediaType?.value as RtcMediaType?)
            }

            if (dirtyFlags and 0xc4L != 0L) {
                val statusText = viewModelCallBannerManager?.statusText
                updateLiveDataRegistration(
                    2,
                    statusText
                )
                callViewModelStatusText = (statusText?.value as String?)
            }

            if (dirtyFlags and 0xc8L != 0L) {
                val callViewModelIsInCall = viewModelCallBannerManager?.isInCall
                updateLiveDataRegistration(
                    3,
                    callViewModelIsInCall
                )
                observeResultIsActive = ViewDataBinding.safeUnbox(callViewModelIsInCall?.value as Boolean?)
            }
        }

        // The join click handler is read only on a new view model or a full rebind, because it is
        // a plain property with no registration.
        val callViewModelOnJoinOngoingCallClick =
            if (dirtyFlags and 0xc0L != 0L) viewModelCallBannerManager?.joinOngoingCall else null

        if (dirtyFlags and 0xc1L != 0L) {
            callBanner.visibility = callViewModelHasOngoingCall
        }
        if (dirtyFlags and 0xc2L != 0L) {
            // A null media type or status text leaves the banner's previous value in place instead
            // of clearing it.
            callViewModelMediaType?.let { callBanner.callMediaType = it }
        }
        if (dirtyFlags and 0xc4L != 0L) {
            callViewModelStatusText?.let { callBanner.callDuration = it }
        }
        if (dirtyFlags and 0xc8L != 0L) {
            // Unlike the properties above, this is written even when the value is false or
            // missing.
            callBanner.joiningThisOngoingCall = observeResultIsActive
        }
        if (dirtyFlags and 0xc0L != 0L) {
            callViewModelOnJoinOngoingCallClick?.let { callBanner.onJoinOngoingCallClick = it }
        }

        // The included binding is run after this binding's own views (executeBindingsOn, as the
        // generated code does: executePendingBindings from here would rebind endlessly).
        executeBindingsOn(toolbarBinding)
    }

    companion object {
        private val sIncludes: ViewDataBinding.IncludedLayouts =
            ViewDataBinding.IncludedLayouts(21).apply {
                setIncludes(
                    2,
                    arrayOf("message_controls_view"),
                    intArrayOf(4),
                    intArrayOf(R.layout.message_controls_view)
                )
            }

        /**
         * Views with ids but no binding expressions, placed at fixed slots 3 and 5–20 so the
         * constructor can cast them.
         */
        @JvmField
        val sViewsWithIds: SparseIntArray =
            SparseIntArray().apply {
                put(R.id.no_connection_view_layout, 3)
                put(R.id.toolbar, 5)
                put(R.id.non_contact_banner, 6)
                put(R.id.deleted_user_banner, 7)
                put(R.id.message_list, 8)
                put(R.id.date_sticky_header, 9)
                put(R.id.no_message_container, 10)
                put(R.id.no_message_image, 11)
                put(R.id.no_message_title, 12)
                put(R.id.no_message_description, 13)
                put(R.id.scroll_to_bottom_button, 14)
                put(R.id.media_status_container, 15)
                put(R.id.progress_bar, 16)
                put(R.id.circular_progress_bar, 17)
                put(R.id.stop_recording_message, 18)
                put(R.id.stamp_preview_frame, 19)
                put(R.id.stamp_previewer, 20)
            }
    }

}
