/*
 * Binds a ControlsViewModel's observable flags and status message to the image buttons and message
 * input of this layout, and routes button clicks back into view model updates and posted events.
 * Each observable is registered in executeBindings under a local field id 0 to 6, and
 * onFieldChange turns a change into that field's bit (0x1 to 0x40) in mDirtyFlags. setViewModel
 * marks 0x80 and invalidateAll marks 0x100. executeBindings takes and clears the flags under the
 * lock, then re-evaluates only the blocks whose mask overlaps them. Clicks reach the view model
 * through four cached action objects and through two ItemClickHandler instances that call
 * onItemClick with source id 1 or 2, while textWatcher copies typed text into statusMessage.
 */
package app.databinding

import android.graphics.PorterDuff
import android.util.SparseIntArray
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import androidx.databinding.DataBindingComponent
import androidx.databinding.InverseBindingListener
import app.ui.util.flag
import app.mivalia.PermissionRequest
import app.ui.listeners.ItemClickHandler
import jp.co.prirevia.join.R
import jp.co.prirevia.join.activities.chat.controls.ControlsViewModel
import jp.co.prirevia.join.extensions.setSafeClickListener
import androidx.core.content.ContextCompat
import reply.ReplyData
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.databinding.library.R.id.dataBinding

/**
 * The base class receives views taken from fixed indexes of the mapped bindings array. Index 0 is
 * the root ConstraintLayout, whose tag is cleared in init. Indexes 8 and 9 hold the views listed
 * in sViewsWithIds and are not passed on.
 */
class ControlsBinding2 private constructor(bindingComponent: DataBindingComponent?, view: View, bindings: Array<Any?>) :
    ControlsBinding(
        bindingComponent, view, bindings[3] as ImageButton, bindings[6] as ImageButton,
        bindings[4] as ImageButton, bindings[1] as ImageButton, bindings[5] as EditText,
        bindings[7] as ImageButton, bindings[2] as ImageButton
    ), ItemClickHandler.ItemClickCallback {

    /**
     * mapBindings fills a 10-slot array, which covers indexes 0 to 9 used by the private
     * constructor and by sViewsWithIds.
     */
    constructor(bindingComponent: DataBindingComponent?, view: View) : this(
        bindingComponent,
        view,
        mapBindings(bindingComponent, view, 10, null, sViewsWithIds)
    )

    // variables
    var toggleRecordAction: ToggleRecordAction? = null
    /**
     * Like toggleRecordAction, these are created on first use in executeBindings and then kept.
     * Later passes only replace their value with the current view model.
     */
    var cancelAction: CancelAction? = null
    var enterEditAction: EnterEditAction? = null
    var resetAction: ResetAction? = null

    // Copies the edited text back into the view model.
    var textWatcher: InverseBindingListener = object : InverseBindingListener {
        // If no view model is set, the text is dropped. Otherwise setting statusMessage notifies
        // local field 1, which marks bit 0x2, so a later pass writes the message back into
        // messageInput.
        override fun onChange() {
            val text = TextViewBindingAdapter.getTextString(messageInput)
            mViewModel?.statusMessage?.set(text)
        }
    }
    /**
     * All bits stay set until invalidateAll() in init narrows them.
     */
    var mDirtyFlags: Long = -1
    /**
     * Built in init with source id 2 and attached to cameraButton in the first pass, so
     * cameraButton clicks run branch 2 of onItemClick.
     */
    val sendListener: ItemClickHandler
    /**
     * Built in init with source id 1 and attached to sendButton, so sendButton clicks run branch 1
     * of onItemClick.
     */
    val recordListener: ItemClickHandler

    /**
     * Any set bit counts as pending, including the -1 start value before init calls
     * invalidateAll().
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) { return mDirtyFlags != 0L }
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Replaces the -1 start value with only the first-pass bit 0x100. Every mask in executeBindings()
            // includes 0x100, so that pass binds every view.
            mDirtyFlags = 0x100
        }
        // Schedules executeBindings(), which then binds every view because of bit 0x100.
        requestRebind()
    }

    /**
     * localFieldId is the index given to updateRegistration in executeBindings, and each index
     * maps to one bit: 0 isBusy 0x1, 1 statusMessage 0x2, 2 isPartlyEnabled 0x4, 3 isReplyEnabled
     * 0x8, 4 isVisible 0x10, 5 isEnabled 0x20, 6 isStampLoading 0x40. Unknown ids return false and
     * mark nothing.
     */
    override fun onFieldChange(localFieldId: Int, observable: Any?, fieldId: Int): Boolean = when (localFieldId) {
        0 -> onChangeViewModelIsBusy2(
            observable as ObservableBoolean?,
            fieldId
        )
        1 -> onChangeViewModelStatusMessage(
            observable as ObservableField<*>?,
            fieldId
        )
        2 -> onChangeViewModelIsPartlyEnabled2(
            observable as ObservableBoolean?,
            fieldId
        )
        3 -> onChangeViewModelIsReplyEnabled(
            observable as ObservableBoolean?,
            fieldId
        )
        4 -> onChangeViewModelIsVisible(
            observable as ObservableBoolean?,
            fieldId
        )
        5 -> onChangeViewModelIsEnabled2(
            observable as ObservableBoolean?,
            fieldId
        )
        6 -> onChangeViewModelIsStampLoading2(
            observable as ObservableBoolean?,
            fieldId
        )
        else -> false
    }

    /**
     * This handler and the six below it accept only fieldId 0, a change of the observable's whole
     * value. They OR their single bit into mDirtyFlags under the lock and return true, which makes
     * the framework request a rebind.
     */
    private fun onChangeViewModelIsBusy2(observable: ObservableBoolean?, fieldId: Int): Boolean {
        if (fieldId != 0) return false
        synchronized(this) { mDirtyFlags = mDirtyFlags or 0x1L }
        return true
    }

    private fun onChangeViewModelStatusMessage(observable: ObservableField<*>?, fieldId: Int): Boolean {
        if (fieldId != 0) return false
        synchronized(this) { mDirtyFlags = mDirtyFlags or 0x2L }
        return true
    }

    private fun onChangeViewModelIsPartlyEnabled2(observable: ObservableBoolean?, fieldId: Int): Boolean {
        if (fieldId != 0) return false
        synchronized(this) { mDirtyFlags = mDirtyFlags or 0x4L }
        return true
    }

    private fun onChangeViewModelIsReplyEnabled(observable: ObservableBoolean?, fieldId: Int): Boolean {
        if (fieldId != 0) return false
        synchronized(this) { mDirtyFlags = mDirtyFlags or 0x8L }
        return true
    }

    private fun onChangeViewModelIsVisible(observable: ObservableBoolean?, fieldId: Int): Boolean {
        if (fieldId != 0) return false
        synchronized(this) { mDirtyFlags = mDirtyFlags or 0x10L }
        return true
    }

    private fun onChangeViewModelIsEnabled2(observable: ObservableBoolean?, fieldId: Int): Boolean {
        if (fieldId != 0) return false
        synchronized(this) { mDirtyFlags = mDirtyFlags or 0x20L }
        return true
    }

    private fun onChangeViewModelIsStampLoading2(observable: ObservableBoolean?, fieldId: Int): Boolean {
        if (fieldId != 0) return false
        synchronized(this) { mDirtyFlags = mDirtyFlags or 0x40L }
        return true
    }

    /**
     * Only variable id 20 is accepted. A value of another type fails the cast and throws
     * ClassCastException.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean =
        if (20 == variableId) {
            setViewModel(variable as ControlsViewModel?)
            true
        } else {
            false
        }

    /**
     * Setting 0x80 makes every view-model-dependent block in executeBindings() run again.
     */
    override fun setViewModel(viewModel: ControlsViewModel?) {
        // The field is assigned before the flag and the rebind request, so the pass that follows
        // reads the new model.
        mViewModel = viewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x80L
        }
        notifyPropertyChanged(20)
        requestRebind()
    }

    override fun executeBindings() {
        // The flags are swapped out under the lock. A change that arrives during the pass marks a
        // fresh set and causes another pass, so it is not lost.
        var dirtyFlags = synchronized(this) {
            val flags = mDirtyFlags
            mDirtyFlags = 0
            flags
        }
        // Read once per pass. When it is null, every observable below reads as null: booleans
        // become false and the text becomes null.
        val viewModel = mViewModel
        var bindControlsViewModelStatusMessage: String? = null
        var viewModelIsVisibleViewVISIBLEViewGONE = 0
        var viewModelIsReplyEnabledViewVISIBLEViewGONE = 0
        var viewModelIsPartlyEnabledViewVISIBLEViewGONE = 0
        var viewModelIsEnabledViewVISIBLEViewGONE = 0
        var viewModelIsBusyViewGONEViewVISIBLE = 0
        var viewModelIsBusyViewVISIBLEViewGONE = 0
        var viewModelIsStampLoadingViewModelIsStampLoadingRColorPrimaryColorRColorGreyOfDarkness = 0
        var toggleRecordAction: ToggleRecordAction? = null
        var cancelAction: CancelAction? = null
        var enterEditAction: EnterEditAction? = null
        var resetAction: ResetAction? = null

        // Example: setViewModel sets 0x80, and every block mask (0x181, 0x180, 0x182, 0x184,
        // 0x188, 0x190, 0x1a0, 0x1c0) contains 0x80, so all blocks run. A change of isReplyEnabled
        // sets only 0x8, so only the 0x188 blocks run, and of all the views only stickerButton is
        // updated.
        if (dirtyFlags and 0x1ffL != 0L) {
            if (dirtyFlags and 0x181L != 0L) {
                val viewModelIsBusy = viewModel?.isBusy
                // Moves the listener for id 0 to the current isBusy observable. A null observable
                // leaves id 0 unregistered.
                updateRegistration(0, viewModelIsBusy)
                // A missing model or observable counts as not busy, which shows sendButton and
                // hides cameraButton.
                val viewModelIsBusy2 = viewModelIsBusy?.get() ?: false
                // Records the branch taken; these bits are not read afterwards.
                dirtyFlags = if (viewModelIsBusy2) {
                    dirtyFlags or 0x40000L or 0x100000L
                } else {
                    dirtyFlags or 0x20000L or 0x80000L
                }
                viewModelIsBusyViewGONEViewVISIBLE = if (viewModelIsBusy2) View.GONE else View.VISIBLE
                viewModelIsBusyViewVISIBLEViewGONE = if (viewModelIsBusy2) View.VISIBLE else View.GONE
            }
            // With a null model the local action variables stay null. The listeners attached below
            // then invoke nothing, while the cached fields keep their earlier value.
            if (dirtyFlags and 0x180L != 0L && viewModel != null) {
                toggleRecordAction = this.toggleRecordAction
                if (toggleRecordAction == null) {
                    toggleRecordAction = ToggleRecordAction()
                    this.toggleRecordAction = toggleRecordAction
                }
                toggleRecordAction.value = viewModel
                cancelAction = this.cancelAction
                if (cancelAction == null) {
                    cancelAction = CancelAction()
                    this.cancelAction = cancelAction
                }
                cancelAction.value = viewModel
                enterEditAction = this.enterEditAction
                if (enterEditAction == null) {
                    enterEditAction = EnterEditAction()
                    this.enterEditAction = enterEditAction
                }
                enterEditAction.value = viewModel
                resetAction = this.resetAction
                if (resetAction == null) {
                    resetAction = ResetAction()
                    this.resetAction = resetAction
                }
                resetAction.value = viewModel
            }
            if (dirtyFlags and 0x182L != 0L) {
                val viewModelStatusMessage = viewModel?.statusMessage
                updateRegistration(1, viewModelStatusMessage)
                if (viewModelStatusMessage != null) {
                    bindControlsViewModelStatusMessage = viewModelStatusMessage.get()
                }
            }
            // Together with the blocks after it, this follows the isBusy pattern: register, read
            // with false as default, then pick VISIBLE or GONE, or a color resource for
            // isStampLoading.
            if (dirtyFlags and 0x184L != 0L) {
                val viewModelIsPartlyEnabled = viewModel?.isPartlyEnabled
                updateRegistration(2, viewModelIsPartlyEnabled)
                val viewModelIsPartlyEnabled2 = viewModelIsPartlyEnabled?.get() ?: false
                dirtyFlags = dirtyFlags or if (viewModelIsPartlyEnabled2) 0x1000L else 0x800L
                viewModelIsPartlyEnabledViewVISIBLEViewGONE =
                    if (viewModelIsPartlyEnabled2) View.VISIBLE else View.GONE
            }
            if (dirtyFlags and 0x188L != 0L) {
                val viewModelIsReplyEnabled = viewModel?.isReplyEnabled
                updateRegistration(3, viewModelIsReplyEnabled)
                val viewModelIsReplyEnabled2 = viewModelIsReplyEnabled?.get() ?: false
                dirtyFlags = dirtyFlags or if (viewModelIsReplyEnabled2) 0x10000L else 0x8000L
                viewModelIsReplyEnabledViewVISIBLEViewGONE =
                    if (viewModelIsReplyEnabled2) View.VISIBLE else View.GONE
            }
            if (dirtyFlags and 0x190L != 0L) {
                val viewModelIsVisible = viewModel?.isVisible
                updateRegistration(4, viewModelIsVisible)
                val viewModelIsVisible2 = viewModelIsVisible?.get() ?: false
                dirtyFlags = dirtyFlags or if (viewModelIsVisible2) 0x400L else 0x200L
                viewModelIsVisibleViewVISIBLEViewGONE =
                    if (viewModelIsVisible2) View.VISIBLE else View.GONE
            }
            if (dirtyFlags and 0x1a0L != 0L) {
                val viewModelIsEnabled = viewModel?.isEnabled
                updateRegistration(5, viewModelIsEnabled)
                val viewModelIsEnabled2 = viewModelIsEnabled?.get() ?: false
                dirtyFlags = dirtyFlags or if (viewModelIsEnabled2) 0x4000L else 0x2000L
                viewModelIsEnabledViewVISIBLEViewGONE =
                    if (viewModelIsEnabled2) View.VISIBLE else View.GONE
            }
            if (dirtyFlags and 0x1c0L != 0L) {
                val viewModelIsStampLoading = viewModel?.isStampLoading
                updateRegistration(6, viewModelIsStampLoading)
                val viewModelIsStampLoading2 = viewModelIsStampLoading?.get() ?: false
                dirtyFlags = dirtyFlags or if (viewModelIsStampLoading2) 0x400000L else 0x200000L
                viewModelIsStampLoadingViewModelIsStampLoadingRColorPrimaryColorRColorGreyOfDarkness =
                    if (viewModelIsStampLoading2) R.color.primary_color else R.color.grey_of_darkness
            }
        }

        if (dirtyFlags and 0x184L != 0L) {
            this.attachButton.visibility = viewModelIsPartlyEnabledViewVISIBLEViewGONE
        }
        // The lambdas capture this pass's local action variables, so each 0x180 pass replaces all
        // four listeners. attachButton runs ResetAction, stickerButton CancelAction, voiceButton
        // EnterEditAction and moreButton ToggleRecordAction.
        if (dirtyFlags and 0x180L != 0L) {
            this.attachButton.setSafeClickListener { resetAction?.invoke() }
            this.stickerButton.setSafeClickListener { cancelAction?.invoke() }
            this.voiceButton.setSafeClickListener { enterEditAction?.invoke() }
            this.moreButton.setSafeClickListener { toggleRecordAction?.invoke() }
        }
        // This runs only on the first pass after invalidateAll(). Listeners and the text watcher are attached
        // once and stay through later view model changes.
        if (dirtyFlags and 0x100L != 0L) {
            sendButton.setOnClickListener(recordListener)
            // Only the inverse listener is passed, and the before, on and after callbacks are
            // null, so each edit of messageInput only reaches textWatcher.onChange.
            TextViewBindingAdapter.setTextWatcher(messageInput, null, null, null, textWatcher)
            cameraButton.setOnClickListener(sendListener)
        }
        if (dirtyFlags and 0x181L != 0L) {
            // The two buttons always show opposite states: busy shows cameraButton and hides
            // sendButton, idle does the reverse.
            this.sendButton.visibility = viewModelIsBusyViewGONEViewVISIBLE
            this.cameraButton.visibility = viewModelIsBusyViewVISIBLEViewGONE
        }
        if (dirtyFlags and 0x188L != 0L) {
            this.stickerButton.visibility = viewModelIsReplyEnabledViewVISIBLEViewGONE
        }
        if (dirtyFlags and 0x1a0L != 0L) {
            this.voiceButton.visibility = viewModelIsEnabledViewVISIBLEViewGONE
        }
        if (dirtyFlags and 0x182L != 0L) {
            TextViewBindingAdapter.setText(this.messageInput, bindControlsViewModelStatusMessage)
        }
        if (dirtyFlags and 0x190L != 0L) {
            this.moreButton.visibility = viewModelIsVisibleViewVISIBLEViewGONE
        }
        if (dirtyFlags and 0x1c0L != 0L) {
            // SRC_IN tints the icon with the resolved color. For example, isStampLoading true
            // gives primary_color and false gives grey_of_darkness.
            this.moreButton.setColorFilter(
                ContextCompat.getColor(
                    moreButton.context,
                    viewModelIsStampLoadingViewModelIsStampLoadingRColorPrimaryColorRColorGreyOfDarkness
                ), PorterDuff.Mode.SRC_IN
            )
        }
    }

    override fun onItemClick(sourceId: Int, callbackArg: View?) {
        when (sourceId) {
            // sendButton click: posts clear and focus events, turns stamp loading off, then posts
            // a PermissionRequest built with 2172 and the RECORD_AUDIO permission. Nothing happens
            // without a view model.
            1 -> {
                val controlsViewModel = mViewModel
                if (controlsViewModel != null) {
                    controlsViewModel.clearEvents.post(Unit)
                    controlsViewModel.focusEvents.post(Unit)
                    controlsViewModel.isStampLoading.flag = false
                    controlsViewModel.chatEvents.post(
                        PermissionRequest(
                            2172,
                            listOf("android.permission.RECORD_AUDIO")
                        )
                    )
                }
            }
            // cameraButton click: a null message or one that is empty after trimming posts
            // nothing. Example: "  hi " becomes "hi". If isReplyPreviewShown is set and
            // replyPreview has an id, "hi" goes to kickEvents as ReplyData with that id; otherwise
            // it goes to textEvents.
            2 -> {
                val controlsViewModel = mViewModel
                if (controlsViewModel != null) {
                    val input = controlsViewModel.statusMessage.get()?.trim()
                    if (input != null && input.isNotEmpty()) {
                        val replyData = controlsViewModel.replyPreview.get()
                        if (controlsViewModel.isReplyPreviewShown.flag && replyData?.id != null)
                            controlsViewModel.kickEvents.post(ReplyData(input, replyData.id!!))
                        else
                            controlsViewModel.textEvents.post(input)
                    }
                }
            }
        }
    }

    /**
     * Does nothing while isSending is true. Otherwise it toggles isStampLoading: on goes to off;
     * off clears input and focus, turns loading on and clears isSending. Throws if executeBindings() never set
     * value.
     */
    class ToggleRecordAction : () -> Unit {
        var value: ControlsViewModel? = null

        override fun invoke() {
            val controlsViewModel = value!!
            if (controlsViewModel.isSending.get().not())
                if (controlsViewModel.isStampLoading.flag)
                    controlsViewModel.isStampLoading.flag = false
                else {
                    controlsViewModel.clearEvents.post(Unit)
                    controlsViewModel.focusEvents.post(Unit)
                    controlsViewModel.isStampLoading.flag = true
                    controlsViewModel.isSending.flag = false
                }
        }
    }

    /**
     * Clears input and focus, turns stamp loading and sending off, then posts sendEvents. Throws
     * if executeBindings never set value.
     */
    class CancelAction : () -> Unit {
        var value: ControlsViewModel? = null

        override fun invoke() {
            val controlsViewModel = value!!
            controlsViewModel.clearEvents.post(Unit)
            controlsViewModel.focusEvents.post(Unit)
            controlsViewModel.isStampLoading.flag = false
            controlsViewModel.isSending.flag = false
            controlsViewModel.sendEvents.post(Unit)
        }
    }

    /**
     * The four flag writes come after setControlsEnabled(true), so they hold over anything that
     * call set for the same flags. Through executeBindings they hide voiceButton, show moreButton
     * and attachButton, and show stickerButton only if reservedFlag is true.
     */
    class EnterEditAction : () -> Unit {
        var value: ControlsViewModel? = null

        override fun invoke() {
            val controlsViewModel = value!!
            controlsViewModel.setControlsEnabled(true)
            controlsViewModel.isEnabled.flag = false
            controlsViewModel.isVisible.flag = true
            controlsViewModel.isPartlyEnabled.flag = true
            controlsViewModel.isReplyEnabled.flag = controlsViewModel.reservedFlag
        }
    }

    /**
     * Same steps as CancelAction, except that it posts scrollEvents instead of sendEvents. Throws
     * if value was never set.
     */
    class ResetAction : () -> Unit {
        var value: ControlsViewModel? = null

        override fun invoke() {
            val controlsViewModel = value!!
            controlsViewModel.clearEvents.post(Unit)
            controlsViewModel.focusEvents.post(Unit)
            controlsViewModel.isStampLoading.flag = false
            controlsViewModel.isSending.flag = false
            controlsViewModel.scrollEvents.post(Unit)
        }
    }

    companion object {
        /**
         * These views have ids but no binding expressions; mapBindings places them at indexes 8
         * and 9.
         */
        val sViewsWithIds = SparseIntArray().apply {
            put(R.id.right_icons, 8)
            put(R.id.flow2, 9)
        }
    }

    init {
        // mapBindings found these views by their layout tags, and each tag is cleared once it has
        // been read.
        attachButton.tag = null
        sendButton.tag = null
        stickerButton.tag = null
        voiceButton.tag = null
        (bindings[0] as ConstraintLayout).tag = null
        messageInput.tag = null
        cameraButton.tag = null
        moreButton.tag = null
        // Stores this binding on the root view under the dataBinding id, so the binding can be
        // looked up from that view.
        view.setTag(dataBinding, this)
        sendListener = ItemClickHandler(this, 2)
        recordListener = ItemClickHandler(this, 1)
        // invalidateAll() must come last. The first pass attaches sendListener and recordListener, so both
        // must already be assigned.
        invalidateAll()
    }
}
