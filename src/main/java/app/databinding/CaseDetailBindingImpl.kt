/*
 * Connects a case detail form layout to a CaseFormState handler and a CaseDetailViewModel in both
 * directions. Values flow in through executeBindings, which reads 21 observables from the handler,
 * registers a listener on each, and pushes text, spinner selections, enabled states and visibility
 * into the views. Edits flow back through text watchers and spinner item listeners that write into
 * handler fields. Pending work is tracked as bits in mDirtyFlags: onFieldChange and the setters
 * set bits and request a rebind, and executeBindings takes and clears them. Button clicks all
 * arrive in onItemClick, which dispatches on a numeric id to view model calls and events.
 */
package app.databinding

import app.ui.adapter.TenantSpinnerAdapter
import android.text.Spannable
import android.util.SparseIntArray
import android.view.View
import android.widget.AdapterView
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.Spinner
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.InverseBindingListener
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import app.binding.bindOnItemSelected
import app.binding.setErrorRes
import androidx.databinding.adapters.TextViewBindingAdapter
import app.cases.detail.CaseFormState
import app.cases.detail.EmergencyProtocolSpinnerAdapter
import app.cases.detail.PatientTypeSpinnerAdapter
import app.cases.detail.SexSpinnerAdapter
import com.google.android.material.textfield.TextInputEditText
import jp.co.prirevia.join.R
import jp.co.prirevia.join.domain.model.tenant.Tenant
import jp.co.prirevia.join.presentation.cases.PatientType
import jp.co.prirevia.join.presentation.cases.Sex
import jp.co.prirevia.join.presentation.cases.detail.CaseDetailViewModel
import jp.co.prirevia.join.presentation.model.EmergencyProtocol
import app.ui.listeners.ItemClickHandler
import androidx.databinding.library.R.id.dataBinding

/**
 * The superclass receives five views from fixed slots of the bindings array (8, 2, 3, 6 and 1),
 * and this class keeps the rest in its own fields. Implementing ItemClickCallback lets the seven
 * ItemClickHandler instances route their clicks back into onItemClick.
 */
class CaseDetailBindingImpl private constructor(component: DataBindingComponent?,
                            view: View,
                            bindings: Array<out Any?>
) : CaseDetailBinding(component, view, bindings[8] as Spinner,
        bindings[2] as TextInputEditText,
        bindings[3] as Spinner,
        bindings[6] as Spinner,
        bindings[1] as Spinner), ItemClickHandler.ItemClickCallback {

    /**
     * Public entry point. mapBindings walks the view tree and returns a 24-slot array: slots 0 to
     * 19 hold the root and the bound views, and 20 to 23 hold the ids listed in sViewsWithIds. The
     * private constructor then casts each slot to its widget type, so a layout with another widget
     * type at a slot fails with ClassCastException.
     */
    constructor(component: DataBindingComponent?, view: View) :
            this(component, view, ViewDataBinding.mapBindings(component, view, 24, null, sViewsWithIds))

    // Writes the spinner selection back into the form state
    var protocolSpinnerListener: InverseBindingListener = InverseBindingListener {
        // The safe cast means a selection event that arrives before an
        // EmergencyProtocolSpinnerAdapter is attached writes null instead of throwing.
        val spinner: AdapterView<*> = categorySpinner
        val adapter = spinner.adapter as? EmergencyProtocolSpinnerAdapter
        var protocol: EmergencyProtocol? = null
        if (adapter != null) {
            val selectedItemPosition = spinner.selectedItemPosition
            // The range check guards against INVALID_POSITION (-1) and against a position left
            // over from a larger data set; both cases write null into protocolField.
            if (selectedItemPosition >= 0 && selectedItemPosition < adapter.count) {
                protocol = adapter.getItem(selectedItemPosition) as EmergencyProtocol?
            }
        }
        // With no handler bound, the selection is dropped. ObservableField.set only notifies when
        // the value differs, so echoing back the value that executeBindings just selected does not
        // start another pass.
        handler?.protocolField?.set(protocol)
    }
    /**
     * Each text listener runs after every edit of its view and copies the current text into one
     * handler field; with no handler, the edit stays only in the view. Going by this code,
     * mboundView14 feeds ageField, mboundView4 feeds ageInput, mboundView5 feeds weightField,
     * mboundView7 feeds nihssField and commentInput feeds patientIdField.
     */
    var mboundView14androidTextAttrChanged: InverseBindingListener = InverseBindingListener {
        val text = TextViewBindingAdapter.getTextString(mboundView14)
        handler?.ageField?.set(text)
    }
    var mboundView4androidTextAttrChanged: InverseBindingListener = InverseBindingListener {
        val text = TextViewBindingAdapter.getTextString(mboundView4)
        handler?.ageInput?.set(text)
    }
    var mboundView5androidTextAttrChanged: InverseBindingListener = InverseBindingListener {
        val text = TextViewBindingAdapter.getTextString(mboundView5)
        handler?.weightField?.set(text)
    }
    var mboundView7androidTextAttrChanged: InverseBindingListener = InverseBindingListener {
        val text = TextViewBindingAdapter.getTextString(mboundView7)
        handler?.nihssField?.set(text)
    }
    var mboundView22androidTextAttrChanged: InverseBindingListener = InverseBindingListener {
        val text = TextViewBindingAdapter.getTextString(commentInput)
        handler?.patientIdField?.set(text)
    }
    /**
     * Same rules as the protocol listener, applied to statusSpinner with a SexSpinnerAdapter
     * feeding sexField.
     */
    var sexSpinnerListener: InverseBindingListener = InverseBindingListener {
        val spinner: AdapterView<*> = statusSpinner
        val adapter = spinner.adapter as? SexSpinnerAdapter
        var sex: Sex? = null
        if (adapter != null) {
            val selectedItemPosition = spinner.selectedItemPosition
            if (selectedItemPosition >= 0 && selectedItemPosition < adapter.count) {
                sex = adapter.getItem(selectedItemPosition) as Sex?
            }
        }
        handler?.sexField?.set(sex)
    }
    /**
     * Same rules again, for typeSpinner with a PatientTypeSpinnerAdapter feeding patientTypeField.
     */
    var patientTypeSpinnerListener: InverseBindingListener = InverseBindingListener {
        val spinner: AdapterView<*> = typeSpinner
        val adapter = spinner.adapter as? PatientTypeSpinnerAdapter
        var patientType: PatientType? = null
        if (adapter != null) {
            val selectedItemPosition = spinner.selectedItemPosition
            if (selectedItemPosition >= 0 && selectedItemPosition < adapter.count) {
                patientType = adapter.getItem(selectedItemPosition) as PatientType?
            }
        }
        handler?.patientTypeField?.set(patientType)
    }
    /**
     * Same rules again, for prioritySpinner with a TenantSpinnerAdapter feeding tenantField.
     */
    var tenantSpinnerListener: InverseBindingListener = InverseBindingListener {
        val spinner: AdapterView<*> = prioritySpinner
        val adapter = spinner.adapter as? TenantSpinnerAdapter
        var tenant: Tenant? = null
        if (adapter != null) {
            val selectedItemPosition = spinner.selectedItemPosition
            if (selectedItemPosition >= 0 && selectedItemPosition < adapter.count) {
                tenant = adapter.getItem(selectedItemPosition) as Tenant?
            }
        }
        handler?.tenantField?.set(tenant)
    }

    // Bit mask of the bindings that still have to be executed
    var mDirtyFlags: Long = -1L
    val mboundView10: TextInputEditText
    val mboundView11: View
    val mboundView12: TextInputEditText
    val mboundView13: View
    val mboundView14: TextInputEditText
    val mboundView15: Button
    val mboundView16: Button
    val mboundView17: Button
    val mboundView18: Button
    val mboundView19: Button
    val mboundView4: TextInputEditText
    val mboundView5: TextInputEditText
    val mboundView7: TextInputEditText
    val mboundView9: RelativeLayout
    val mCallback12: ItemClickHandler
    val mCallback11: ItemClickHandler
    val mCallback13: ItemClickHandler
    val mCallback14: ItemClickHandler
    val mCallback9: ItemClickHandler
    val mCallback15: ItemClickHandler
    val mCallback10: ItemClickHandler

    /**
     * Runs after the superclass has taken its five views. It stores the remaining views, registers
     * the binding on the root, creates the click handlers and, last, schedules the first full
     * pass.
     */
    init {
        categorySpinner.setTag(null)
        (bindings[0] as ConstraintLayout).setTag(null)
        mboundView10 = bindings[10] as TextInputEditText
        mboundView10.setTag(null)
        mboundView11 = bindings[11] as View
        mboundView11.setTag(null)
        mboundView12 = bindings[12] as TextInputEditText
        mboundView12.setTag(null)
        mboundView13 = bindings[13] as View
        mboundView13.setTag(null)
        mboundView14 = bindings[14] as TextInputEditText
        mboundView14.setTag(null)
        mboundView15 = bindings[15] as Button
        mboundView15.setTag(null)
        mboundView16 = bindings[16] as Button
        mboundView16.setTag(null)
        mboundView17 = bindings[17] as Button
        mboundView17.setTag(null)
        mboundView18 = bindings[18] as Button
        mboundView18.setTag(null)
        mboundView19 = bindings[19] as Button
        mboundView19.setTag(null)
        mboundView4 = bindings[4] as TextInputEditText
        mboundView4.setTag(null)
        mboundView5 = bindings[5] as TextInputEditText
        mboundView5.setTag(null)
        mboundView7 = bindings[7] as TextInputEditText
        mboundView7.setTag(null)
        mboundView9 = bindings[9] as RelativeLayout
        mboundView9.setTag(null)
        commentInput.setTag(null)
        statusSpinner.setTag(null)
        typeSpinner.setTag(null)
        prioritySpinner.setTag(null)
        // This stores the binding on the root view under dataBinding so it can be
        // looked up from that view.
        view.setTag(dataBinding, this)
        // Each handler carries the id that onItemClick switches on. The listeners installed in
        // executeBindings give mboundView11 id 1, mboundView13 id 2, mboundView15 id 3,
        // mboundView16 id 4, mboundView17 id 5, mboundView18 id 6 and mboundView19 id 7.
        mCallback12 = ItemClickHandler(this, 4)
        mCallback11 = ItemClickHandler(this, 3)
        mCallback13 = ItemClickHandler(this, 5)
        mCallback14 = ItemClickHandler(this, 6)
        mCallback9 = ItemClickHandler(this, 1)
        mCallback15 = ItemClickHandler(this, 7)
        mCallback10 = ItemClickHandler(this, 2)
        // Sets mDirtyFlags to 0x800000, a bit that every block in executeBindings tests, so the
        // first pass both reads all values and installs the listeners. This call must come after
        // the callbacks are created, because that pass hands them to setOnClickListener.
        invalidateAll()
    }

    /**
     * Reads viewModel at click time rather than at bind time, so a view model set later is still
     * used. Every branch does nothing when viewModel is null, and an id outside 1 to 7 is ignored.
     */
    override fun onItemClick(position: Int, view: View) {
        val viewModel = viewModel
        when (position) {
            1 -> {
                if (viewModel != null) {
                    viewModel.showGroupIfMember()
                }
            }
            2 -> {
                if (viewModel != null) {
                    // Posts the form state's onsetDate as it stands at the moment of the click,
                    // not a value cached by the binding.
                    viewModel.eventHandler.dateChanged.setValue(viewModel.formState.onsetDate)
                }
            }
            3 -> {
                if (viewModel != null) {
                    viewModel.eventHandler.selectGroupClicked.setValue(null)
                }
            }
            // Tracking starts only when a case is loaded, and a click with no current case is
            // ignored.
            4 -> {
                if (viewModel != null) {
                    if (viewModel.currentCase != null) {
                        viewModel.eventHandler.startTrackingClicked.setValue(null)
                    }
                }
            }
            // Ids 5 and 6 post currentCase through caseCreated and caseUpdated respectively; when
            // currentCase is null, nothing is posted.
            5 -> {
                if (viewModel != null) {
                    viewModel.currentCase?.let { `case` -> viewModel.eventHandler.caseCreated.setValue(`case`) }
                }
            }
            6 -> {
                if (viewModel != null) {
                    viewModel.currentCase?.let { `case` -> viewModel.eventHandler.caseUpdated.setValue(`case`) }
                }
            }
            7 -> {
                if (viewModel != null) {
                    viewModel.openDicoms()
                }
            }
        }
    }

    /**
     * Works in two halves. The first half reads each observable whose own bit, the handler bit or
     * the full bit is dirty, and re-registers its listener. The second half pushes only those
     * values into views, so a change in one field touches only that field's widgets.
     */
    public override fun executeBindings() {
        var nihssRemarksVisible: Int
        var age: String?
        var protocolField: EmergencyProtocol?
        var remarksState: String?
        var visibility: Int
        var largeRemarksMaxLines: String?
        val visibleWithMember: Boolean
        var general: Spannable?
        var typeVisible: Int
        var remarksInputState: String?
        var tenantAdapter: Tenant?
        var hourState: Int?
        var sex: Sex?
        var showWeight: Boolean
        var nihssState: String?
        var remarksVisible: Boolean
        var startTime: Int?
        var patientId: String?
        var patientType: PatientType?
        var tenantSelected: Int
        var contactVisible: Int
        // Bit i (the value 1 shl i) marks the observable registered under local id i, for i from 0
        // to 20; for example, bit 0x8 is ageVisible at id 3. 0x200000 marks a new handler,
        // 0x400000 a new view model and 0x800000 a full rebind. Taking and clearing the mask in
        // one synchronized block means a change that arrives during this pass sets a fresh bit and
        // schedules another pass instead of being erased.
        var dirtyFlags: Long = synchronized(this) {
            val flags = mDirtyFlags
            mDirtyFlags = 0L
            flags
        }
        // Captured once, so the whole pass works against one handler. Every read below is
        // null-safe: with no handler, each text and selection value becomes null and each flag
        // becomes false.
        val handler = handler
        // 0xbfffff covers bits 0 to 20 plus 0x200000 and 0x800000, leaving out only 0x400000.
        // After setViewModel alone (mask 0x400000), nothing is read here, and because no apply
        // block below tests that bit either, no view changes.
        if ((dirtyFlags and 0xbfffffL) != 0L) {
            // Each read block tests its own bit plus 0x200000 and 0x800000; here, 0xa00001 = 0x1 |
            // 0x200000 | 0x800000. updateRegistration with local id 0 moves the listener to the
            // current patientTypeField and drops the one on a previous handler's field; later
            // changes come back through onFieldChange case 0.
            if ((dirtyFlags and 0xa00001L) != 0L) {
                val casted = handler?.patientTypeField
                updateRegistration(0, casted)
                patientType = casted?.get()
            } else {
                patientType = null
            }
            if ((dirtyFlags and 0xa00002L) != 0L) {
                val casted = handler?.sexField
                updateRegistration(1, casted)
                sex = casted?.get()
            } else {
                sex = null
            }
            if ((dirtyFlags and 0xa00004L) != 0L) {
                val casted = handler?.contactVisible
                updateRegistration(2, casted)
                // A null handler or a null observable counts as false, so with no handler bound,
                // mboundView9 ends up GONE.
                val visible = casted?.get() ?: false
                if ((dirtyFlags and 0xa00004L) != 0L) {
                    if (visible) {
                        dirtyFlags = dirtyFlags or 0x8000000L
                    } else {
                        dirtyFlags = dirtyFlags or 0x4000000L
                    }
                }
                contactVisible = if (visible) View.VISIBLE else View.GONE
            } else {
                // The 0 placeholder in the else branches is never applied. Each apply block below
                // tests the same mask as its read block, so a view is only set from a freshly read
                // value.
                contactVisible = 0
            }
            if ((dirtyFlags and 0xa00008L) != 0L) {
                val casted = handler?.ageVisible
                updateRegistration(3, casted)
                // A missing handler or a missing ageVisible reads as false, which disables every
                // input listed in the first apply block.
                visibleWithMember = casted?.get() ?: false
            } else {
                visibleWithMember = false
            }
            if ((dirtyFlags and 0xa00010L) != 0L) {
                val casted = handler?.minuteField
                updateRegistration(4, casted)
                startTime = casted?.get()
            } else {
                startTime = null
            }
            if ((dirtyFlags and 0xa00020L) != 0L) {
                val casted = handler?.nihssField
                updateRegistration(5, casted)
                nihssState = casted?.get()
            } else {
                nihssState = null
            }
            if ((dirtyFlags and 0xa00040L) != 0L) {
                val casted = handler?.patientIdField
                updateRegistration(6, casted)
                patientId = casted?.get()
            } else {
                patientId = null
            }
            if ((dirtyFlags and 0xa00080L) != 0L) {
                val casted = handler?.sexVisible
                updateRegistration(7, casted)
                val visible = casted?.get() ?: false
                if ((dirtyFlags and 0xa00080L) != 0L) {
                    if (visible) {
                        dirtyFlags = dirtyFlags or 0x200000000L
                    } else {
                        dirtyFlags = dirtyFlags or 0x100000000L
                    }
                }
                nihssRemarksVisible = if (visible) View.VISIBLE else View.GONE
            } else {
                nihssRemarksVisible = 0
            }
            if ((dirtyFlags and 0xa00100L) != 0L) {
                val casted = handler?.ageField
                updateRegistration(8, casted)
                age = casted?.get()
            } else {
                age = null
            }
            if ((dirtyFlags and 0xa00200L) != 0L) {
                val casted = handler?.weightVisible
                updateRegistration(9, casted)
                showWeight = casted?.get() ?: false
            } else {
                showWeight = false
            }
            if ((dirtyFlags and 0xa00400L) != 0L) {
                val casted = handler?.onsetField
                updateRegistration(10, casted)
                // onsetField holds a Spannable, which is passed to setText unchanged, so any spans
                // it carries reach mboundView10.
                general = casted?.get()
            } else {
                general = null
            }
            if ((dirtyFlags and 0xa00800L) != 0L) {
                val casted = handler?.ageInput
                updateRegistration(11, casted)
                remarksState = casted?.get()
            } else {
                remarksState = null
            }
            if ((dirtyFlags and 0xa01000L) != 0L) {
                val casted = handler?.onsetTextField
                updateRegistration(12, casted)
                remarksInputState = casted?.get()
            } else {
                remarksInputState = null
            }
            if ((dirtyFlags and 0xa02000L) != 0L) {
                val casted = handler?.patientTypeVisible
                updateRegistration(13, casted)
                remarksVisible = casted?.get() ?: false
            } else {
                remarksVisible = false
            }
            if ((dirtyFlags and 0xa04000L) != 0L) {
                val casted = handler?.nihssVisible
                updateRegistration(14, casted)
                val visible = casted?.get() ?: false
                if ((dirtyFlags and 0xa04000L) != 0L) {
                    if (visible) {
                        dirtyFlags = dirtyFlags or 0x80000000L
                    } else {
                        dirtyFlags = dirtyFlags or 0x40000000L
                    }
                }
                tenantSelected = if (visible) View.VISIBLE else View.GONE
            } else {
                tenantSelected = 0
            }
            if ((dirtyFlags and 0xa08000L) != 0L) {
                val casted = handler?.weightField
                updateRegistration(15, casted)
                largeRemarksMaxLines = casted?.get()
            } else {
                largeRemarksMaxLines = null
            }
            if ((dirtyFlags and 0xa10000L) != 0L) {
                val casted = handler?.tenantVisible
                updateRegistration(16, casted)
                val visible = casted?.get() ?: false
                if ((dirtyFlags and 0xa10000L) != 0L) {
                    if (visible) {
                        dirtyFlags = dirtyFlags or 0x20000000L
                    } else {
                        dirtyFlags = dirtyFlags or 0x10000000L
                    }
                }
                typeVisible = if (visible) View.VISIBLE else View.GONE
            } else {
                typeVisible = 0
            }
            if ((dirtyFlags and 0xa20000L) != 0L) {
                val casted = handler?.tenantField
                updateRegistration(17, casted)
                tenantAdapter = casted?.get()
            } else {
                tenantAdapter = null
            }
            if ((dirtyFlags and 0xa40000L) != 0L) {
                val casted = handler?.hourField
                updateRegistration(18, casted)
                hourState = casted?.get()
            } else {
                hourState = null
            }
            if ((dirtyFlags and 0xa80000L) != 0L) {
                val casted = handler?.protocolField
                updateRegistration(19, casted)
                protocolField = casted?.get()
            } else {
                protocolField = null
            }
            // onsetVisible has local id 20 and bit 0x100000, so its mask is 0xb00000 = 0x100000 |
            // 0x200000 | 0x800000. The same mask guards mboundView16's visibility below.
            if ((dirtyFlags and 0xb00000L) != 0L) {
                val casted = handler?.onsetVisible
                updateRegistration(20, casted)
                val visible = casted?.get() ?: false
                if ((dirtyFlags and 0xb00000L) != 0L) {
                    if (visible) {
                        dirtyFlags = dirtyFlags or 0x2000000L
                    } else {
                        dirtyFlags = dirtyFlags or 0x1000000L
                    }
                }
                visibility = if (visible) View.VISIBLE else View.GONE
            } else {
                visibility = 0
            }
        } else {
            // Taken when only 0x400000, or no bit at all, is set. These defaults are never pushed
            // into views, because the mask of every apply block lies inside 0xbfffff.
            remarksInputState = null
            remarksState = null
            protocolField = null
            largeRemarksMaxLines = null
            general = null
            age = null
            startTime = null
            showWeight = false
            visibility = 0
            nihssRemarksVisible = 0
            visibleWithMember = false
            typeVisible = 0
            tenantSelected = 0
            tenantAdapter = null
            patientType = null
            sex = null
            hourState = null
            contactVisible = 0
            nihssState = null
            remarksVisible = false
            patientId = null
        }
        // One flag, ageVisible, enables or disables the protocol, sex, type and text inputs
        // together. mboundView16 is enabled separately by weightVisible below, and prioritySpinner by
        // patientTypeVisible.
        if ((dirtyFlags and 0xa00008L) != 0L) {
            categorySpinner.setEnabled(visibleWithMember)
            mboundView13.setEnabled(visibleWithMember)
            mboundView14.setEnabled(visibleWithMember)
            mboundView4.setEnabled(visibleWithMember)
            mboundView5.setEnabled(visibleWithMember)
            mboundView7.setEnabled(visibleWithMember)
            commentInput.setEnabled(visibleWithMember)
            statusSpinner.setEnabled(visibleWithMember)
            typeSpinner.setEnabled(visibleWithMember)
        }
        // The selection is set only when getPosition finds the value; a protocol it does not find
        // leaves the spinner where it was. setSelection may fire the item listener, which writes
        // the same value back, and ObservableField ignores an equal set, so the round trip stops
        // there.
        if ((dirtyFlags and 0xa80000L) != 0L) {
            val adapter = categorySpinner.adapter as? EmergencyProtocolSpinnerAdapter
            if (adapter != null) {
                val position = adapter.getPosition(protocolField)
                if (position >= 0) {
                    categorySpinner.setSelection(position)
                }
            }
        }
        // Listeners are installed only on a full rebind (0x800000), which comes from
        // invalidateAll; setHandler does not reinstall them. They need no reinstall, because each
        // listener reads handler at the moment it fires.
        if ((dirtyFlags and 0x800000L) != 0L) {
            bindOnItemSelected(categorySpinner, protocolSpinnerListener)
            mboundView11.setOnClickListener(mCallback9)
            mboundView13.setOnClickListener(mCallback10)
            // TextViewBindingAdapter.setTextWatcher replaces any watcher it installed earlier on
            // the same view; only the after-change hook is set here.
            TextViewBindingAdapter.setTextWatcher(mboundView14, null, null, null, mboundView14androidTextAttrChanged)
            mboundView15.setOnClickListener(mCallback11)
            mboundView16.setOnClickListener(mCallback12)
            mboundView17.setOnClickListener(mCallback13)
            mboundView18.setOnClickListener(mCallback14)
            mboundView19.setOnClickListener(mCallback15)
            TextViewBindingAdapter.setTextWatcher(mboundView4, null, null, null, mboundView4androidTextAttrChanged)
            TextViewBindingAdapter.setTextWatcher(mboundView5, null, null, null, mboundView5androidTextAttrChanged)
            TextViewBindingAdapter.setTextWatcher(mboundView7, null, null, null, mboundView7androidTextAttrChanged)
            TextViewBindingAdapter.setTextWatcher(commentInput, null, null, null, mboundView22androidTextAttrChanged)
            bindOnItemSelected(statusSpinner, sexSpinnerListener)
            bindOnItemSelected(typeSpinner, patientTypeSpinnerListener)
            bindOnItemSelected(prioritySpinner, tenantSpinnerListener)
        }
        // TextViewBindingAdapter.setText leaves the view untouched when the content is unchanged.
        // Writing back a value that came from the text watcher therefore does not move the cursor
        // or start another round trip.
        if ((dirtyFlags and 0xa00400L) != 0L) {
            TextViewBindingAdapter.setText(mboundView10, general)
        }
        // minuteField's Int goes to setErrorRes for mboundView10 on its own bit, independent of
        // when onsetField changes the text.
        if ((dirtyFlags and 0xa00010L) != 0L) {
            setErrorRes(mboundView10, startTime)
        }
        if ((dirtyFlags and 0xa01000L) != 0L) {
            TextViewBindingAdapter.setText(mboundView12, remarksInputState)
        }
        if ((dirtyFlags and 0xa00100L) != 0L) {
            TextViewBindingAdapter.setText(mboundView14, age)
        }
        if ((dirtyFlags and 0xa00080L) != 0L) {
            mboundView15.setVisibility(nihssRemarksVisible)
        }
        // The two mboundView16 blocks run independently, so enabling the button through
        // weightVisible does not reveal it while onsetVisible keeps it GONE.
        if ((dirtyFlags and 0xa00200L) != 0L) {
            mboundView16.setEnabled(showWeight)
        }
        if ((dirtyFlags and 0xb00000L) != 0L) {
            mboundView16.setVisibility(visibility)
        }
        // tenantVisible shows or hides mboundView17 and mboundView19 together.
        if ((dirtyFlags and 0xa10000L) != 0L) {
            mboundView17.setVisibility(typeVisible)
            mboundView19.setVisibility(typeVisible)
        }
        if ((dirtyFlags and 0xa04000L) != 0L) {
            mboundView18.setVisibility(tenantSelected)
        }
        if ((dirtyFlags and 0xa00800L) != 0L) {
            TextViewBindingAdapter.setText(mboundView4, remarksState)
        }
        if ((dirtyFlags and 0xa08000L) != 0L) {
            TextViewBindingAdapter.setText(mboundView5, largeRemarksMaxLines)
        }
        if ((dirtyFlags and 0xa00020L) != 0L) {
            TextViewBindingAdapter.setText(mboundView7, nihssState)
        }
        if ((dirtyFlags and 0xa00004L) != 0L) {
            mboundView9.setVisibility(contactVisible)
        }
        if ((dirtyFlags and 0xa00040L) != 0L) {
            TextViewBindingAdapter.setText(commentInput, patientId)
        }
        // hourField's Int goes to setErrorRes for commentInput, while commentInput's text comes
        // from patientIdField above.
        if ((dirtyFlags and 0xa40000L) != 0L) {
            setErrorRes(commentInput, hourState)
        }
        // Uses the same rule as the protocol spinner: a sex value that getPosition does not find
        // leaves statusSpinner's selection unchanged.
        if ((dirtyFlags and 0xa00002L) != 0L) {
            val adapter = statusSpinner.adapter as? SexSpinnerAdapter
            if (adapter != null) {
                val position = adapter.getPosition(sex)
                if (position >= 0) {
                    statusSpinner.setSelection(position)
                }
            }
        }
        if ((dirtyFlags and 0xa00001L) != 0L) {
            val adapter = typeSpinner.adapter as? PatientTypeSpinnerAdapter
            if (adapter != null) {
                val position = adapter.getPosition(patientType)
                if (position >= 0) {
                    typeSpinner.setSelection(position)
                }
            }
        }
        // prioritySpinner's enabled state follows patientTypeVisible alone, not ageVisible like
        // the other three spinners.
        if ((dirtyFlags and 0xa02000L) != 0L) {
            prioritySpinner.setEnabled(remarksVisible)
        }
        if ((dirtyFlags and 0xa20000L) != 0L) {
            val adapter = prioritySpinner.adapter as? TenantSpinnerAdapter
            if (adapter != null) {
                val position = adapter.getPosition(tenantAdapter)
                if (position >= 0) {
                    prioritySpinner.setSelection(position)
                }
            }
        }
    }

    /**
     * This is also true before the first pass, because mDirtyFlags starts at -1 and init replaces
     * it with 0x800000. It becomes false once executeBindings has taken the mask and no new bit
     * has arrived.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    /**
     * Assigns rather than ORs, so earlier bits are dropped. Nothing is lost, because 0x800000
     * alone makes every read block and every apply block run.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x800000L
        }
        // requestRebind schedules executeBindings instead of running it immediately, so several
        // invalidations in a row lead to one pass.
        requestRebind()
    }

    /**
     * Called when a registered observable reports a change. localFieldId is the index given to
     * updateRegistration in executeBindings; for example, 3 (ageVisible) leads to bit 0x8. A true
     * return asks the base class to schedule a rebind, and an unknown id returns false.
     */
    public override fun onFieldChange(localFieldId: Int, localFieldObj: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                return onChangeHandlerPatientTypeField(localFieldObj as ObservableField<*>?, fieldId)
            }
            1 -> {
                return onChangeHandlerSexField(localFieldObj as ObservableField<*>?, fieldId)
            }
            2 -> {
                return onChangeHandlerContactVisible(localFieldObj as ObservableBoolean?, fieldId)
            }
            3 -> {
                return onChangeHandlerAgeVisible(localFieldObj as ObservableBoolean?, fieldId)
            }
            4 -> {
                return onChangeHandlerMinuteField(localFieldObj as ObservableField<*>?, fieldId)
            }
            5 -> {
                return onChangeHandlerNihssField(localFieldObj as ObservableField<*>?, fieldId)
            }
            6 -> {
                return onChangeHandlerPatientIdField(localFieldObj as ObservableField<*>?, fieldId)
            }
            7 -> {
                return onChangeHandlerSexVisible(localFieldObj as ObservableBoolean?, fieldId)
            }
            8 -> {
                return onChangeHandlerAgeField(localFieldObj as ObservableField<*>?, fieldId)
            }
            9 -> {
                return onChangeHandlerWeightVisible(localFieldObj as ObservableBoolean?, fieldId)
            }
            10 -> {
                return onChangeHandlerOnsetField(localFieldObj as ObservableField<*>?, fieldId)
            }
            11 -> {
                return onChangeHandlerAgeInput(localFieldObj as ObservableField<*>?, fieldId)
            }
            12 -> {
                return onChangeHandlerOnsetTextField(localFieldObj as ObservableField<*>?, fieldId)
            }
            13 -> {
                return onChangeHandlerPatientTypeVisible(localFieldObj as ObservableBoolean?, fieldId)
            }
            14 -> {
                return onChangeHandlerNihssVisible(localFieldObj as ObservableBoolean?, fieldId)
            }
            15 -> {
                return onChangeHandlerWeightField(localFieldObj as ObservableField<*>?, fieldId)
            }
            16 -> {
                return onChangeHandlerTenantVisible(localFieldObj as ObservableBoolean?, fieldId)
            }
            17 -> {
                return onChangeHandlerTenantField(localFieldObj as ObservableField<*>?, fieldId)
            }
            18 -> {
                return onChangeHandlerHourField(localFieldObj as ObservableField<*>?, fieldId)
            }
            19 -> {
                return onChangeHandlerProtocolField(localFieldObj as ObservableField<*>?, fieldId)
            }
            20 -> {
                return onChangeHandlerOnsetVisible(localFieldObj as ObservableBoolean?, fieldId)
            }
        }
        return false
    }

    /**
     * fieldId 0 is the whole-object id that an ObservableField or ObservableBoolean reports from
     * set. Any other id leaves the flags alone and returns false. The handlers below repeat this
     * shape and differ only in the bit, which is 1 shl the local id.
     */
    private fun onChangeHandlerPatientTypeField(handlerPatientTypeField: ObservableField<*>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            return true
        }
        return false
    }

    private fun onChangeHandlerSexField(handlerSexField: ObservableField<*>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x2L
            }
            return true
        }
        return false
    }

    private fun onChangeHandlerContactVisible(handlerContactVisible: ObservableBoolean?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x4L
            }
            return true
        }
        return false
    }

    private fun onChangeHandlerAgeVisible(handlerAgeVisible: ObservableBoolean?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x8L
            }
            return true
        }
        return false
    }

    private fun onChangeHandlerMinuteField(handlerMinuteField: ObservableField<*>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x10L
            }
            return true
        }
        return false
    }

    private fun onChangeHandlerNihssField(handlerNihssField: ObservableField<*>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x20L
            }
            return true
        }
        return false
    }

    private fun onChangeHandlerPatientIdField(handlerPatientIdField: ObservableField<*>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x40L
            }
            return true
        }
        return false
    }

    private fun onChangeHandlerSexVisible(handlerSexVisible: ObservableBoolean?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x80L
            }
            return true
        }
        return false
    }

    private fun onChangeHandlerAgeField(handlerAgeField: ObservableField<*>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x100L
            }
            return true
        }
        return false
    }

    private fun onChangeHandlerWeightVisible(handlerWeightVisible: ObservableBoolean?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x200L
            }
            return true
        }
        return false
    }

    private fun onChangeHandlerOnsetField(handlerOnsetField: ObservableField<*>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x400L
            }
            return true
        }
        return false
    }

    private fun onChangeHandlerAgeInput(handlerAgeInput: ObservableField<*>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x800L
            }
            return true
        }
        return false
    }

    private fun onChangeHandlerOnsetTextField(handlerOnsetTextField: ObservableField<*>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1000L
            }
            return true
        }
        return false
    }

    private fun onChangeHandlerPatientTypeVisible(handlerPatientTypeVisible: ObservableBoolean?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x2000L
            }
            return true
        }
        return false
    }

    private fun onChangeHandlerNihssVisible(handlerNihssVisible: ObservableBoolean?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x4000L
            }
            return true
        }
        return false
    }

    private fun onChangeHandlerWeightField(handlerWeightField: ObservableField<*>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x8000L
            }
            return true
        }
        return false
    }

    private fun onChangeHandlerTenantVisible(handlerTenantVisible: ObservableBoolean?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x10000L
            }
            return true
        }
        return false
    }

    private fun onChangeHandlerTenantField(handlerTenantField: ObservableField<*>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x20000L
            }
            return true
        }
        return false
    }

    private fun onChangeHandlerHourField(handlerHourField: ObservableField<*>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x40000L
            }
            return true
        }
        return false
    }

    private fun onChangeHandlerProtocolField(handlerProtocolField: ObservableField<*>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x80000L
            }
            return true
        }
        return false
    }

    /**
     * Local id 20 maps to bit 0x100000, the highest observable bit, just below the handler bit
     * 0x200000.
     */
    private fun onChangeHandlerOnsetVisible(handlerOnsetVisible: ObservableBoolean?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x100000L
            }
            return true
        }
        return false
    }

    /**
     * Accepts only ids 6 and 9, the same ids these setters pass to notifyPropertyChanged. For any
     * other id, nothing changes and false is returned. A value of the wrong type fails the cast
     * with ClassCastException.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (6 == variableId) {
            setHandler(variable as CaseFormState?)
        } else if (9 == variableId) {
            setViewModel(variable as CaseDetailViewModel?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    /**
     * Sets 0x200000, which every read mask includes, so the next pass re-reads all 21 observables
     * and re-registers them on the new handler. Passing null unregisters them and resets the
     * views: text becomes null, inputs are disabled and the toggled views become GONE.
     */
    override fun setHandler(Handler: CaseFormState?) {
        this.handler = Handler
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x200000L
        }
        notifyPropertyChanged(6)
        super.requestRebind()
    }

    /**
     * No block in executeBindings tests 0x400000, so a new view model changes no view; onItemClick
     * reads it on the next click.
     */
    override fun setViewModel(ViewModel: CaseDetailViewModel?) {
        this.viewModel = ViewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x400000L
        }
        notifyPropertyChanged(9)
        super.requestRebind()
    }

    companion object {

        /**
         * Maps four layout ids to slots 20 to 23 of the array that mapBindings fills, which is why
         * the constructor asks for 24 slots. The map is shared by every instance and filled once,
         * in the companion init.
         */
        @JvmField
        val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.scroll_view, 20)
            sViewsWithIds.put(R.id.group_input_layout, 21)
            sViewsWithIds.put(R.id.view, 22)
            sViewsWithIds.put(R.id.buttons_layout, 23)
        }
    }
}
