/*
 * Binds a CallViewModel's callControls observables to the call-control views and sends mute-button
 * clicks back to the view model. Each observable is registered under a local id from 0 to 4. When
 * one changes, onFieldChange sets that id's bit in dirtyFlags; setViewModel adds 0x20 and
 * invalidateAll sets 0x40. executeBindings takes and clears the flags under the lock, then reads
 * and re-registers only the observables whose masks match, and writes visibilities and text.
 * Because 0x40 is part of every mask, a full invalidate rewrites every view, and it is the only
 * time the click listener is installed.
 */
package app.databinding

import android.content.res.Resources
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import app.ui.listeners.ItemClickHandler
import jp.co.prirevia.join.R
import jp.co.prirevia.join.presentation.call.ongoing.CallViewModel
import jp.co.prirevia.join.presentation.call.record.CallRecordStatusView
import androidx.databinding.library.R.id.dataBinding

/**
 * The slots in bindings come from mapBindings: tagged views and the id-only views in sViewsWithIds
 * sit at fixed indexes. The superclass receives slots 1–5 and 7–9 as its views, and slot 0 is the
 * root ConstraintLayout.
 */
class CallRecorderBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : CallBinding(
    bindingComponent,
    root,
    bindings[8] as TextView?,
    bindings[4] as ImageView?,
    bindings[3] as ImageView?,
    bindings[5] as TextView?,
    bindings[9] as View?,
    bindings[7] as ImageView?,
    bindings[1] as TextView?,
    bindings[2] as ImageView?
), ItemClickHandler.ItemClickCallback {

    /**
     * Bit set of pending work, read and written only under the binding's own lock. It starts at -1
     * (every bit set) until init's invalidateAll replaces it with 0x40. Bits 0–4 stand for the
     * registered observables, 0x20 for a new view model and 0x40 for a full rebind.
     */
    var dirtyFlags: Long = -1
    /**
     * Click listener given to muteButton, built with this object as its ItemClickCallback and with
     * id 1.
     */
    val callback: ItemClickHandler

    init {
        bindings[6] as CallRecordStatusView?

        muteButton.tag = null
        (bindings[0] as ConstraintLayout?)?.tag = null
        speakerButton.tag = null
        timerText.tag = null
        nameText.tag = null
        avatarImage.tag = null
        // Stores this binding on the root view under the data-binding tag, so it can be looked up
        // from the view later.
        root.setTag(dataBinding, this)
        callback = ItemClickHandler(this, 1)
        // Runs last, after all views are assigned and their tags cleared, so the first full rebind
        // sees a complete binding.
        invalidateAll()
    }

    /**
     * mapBindings walks root and fills a 10-slot array, using sViewsWithIds to place the id-only
     * views in slots 6–9.
     */
    constructor(component: DataBindingComponent?, root: View)
            : this(component, root,
        ViewDataBinding.mapBindings(
            component,
            root,
            10,
            null, sViewsWithIds
        )
    )

    /**
     * True while any dirty bit is set, including bits from observable changes that have not been
     * applied yet.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true
            }
            return false
        }
    }

    /**
     * Assigns 0x40 instead of ORing it in: earlier bits need not survive, because every mask in
     * executeBindings includes 0x40.
     */
    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x40L
        }

        requestRebind()
    }

    /**
     * localFieldId is the id passed to updateRegistration: 0 statusText, 1 controlsVisible, 2
     * controlsActive, 3 hangUpVisible, 4 recordVisible. Example: a change to controlsActive
     * arrives as id 2 and sets bit 0x4. The next pass then matches mask 0x64 and updates
     * avatarImage's visibility.
     */
    override fun onFieldChange(localFieldId: Int, localFieldId2: Any?, fieldId: Int): Boolean {

        when (localFieldId) {
            0 -> {
                return onChangeField(localFieldId2 as ObservableField<*>?, localFieldId, fieldId)
            }
            1 -> {
                return onChangeBoolean(localFieldId2 as ObservableBoolean?, localFieldId, fieldId)
            }
            2 -> {
                return onChangeBoolean(localFieldId2 as ObservableBoolean?, localFieldId, fieldId)
            }
            3 -> {
                return onChangeBoolean(localFieldId2 as ObservableBoolean?, localFieldId, fieldId)
            }
            4 -> {
                return onChangeBoolean(localFieldId2 as ObservableBoolean?, localFieldId, fieldId)
            }
            else -> return false

        }
    }

    private fun onChangeField(localFieldId: ObservableField<*>?, localFieldId2: Int, fieldId: Int): Boolean {
        // Only fieldId 0 marks the binding dirty; a change reported under any other field id is
        // ignored and returns false.
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            dirtyFlags = dirtyFlags or (1L shl localFieldId2)
        }
        return true
    }

    private fun onChangeBoolean(localFieldId: ObservableBoolean?, localFieldId2: Int, fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            dirtyFlags = dirtyFlags or (1L shl localFieldId2)
        }
        return true
    }

    /**
     * Stores the model and sets 0x20, so the next pass re-reads and re-registers every observable
     * from the new callControls. It then notifies variable id 20 and schedules a rebind.
     */
    override fun setViewModel(viewModel: CallViewModel?) {
        this.viewModel = viewModel
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x20L
        }
        notifyPropertyChanged(20)
        requestRebind()
    }

    /**
     * Only variable id 20 is accepted; any other id returns false and changes nothing.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (20 == variableId) {
            setViewModel(variable as CallViewModel?)
        } else {
            return false
        }
        return true
    }

    override fun executeBindings() {
        var dirtyFlags: Long
        synchronized(this) {
            // Snapshot and clear under the lock: changes that arrive while views are being written
            // set fresh bits for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0L
        }

        val viewModelViewModel: CallViewModel? = viewModel
        var nameTextValueViewModelCallControlsStatusText: Any? = null
        var callControlsControlsVisible = 0
        var viewModelCallControlsActive = 0
        var viewModelCallControlsHangUpVisible = 0
        var callControlsRecordVisible = 0

        // 0x7f covers the five observable bits plus 0x20 and 0x40. With no view model,
        // callControls is null, so each updateRegistration below drops its old listener and every
        // value falls back to null or false.
        if (dirtyFlags and 0x7fL != 0L) {
            val callControls = viewModelViewModel?.callControls

            if (dirtyFlags and 0x61L != 0L) {
                val callControlsStatusText = callControls?.statusText
                // Re-registering on each pass keeps id 0 bound to the current statusText object,
                // so a replaced view model stops feeding changes.
                updateRegistration(0, callControlsStatusText)

                if (callControlsStatusText != null) {
                    nameTextValueViewModelCallControlsStatusText = callControlsStatusText.get()
                }
            }

            if (dirtyFlags and 0x62L != 0L) {
                val viewModelCallControlsControlsVisible = callControls?.controlsVisible
                updateRegistration(1, viewModelCallControlsControlsVisible)

                var controlsVisible = false
                if (viewModelCallControlsControlsVisible != null) {
                    controlsVisible = viewModelCallControlsControlsVisible.get()
                }

                if (dirtyFlags and 0x62L != 0L) {
                    if (controlsVisible) {
                        dirtyFlags = dirtyFlags or 0x100L
                    } else {
                        dirtyFlags = dirtyFlags or 0x80L
                    }
                }

                // Example: controlsVisible true gives VISIBLE. False, or a missing field, gives
                // GONE, which takes the mute and speaker buttons out of the layout.
                callControlsControlsVisible = if (controlsVisible) View.VISIBLE else View.GONE
            }

            if (dirtyFlags and 0x64L != 0L) {
                val callControlsControlsActive = callControls?.controlsActive
                updateRegistration(2, callControlsControlsActive)

                var controlsActive = false
                if (callControlsControlsActive != null) {
                    controlsActive = callControlsControlsActive.get()
                }

                if (dirtyFlags and 0x64L != 0L) {
                    if (controlsActive) {
                        dirtyFlags = dirtyFlags or 0x400L
                    } else {
                        dirtyFlags = dirtyFlags or 0x200L
                    }
                }

                viewModelCallControlsActive = if (controlsActive) View.VISIBLE else View.GONE

            }

            if (dirtyFlags and 0x68L != 0L) {
                val callControlsHangUpVisible = callControls?.hangUpVisible
                updateRegistration(3, callControlsHangUpVisible)

                var hangUpVisible = false
                if (callControlsHangUpVisible != null) {
                    hangUpVisible = callControlsHangUpVisible.get()
                }

                if (dirtyFlags and 0x68L != 0L) {
                    if (hangUpVisible) {
                        dirtyFlags = dirtyFlags or 0x1000L
                    } else {
                        dirtyFlags = dirtyFlags or 0x800L
                    }
                }

                viewModelCallControlsHangUpVisible = if (hangUpVisible) View.VISIBLE else View.GONE
            }

            if (dirtyFlags and 0x70L != 0L) {
                val callControlsRecordVisibleField = callControls?.recordVisible
                updateRegistration(4, callControlsRecordVisibleField)

                var viewModelCallControlsRecordVisible = false
                if (callControlsRecordVisibleField != null) {
                    viewModelCallControlsRecordVisible = callControlsRecordVisibleField.get()
                }

                if (dirtyFlags and 0x70L != 0L) {
                    if (viewModelCallControlsRecordVisible) {
                        dirtyFlags = dirtyFlags or 0x4000L
                    } else {
                        dirtyFlags = dirtyFlags or 0x2000L
                    }
                }

                callControlsRecordVisible = if (viewModelCallControlsRecordVisible) View.VISIBLE else View.GONE
            }
        }

        // Only a full invalidate (0x40) installs the listener; a new view model alone (0x20) keeps
        // the one already set.
        if (dirtyFlags and 0x40L != 0L) {
            muteButton.setOnClickListener(callback)
        }
        if (dirtyFlags and 0x62L != 0L) {
            muteButton.visibility = callControlsControlsVisible
            speakerButton.visibility = callControlsControlsVisible
        }
        if (dirtyFlags and 0x68L != 0L) {
            timerText.visibility = viewModelCallControlsHangUpVisible
        }
        if (dirtyFlags and 0x70L != 0L) {
            nameText.visibility = callControlsRecordVisible
        }
        // statusText may hold a string resource id or a String. An Int is resolved through the
        // view's context, and an unknown id leaves the text empty. Null clears the text, and any
        // other type leaves nameText unchanged. Example: an Int naming an existing string resource
        // shows that string.
        if (dirtyFlags and 0x61L != 0L) {
            val statusText = nameTextValueViewModelCallControlsStatusText
            var nameTextValueViewModelCallControlsStatusTextText = ""
            if (statusText == null) {
                nameText.setText("")
            } else if (statusText is Int) {
                try {
                    nameTextValueViewModelCallControlsStatusTextText =
                        this.nameText.context.getString(statusText.toInt())
                } catch (e: Resources.NotFoundException) {
                    // Unknown string resource: the text is left empty.
                }
                nameText.setText(nameTextValueViewModelCallControlsStatusTextText)
            } else if (statusText is String) {
                nameText.setText(statusText as CharSequence)
            }
        }
        if (dirtyFlags and 0x64L != 0L) {
            this.avatarImage.visibility = viewModelCallControlsActive
        }
    }

    companion object {
        /**
         * Views that have ids but no binding expressions, mapped to their fixed slots 6–9 in the
         * bindings array.
         */
        @JvmField
        val sViewsWithIds: SparseIntArray = SparseIntArray().apply {
            put(R.id.record_status, 6)
            put(R.id.start_record, 7)
            put(R.id.call_recorder, 8)
            put(R.id.self_video_top_guide, 9)
        }
    }


    /**
     * Sets recordingEvents' value to null, which reaches its observers; it does nothing when no
     * view model is bound.
     */
    override fun onItemClick(position: Int, v: View?) {
        val model = viewModel
        if (model != null) {
            model.recordingEvents.setValue(null)
        }
    }

}
