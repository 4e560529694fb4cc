/*
 * Binds one emergency protocol event row. The item's date-time text, status code, case summary and
 * protocol event are shown in two labels, an included case-summary layout and a spinner. Each
 * observable field is registered under a local id from 0 to 3, and a change to one sets the
 * matching bit in dirtyFlags. executeBindings later clears the flags under the lock and refreshes
 * only the views whose mask bits are set. The spinner feeds its choice back into the item's
 * protocolEvent through ProtocolSelectionListener, and a click on the name label copies the view
 * model's selected date into its timeEvent.
 */
package app.databinding

import app.binding.bindOnItemSelected
import app.binding.setTextRes
import android.view.View
import android.widget.FrameLayout
import android.widget.ScrollView
import android.widget.Spinner
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.InverseBindingListener
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import app.ui.listeners.ItemClickHandler
import app.ui.listeners.ItemClickHandler.ItemClickCallback
import app.talneno.CaseSummary
import app.talneno.CaseTimestampState
import app.talneno.EmergencyProtocolEventAdapter
import jp.co.prirevia.join.R
import jp.co.prirevia.join.presentation.cases.timestamps.registration.CaseTimestampRegistrationViewModel
import jp.co.prirevia.join.presentation.model.EmergencyProtocolEvent
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.databinding.library.R.id.dataBinding

internal class EmergencyEventBinding private constructor (
    bindingComponent: DataBindingComponent?,
    root: View,
    os: Array<Any?>
) : TimestampRegistrationBinding(
    bindingComponent, root, os[3] as Spinner
), ItemClickCallback {

    /**
     * Runs for the name label's click handler, which is created with view type 1; the view type is
     * not checked here. With no view model set nothing happens; otherwise
     * registrationState.selectedDate is written to timeEvent.value.
     */
    override fun onItemClick(viewType: Int, view: View?) {
        viewModel?.let {
            it.timeEvent.value = it.registrationState.selectedDate
        }
    }
    /**
     * Bit map: 0x1 is the date-time text, 0x2 the status code, 0x4 the case summary and 0x8 the
     * protocol event, matching local field ids 0 to 3. 0x10 means the item was replaced, 0x20 the
     * view model was replaced, and 0x40 asks for a full rebind. Starting at -1 marks every bit
     * until invalidateAll in init sets the flags to 0x40.
     */
    var dirtyFlags = -1L

    override fun executeBindings() {
        var timestampItemProtocolEventLocalEmergencyProtocolEvent: EmergencyProtocolEvent? = null
        var timestampItemDateTimeStringInt: String? = null
        var timestampItemCaseSummaryLocalCaseSummary: CaseSummary? = null

        var timestampItemStatusCodeInt: Int? = null
        // Reads and resets the flags in one locked step. A change that arrives while this pass
        // runs sets fresh bits and triggers another pass instead of being lost.
        val dirtyFlags = synchronized(this) {
            val flags = this.dirtyFlags
            this.dirtyFlags = 0
            flags
        }
        val timestampItem = this.timestampItem
        // 0x5f covers every bit except 0x20, so a view model change on its own reads no fields
        // here.
        if ((dirtyFlags and 0x5fL) != 0L) {


            // Each mask is the field's own bit plus 0x10 and 0x40. For example, 0x51 is 0x1 | 0x10
            // | 0x40, so the date-time text is reread when it changes, when a new item arrives, or
            // on a full rebind.
            if ((dirtyFlags and 0x51L) != 0L) {

                    var dateTimeTextField: ObservableField<String>? = null
                    if (timestampItem != null) {
                        dateTimeTextField = timestampItem.dateTimeText
                    }
                    // Moves the observation for local id 0 onto the current item's field, or drops
                    // it when there is no field; a later change then reaches onFieldChange with id
                    // 0 and sets bit 0x1.
                    updateRegistration(0, dateTimeTextField)


                    if (dateTimeTextField != null) {
                        timestampItemDateTimeStringInt = dateTimeTextField.get()
                    }
            }
            if ((dirtyFlags and 0x52L) != 0L) {

                    var statusCodeField: ObservableField<Int>? = null
                    if (timestampItem != null) {
                        statusCodeField = timestampItem.statusCode
                    }
                    updateRegistration(1, statusCodeField)


                    if (statusCodeField != null) {
                        timestampItemStatusCodeInt = statusCodeField.get()
                    }
            }
            if ((dirtyFlags and 0x54L) != 0L) {

                    var caseSummaryField: ObservableField<CaseSummary>? = null
                    if (timestampItem != null) {
                        caseSummaryField = timestampItem.caseSummary
                    }
                    updateRegistration(2, caseSummaryField)


                    if (caseSummaryField != null) {
                        timestampItemCaseSummaryLocalCaseSummary = caseSummaryField.get()
                    }
            }
            if ((dirtyFlags and 0x58L) != 0L) {

                    var protocolEventField: ObservableField<EmergencyProtocolEvent>? = null
                    if (timestampItem != null) {
                        protocolEventField = timestampItem.protocolEvent
                    }
                    updateRegistration(3, protocolEventField)


                    if (protocolEventField != null) {
                        timestampItemProtocolEventLocalEmergencyProtocolEvent = protocolEventField.get()
                    }
            }
        }
        // Views are written only after all fields are read. A null item leaves every value null,
        // and the views are set to that.
        if ((dirtyFlags and 0x54L) != 0L) {

            this.includedEmergencyCase.setViewModel(timestampItemCaseSummaryLocalCaseSummary)
        }
        if ((dirtyFlags and 0x52L) != 0L) {

            setTextRes(this.eventTimeLabel, timestampItemStatusCodeInt)
        }
        if ((dirtyFlags and 0x51L) != 0L) {

            TextViewBindingAdapter.setText(this.eventNameLabel, timestampItemDateTimeStringInt)
        }
        // Only a full rebind wires the click handler and the spinner's selection listener, so this
        // runs once per invalidateAll and not on each field change.
        if ((dirtyFlags and 0x40L) != 0L) {

            this.eventNameLabel.setOnClickListener(onEventClickListener)
            bindOnItemSelected(spinner, protocolSelectionListener)
        }
        if ((dirtyFlags and 0x58L) != 0L) {

            val adapterView = spinner
            val adapter = adapterView.adapter as? EmergencyProtocolEventAdapter
            if (adapter != null) {
                // spinner positions are the item index plus one
                val position = if (adapter.items.contains(timestampItemProtocolEventLocalEmergencyProtocolEvent)) adapter.items.indexOf(timestampItemProtocolEventLocalEmergencyProtocolEvent) + 1 else -1
                // Example: an event at index 2 of adapter.items selects position 3. An event that
                // is not in the list gives -1, and the current selection is left as it is.
                if (position >= 0) {
                    adapterView.setSelection(position)
                }
            }
        }
        // The included case layout is bound last, after its view model was set above, so it
        // applies the new case summary in this same pass.
        executeBindingsOn(this.includedEmergencyCase)
    }
    /**
     * Declared before the init block, so this listener and the click handler already exist when
     * init calls invalidateAll.
     */
    val protocolSelectionListener = ProtocolSelectionListener()
    val onEventClickListener = ItemClickHandler(this, 1)

    /**
     * Also reports pending work in the included layout, because that layout's bindings run only
     * through executeBindingsOn.
     */
    public override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true
            }
        }
        if (this.includedEmergencyCase.hasPendingBindings()) {
            return true
        }
        return false
    }

    /**
     * Replaces the flags instead of ORing them. 0x40 is in every mask, so the next pass rereads
     * all fields and rewires the listeners; the included layout is invalidated as well.
     */
    public override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x40L
        }
        this.includedEmergencyCase.invalidateAll()
        requestRebind()
    }

    /**
     * fieldId 0 means the whole ObservableField changed. Other property ids are ignored, and
     * returning false means nothing was marked dirty.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                if (fieldId != 0) {
                    return false
                }
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x1L
                }
                return true
            }
            1 -> {
                if (fieldId != 0) {
                    return false
                }
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x2L
                }
                return true
            }
            2 -> {
                if (fieldId != 0) {
                    return false
                }
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x4L
                }
                return true
            }
            3 -> {
                if (fieldId != 0) {
                    return false
                }
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x8L
                }
                return true
            }
            else -> return false
        }
    }

    /**
     * Id 6 takes the row item and id 20 the view model. Any other id is refused with false.
     */
    public override fun setVariable(variableId: Int, variable: Any?): Boolean  {
        when (variableId) {
            6 -> {
                setItem(variable as CaseTimestampState?)
                return true
            }
            20 -> {
                setViewModel(variable as CaseTimestampRegistrationViewModel?)
                return true
            }
            else -> return false
        }
    }

    /**
     * Sets 0x10, which is in the masks of all four item fields, so every field is reread and
     * re-registered on the new item.
     */
    override fun setItem(item: CaseTimestampState?) {
        this.timestampItem = item
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x10L
        }
        notifyPropertyChanged(6)
        requestRebind()
    }

    /**
     * Sets 0x20, which no mask in executeBindings tests. The view model is read only when the name
     * label is clicked.
     */
    override fun setViewModel(viewModel: CaseTimestampRegistrationViewModel?) {
        this.viewModel = viewModel
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x20L
        }
        notifyPropertyChanged(20)
        requestRebind()
    }


    inner class ProtocolSelectionListener : InverseBindingListener {


        /**
         * Inverse binding from the spinner. It looks up the selected position in the adapter only
         * when the position is within 0 until count; otherwise the value stays null. The result,
         * null included, is written to the item's protocolEvent. Through local id 3 that sets 0x8,
         * so the next pass reselects the spinner.
         */
        override fun onChange() {
            var spinnerSelectedItem: EmergencyProtocolEvent? = null
            val spinner = this@EmergencyEventBinding.spinner
            val adapter = spinner.adapter as? EmergencyProtocolEventAdapter
            if (adapter != null) {
                val position = spinner.selectedItemPosition
                if (position >= 0 && position < adapter.count) {
                    spinnerSelectedItem = adapter.getItem(position) as EmergencyProtocolEvent?
                }
            }
            val timestampItemProtocolEventLocalEmergencyProtocolEvent = spinnerSelectedItem
            val timestampItem = this@EmergencyEventBinding.timestampItem
            if (timestampItem != null) {
                val timestampItemProtocolEvent = timestampItem.protocolEvent
                if (timestampItemProtocolEvent != null) {

                    timestampItemProtocolEvent.set(timestampItemProtocolEventLocalEmergencyProtocolEvent)
                }
            }
        }
    }

    companion object {
        /**
         * Six binding slots. The included case layout is attached to the view in slot 1, and its
         * binding is stored in slot 5.
         */
        private val TAG_VIEW_IDS = ViewDataBinding.IncludedLayouts(6)
        init{
            TAG_VIEW_IDS.setIncludes(1, arrayOf("view_emergency_case"), intArrayOf(5), intArrayOf(R.layout.view_emergency_case))
        }
    }

    val includedEmergencyCase: ResultDetailBinding
    val eventTimeLabel: TextView
    val eventNameLabel: TextView


    /**
     * Public entry point: mapBindings walks root into the six-slot array that the private
     * constructor reads.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View)
    : this(bindingComponent, root, mapBindings(bindingComponent, root, 6, TAG_VIEW_IDS, null) as Array<Any?>)

    /**
     * Clearing the tags used for mapping marks the views as handled, and tagging root with this
     * binding lets the binding be found from its view. invalidateAll comes last so the first pass
     * sees every field set.
     */
    init {
        (os[0] as ScrollView).setTag(null)
        (os[1] as FrameLayout).setTag(null)

        includedEmergencyCase = os[5] as ResultDetailBinding
        setContainedBinding(includedEmergencyCase)

        eventTimeLabel=os[2] as TextView

        this.eventTimeLabel.setTag(null)
        eventNameLabel=os[4] as TextView

        this.eventNameLabel.setTag(null)

        this.spinner.setTag(null)

        root.setTag(dataBinding, this)
        invalidateAll()
    }

    }
