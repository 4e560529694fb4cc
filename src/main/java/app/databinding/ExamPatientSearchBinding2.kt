/*
 * Binds the exam patient search form: three text inputs, a spinner and two buttons are two-way
 * bound to ObservableFields of ExamPatientViewModel. Field changes set bits in dirtyFlags through
 * onFieldChange, and executeBindings clears those bits under the lock and writes only the affected
 * views. Typing and spinner choices flow back into the view model through the inner
 * InverseBindingListener classes. Button clicks arrive in onItemClick by view type. One view type
 * clears the search inputs; the other either fills the birth fields with the view model's error
 * string or posts a patient list fragment carrying the search values for navigation.
 */
package app.databinding

import android.os.Bundle
import android.util.SparseIntArray
import android.view.View
import android.widget.Button
import android.widget.ScrollView
import android.widget.Spinner
import androidx.appcompat.widget.AppCompatEditText
import androidx.databinding.DataBindingComponent
import androidx.databinding.InverseBindingListener
import androidx.databinding.ObservableField
import androidx.fragment.app.Fragment
import app.ui.listeners.ItemClickHandler
import app.ui.listeners.ItemClickHandler.ItemClickCallback
import app.ui.listeners.SearchTextWatcher
import app.ui.listeners.SearchTextWatcher.InputHost as SearchHost
import jp.co.prirevia.join.R
import jp.co.prirevia.join.domain.model.tenant.Tenant
import jp.co.prirevia.join.presentation.exam.patient.result.ExamPatientListFragment
import jp.co.prirevia.join.presentation.exam.patient.search.ExamPatientViewModel
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.databinding.adapters.AdapterViewBindingAdapter
import androidx.databinding.library.R.id.dataBinding

class ExamPatientSearchBinding2
private constructor(
        bindingComponent: DataBindingComponent?,
        root: View,
        os: Array<Any?>
) : ExamPatientSearchBinding(bindingComponent, root, os[3] as AppCompatEditText,
        os[4] as AppCompatEditText,
        os[2] as AppCompatEditText,
        os[5] as Button,
        os[6] as Button,
        os[1] as Spinner
), ItemClickCallback, SearchHost {

    // View type 5 comes from onSearchClickListener, which executeBindings attaches to clearButton.
    // View type 4 comes from onPatientClickListener, which is attached to searchButton. Any other
    // view type is ignored.
    override fun onItemClick(viewType: Int, view: View?) {
        when (viewType) {
            5 -> {
                val viewModel = this.viewModel
                if (viewModel != null) {
                    // Null inputs count as empty strings, so the empty check below treats a
                    // never-typed field the same as a cleared one.
                    val keyword = viewModel.keyword.get() ?: ""
                    val keywordKana = viewModel.keywordKana.get() ?: ""
                    val tenantNumber = viewModel.patientNumber.get() ?: ""
                    val tenants = viewModel.tenants.value
                    if (tenants != null) {
                        // The spinner position stored in resultCount selects the tenant, and a
                        // null count means index 0. For an index outside the list, -1 included,
                        // getOrNull gives null and the click does nothing. Example: position 2
                        // with three tenants picks the third tenant.
                        val selection: Tenant? = tenants.getOrNull(viewModel.resultCount.get() ?: 0)
                        if (selection != null) {
                            val tenantId = selection.tenantId
                            // With all three inputs empty, no search runs. Instead the three birth
                            // fields get the error string, which executeBindings then writes into
                            // the inputs; closeEvents is posted and searchActive is set.
                            if (keyword.isEmpty() && keywordKana.isEmpty() && tenantNumber.isEmpty()) {
                                viewModel.birthDay.set(viewModel.errorString)
                                viewModel.birthMonth.set(viewModel.errorString)
                                viewModel.birthYear.set(viewModel.errorString)
                                viewModel.closeEvents.post(Unit)
                                viewModel.searchActive = true
                            } else {
                                // Bundle keys map as follows: keywordKana to searchFamilyName,
                                // patientNumber to searchGivenName, keyword to searchPatientId,
                                // plus the chosen tenant's id under tenantId.
                                val fragment: Fragment = ExamPatientListFragment()
                                val bundle = Bundle()
                                bundle.putString("searchFamilyName", keywordKana)
                                bundle.putString("searchGivenName", tenantNumber)
                                bundle.putString("searchPatientId", keyword)
                                bundle.putString("tenantId", tenantId)
                                fragment.arguments = bundle
                                viewModel.navigation.post(fragment)
                            }
                        }
                    }
                }
            }
            4 -> {
                val viewModel = this.viewModel
                if (viewModel != null) {
                    // Each set reaches onFieldChange, so the next pass empties the inputs and
                    // moves the spinner back to position 0.
                    viewModel.keyword.set("")
                    viewModel.keywordKana.set("")
                    viewModel.patientNumber.set("")
                    viewModel.resultCount.set(0)
                }
            }
        }
    }
    // Bit map: 0x1 birthYear, 0x2 keyword, 0x4 birthDay, 0x8 birthMonth, 0x10 patientNumber, 0x20
    // keywordKana and 0x40 resultCount, matching local ids 0 to 6. 0x80 means the view model was
    // replaced and 0x100 asks for a full rebind. -1 marks everything until init calls
    // invalidateAll.
    var dirtyFlags = -1L

    override fun executeBindings() {
        var birthYear: String? = null
        var keyword: String? = null
        var birthDay: String? = null
        var birthMonth: String? = null
        var patientNumber: String? = null
        var keywordKana: String? = null
        var resultCountInt = 0
        // Reads and resets the flags in one locked step, so changes that arrive mid-pass schedule
        // a new pass instead of being lost.
        val dirtyFlags = synchronized(this) {
            val flags = this.dirtyFlags
            this.dirtyFlags = 0
            flags
        }
        val viewModel = this.viewModel
        if ((dirtyFlags and 0x1ffL) != 0L) {


            // Each mask adds 0x80 and 0x100 to the field's own bit; for example, 0x181 is 0x1 |
            // 0x80 | 0x100. A new view model or a full rebind therefore rereads every field and
            // moves each observation onto the new view model's fields.
            if ((dirtyFlags and 0x181L) != 0L) {

                    var birthYearField: ObservableField<String>? = null
                    if (viewModel != null) {
                        birthYearField = viewModel.birthYear
                    }
                    updateRegistration(0, birthYearField)


                    if (birthYearField != null) {
                        birthYear = birthYearField.get()
                    }
            }
            if ((dirtyFlags and 0x182L) != 0L) {

                    var keywordField: ObservableField<String>? = null
                    if (viewModel != null) {
                        keywordField = viewModel.keyword
                    }
                    updateRegistration(1, keywordField)


                    if (keywordField != null) {
                        keyword = keywordField.get()
                    }
            }
            if ((dirtyFlags and 0x184L) != 0L) {

                    var birthDayField: ObservableField<String>? = null
                    if (viewModel != null) {
                        birthDayField = viewModel.birthDay
                    }
                    updateRegistration(2, birthDayField)


                    if (birthDayField != null) {
                        birthDay = birthDayField.get()
                    }
            }
            if ((dirtyFlags and 0x188L) != 0L) {

                    var birthMonthField: ObservableField<String>? = null
                    if (viewModel != null) {
                        birthMonthField = viewModel.birthMonth
                    }
                    updateRegistration(3, birthMonthField)


                    if (birthMonthField != null) {
                        birthMonth = birthMonthField.get()
                    }
            }
            if ((dirtyFlags and 0x190L) != 0L) {

                    var patientNumberField: ObservableField<String>? = null
                    if (viewModel != null) {
                        patientNumberField = viewModel.patientNumber
                    }
                    updateRegistration(4, patientNumberField)


                    if (patientNumberField != null) {
                        patientNumber = patientNumberField.get()
                    }
            }
            if ((dirtyFlags and 0x1a0L) != 0L) {

                    var keywordKanaField: ObservableField<String>? = null
                    if (viewModel != null) {
                        keywordKanaField = viewModel.keywordKana
                    }
                    updateRegistration(5, keywordKanaField)


                    if (keywordKanaField != null) {
                        keywordKana = keywordKanaField.get()
                    }
            }
            if ((dirtyFlags and 0x1c0L) != 0L) {

                    var resultCountField: ObservableField<Int>? = null
                    if (viewModel != null) {
                        resultCountField = viewModel.resultCount
                    }
                    updateRegistration(6, resultCountField)


                    // A null view model or a null value falls back to spinner position 0.
                    resultCountInt = (if (resultCountField != null) resultCountField.get() else null) ?:
                            0
            }
        }
        // Each input is written from two fields. When both bits are set, as on a full rebind, the
        // later call decides the text: nameInput ends with birthMonth, ageInput with birthYear and
        // phoneInput with birthDay.
        if ((dirtyFlags and 0x1a0L) != 0L) {

            TextViewBindingAdapter.setText(this.nameInput, keywordKana)
        }
        if ((dirtyFlags and 0x188L) != 0L) {

            TextViewBindingAdapter.setText(this.nameInput, birthMonth)
        }
        // Listeners are wired only on a full rebind. In each setTextWatcher call the
        // SearchTextWatcher is the after-text-changed callback. The inner listener is the inverse
        // listener that copies the text back: nameInput to keywordKana, ageInput to patientNumber,
        // phoneInput to keyword.
        if ((dirtyFlags and 0x100L) != 0L) {

            TextViewBindingAdapter.setTextWatcher(this.nameInput, null, null, this.onPatientIdListener, this.familyNameListener)
            TextViewBindingAdapter.setTextWatcher(this.ageInput, null, null, this.onTenantClickListener, this.givenNameListener)
            TextViewBindingAdapter.setTextWatcher(this.phoneInput, null, null, this.onClearClickListener, this.patientIdListener)
            this.searchButton.setOnClickListener(this.onPatientClickListener)
            this.clearButton.setOnClickListener(this.onSearchClickListener)
            val selectionListener: InverseBindingListener? = this.tenantSpinnerListener
            if (selectionListener == null) {
                this.genderSpinner.setOnItemSelectedListener(null)
            } else {
                // OnItemSelectedComponentListener calls the inverse listener on a selection, and
                // that listener copies the position into resultCount.
                this.genderSpinner.setOnItemSelectedListener(AdapterViewBindingAdapter.OnItemSelectedComponentListener(null, null, selectionListener))
            }
        }
        if ((dirtyFlags and 0x190L) != 0L) {

            TextViewBindingAdapter.setText(this.ageInput, patientNumber)
        }
        if ((dirtyFlags and 0x181L) != 0L) {

            TextViewBindingAdapter.setText(this.ageInput, birthYear)
        }
        if ((dirtyFlags and 0x182L) != 0L) {

            TextViewBindingAdapter.setText(this.phoneInput, keyword)
        }
        if ((dirtyFlags and 0x184L) != 0L) {

            TextViewBindingAdapter.setText(this.phoneInput, birthDay)
        }
        // Skips setSelection when the spinner already shows the stored position.
        if ((dirtyFlags and 0x1c0L) != 0L) {

            val adapterView = genderSpinner
            if (adapterView.selectedItemPosition != resultCountInt) {
                adapterView.setSelection(resultCountInt)
            }
        }
    }
    // Property initializers run in declaration order before the init block below, so every
    // listener exists when init calls invalidateAll. The ItemClickHandler numbers 5 and 4 are the
    // view types onItemClick handles.
    val familyNameListener = FamilyNameListener()
    val givenNameListener = GivenNameListener()
    val patientIdListener = PatientIdListener()
    val tenantSpinnerListener = TenantSelectionListener()
    val onSearchClickListener = ItemClickHandler(this, 5)
    val onTenantClickListener = SearchTextWatcher(this, 3)
    val onClearClickListener = SearchTextWatcher(this, 1)
    val onPatientClickListener = ItemClickHandler(this, 4)
    val onPatientIdListener = SearchTextWatcher(this, 2)

    // Only this binding's own flags are checked, since this layout sets up no included bindings.
    public override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    // Replaces the flags with 0x100, which every mask contains, so the next pass rereads all
    // fields and rewires all listeners.
    public override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x100L
        }
        requestRebind()
    }

    // Only fieldId 0, a change of the whole ObservableField, marks the field dirty. Returning
    // false for any other id means no rebind is needed.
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
            4 -> {
                if (fieldId != 0) {
                    return false
                }
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x10L
                }
                return true
            }
            5 -> {
                if (fieldId != 0) {
                    return false
                }
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x20L
                }
                return true
            }
            6 -> {
                if (fieldId != 0) {
                    return false
                }
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x40L
                }
                return true
            }
            else -> return false
        }
    }

    // 0x80 is in every field mask, so the next pass re-registers all seven fields on the new view
    // model and rewrites the views. 20 is the id that setVariable routes here.
    override fun setViewModel(viewModel: ExamPatientViewModel?) {
        this.viewModel = viewModel
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x80L
        }
        notifyPropertyChanged(20)
        requestRebind()
    }

    // Only id 20, the view model, is accepted; any other id returns false.
    public override fun setVariable(variableId: Int, variable: Any?): Boolean  {
        when (variableId) {
            20 -> {
                setViewModel(variable as ExamPatientViewModel?)
                return true
            }
            else -> return false
        }
    }


    inner class FamilyNameListener : InverseBindingListener {


        /**
         * Copies nameInput's text into keywordKana, and does nothing without a view model. The set
         * comes back through onFieldChange as bit 0x20, so the next pass writes that text to the
         * input again.
         */
        override fun onChange() {
            val inputText = TextViewBindingAdapter.getTextString(this@ExamPatientSearchBinding2.nameInput)
            val viewModel = this@ExamPatientSearchBinding2.viewModel
            if (viewModel != null) {
                val field = viewModel.keywordKana
                if (field != null) {

                    field.set(inputText)
                }
            }
        }
    }
    inner class GivenNameListener : InverseBindingListener {


        /**
         * Same pattern for ageInput, whose text goes to patientNumber and returns as bit 0x10.
         */
        override fun onChange() {
            val inputText = TextViewBindingAdapter.getTextString(this@ExamPatientSearchBinding2.ageInput)
            val viewModel = this@ExamPatientSearchBinding2.viewModel
            if (viewModel != null) {
                val field = viewModel.patientNumber
                if (field != null) {

                    field.set(inputText)
                }
            }
        }
    }
    inner class PatientIdListener : InverseBindingListener {


        /**
         * Same pattern for phoneInput, whose text goes to keyword and returns as bit 0x2.
         */
        override fun onChange() {
            val inputText = TextViewBindingAdapter.getTextString(this@ExamPatientSearchBinding2.phoneInput)
            val viewModel = this@ExamPatientSearchBinding2.viewModel
            if (viewModel != null) {
                val field = viewModel.keyword
                if (field != null) {

                    field.set(inputText)
                }
            }
        }
    }
    inner class TenantSelectionListener : InverseBindingListener {


        /**
         * Writes the raw selected position into resultCount, including -1 when nothing is
         * selected. onItemClick later uses this value as the tenant index.
         */
        override fun onChange() {
            val selectedPosition = this@ExamPatientSearchBinding2.genderSpinner.selectedItemPosition
            val viewModel = this@ExamPatientSearchBinding2.viewModel
            if (viewModel != null) {
                val field = viewModel.resultCount
                if (field != null) {

                    field.set(selectedPosition)
                }
            }
        }
    }
    companion object {
        /**
         * Maps four label views by id to slots 7 to 10 of the 11-slot array so that mapBindings
         * collects them. This class keeps no field for them.
         */
        val TAG_VIEW_IDS = SparseIntArray()
        init{
            TAG_VIEW_IDS.put(R.id.tenant_label, 7)
            TAG_VIEW_IDS.put(R.id.patient_id_label, 8)
            TAG_VIEW_IDS.put(R.id.family_name_label, 9)
            TAG_VIEW_IDS.put(R.id.given_name_label, 10)
        }
    }

    // Clearing the layout tags marks each view as handled, and tagging root with this binding lets
    // it be found from the view. invalidateAll comes last so the first pass covers every field and
    // listener.
    init {
        this.nameInput.setTag(null)
        this.ageInput.setTag(null)
        (os[0] as ScrollView).setTag(null)
        this.phoneInput.setTag(null)
        this.searchButton.setTag(null)
        this.clearButton.setTag(null)
        this.genderSpinner.setTag(null)
        root.setTag(dataBinding, this)
        invalidateAll()
    }

    // Public entry point: mapBindings fills the 11-slot array that the private constructor reads,
    // with the id-mapped labels in slots 7 to 10.
    constructor(bindingComponent: DataBindingComponent?, root: View)
    : this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, TAG_VIEW_IDS))

}
