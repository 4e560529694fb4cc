/*
 * Binds a RequestToJoinTenantViewModel to a tenant-code form: a text input with two-way binding,
 * its TextInputLayout, and a progress submit button. The four observables tenantCode,
 * submitEnabled, loading and errorMessageId are registered under local ids 0–3, and each change
 * sets its bit in dirtyFlags. setRequestViewModel adds 0x10 and invalidateAll sets 0x20.
 * executeBindings snapshots and clears the flags, reads and re-registers the matched observables,
 * then updates the text, enabled state, progress and error. Typed text flows back into tenantCode
 * through nameInputChangeListener, and a submit click calls sendRequest.
 */
package app.databinding

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.InverseBindingListener
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import app.binding.setErrorRes
import app.ui.listeners.ItemClickHandler
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import jp.co.prirevia.join.presentation.profile.tenant.RequestToJoinTenantViewModel
import jp.co.prirevia.join.presentation.view.ProgressButton
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.databinding.library.R.id.dataBinding

/**
 * Slot 0 is the root layout, slot 1 the input layout, slot 2 the edit text kept as nameInput, and
 * slot 3 the submit button.
 */
class RequestToJoinBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : RequestToJoinTenantBinding(
    bindingComponent,
    root,
    bindings[3] as ProgressButton?, // submitButton
    bindings[1] as TextInputLayout? // tenantInputLayout
), ItemClickHandler.ItemClickCallback {
    /**
     * The reverse half of the two-way binding: on each text change it copies the current text into
     * tenantCode. That set fires id 0, and the rebind that follows writes the same text back.
     * TextViewBindingAdapter.setText skips the write when the content is unchanged, so typing does
     * not loop.
     */
    val nameInputChangeListener: InverseBindingListener = object : InverseBindingListener {
        override fun onChange() {
            val newValue = TextViewBindingAdapter.getTextString(nameInput)
            requestViewModel?.tenantCode?.set(newValue)
        }
    }

    /**
     * Starts at -1 (all bits set) until invalidateAll assigns 0x20. Bits 0–3 are tenantCode,
     * submitEnabled, loading and errorMessageId; 0x10 marks a new view model and 0x20 a full
     * rebind.
     */
    var dirtyFlags: Long = -1

    val nameInput: TextInputEditText

    val callback: ItemClickHandler

    init {
        (bindings[0] as ConstraintLayout?)?.tag = null
        // Non-null cast: a layout without a TextInputEditText in slot 2 fails here, at
        // construction.
        nameInput = bindings[2] as TextInputEditText
        nameInput.tag = null
        submitButton.tag = null
        tenantInputLayout.tag = null
        root.setTag(dataBinding, this)
        callback = ItemClickHandler(this, 1)
        invalidateAll()
    }

    /**
     * mapBindings fills four slots from tagged views only; this layout has no includes and no
     * id-only views.
     */
    constructor(component: DataBindingComponent?, root: View)
            : this(
        component, root,
        ViewDataBinding.mapBindings(
            component,
            root,
            4,
            null, null
        )
    )

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true
            }
            return false
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x20L
        }

        requestRebind()
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (20 == variableId) {
            setRequestViewModel(variable as RequestToJoinTenantViewModel?)
        } else {
            return false
        }
        return true
    }

    /**
     * Example: the user types, tenantCode changes, and id 0 sets 0x1. The next pass matches 0x31
     * and rewrites nameInput, which setText skips because the text is unchanged.
     */
    override fun onFieldChange(localFieldId: Int, localFieldId2: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> return onChangeField(localFieldId2 as ObservableField<*>?, localFieldId, fieldId)
            1 -> return onChangeBoolean(localFieldId2 as ObservableBoolean?, localFieldId, fieldId)
            2 -> return onChangeBoolean(localFieldId2 as ObservableBoolean?, localFieldId, fieldId)
            3 -> return onChangeField(localFieldId2 as ObservableField<*>?, localFieldId, fieldId)
            else -> return false
        }
    }

    private fun onChangeField(
        localFieldId: ObservableField<*>?,
        localFieldId2: Int,
        fieldId: Int
    ): Boolean {
        // Only fieldId 0 marks the binding dirty; any other field id returns false.
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or (1L shl localFieldId2)
                }
                return true
            }
            else -> return false
        }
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
     * Sets 0x10 so all four observables are re-read from the new model and re-registered, then
     * notifies variable id 20.
     */
    override fun setRequestViewModel(requestViewModel: RequestToJoinTenantViewModel?) {
        this.requestViewModel = requestViewModel
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x10L
        }
        notifyPropertyChanged(20)
        requestRebind()
    }

    public override fun executeBindings() {
        var dirtyFlags: Long
        synchronized(this) {
            // Snapshot and clear under the lock, so changes made during the pass land in the next
            // one.
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0L
        }

        val requestViewModel: RequestToJoinTenantViewModel? = this.requestViewModel
        var requestViewModelLoading: Boolean = false
        var requestViewModelSubmitEnabled: Boolean = false
        var tenantInputLayoutEnabled: Boolean = false
        var nameInputTenantCode: String? = null
        var tenantInputLayoutErrorMessageIdValueRequestViewModelErrorMessageId: Int? = null

        // 0x3f is the four observable bits plus 0x10 and 0x20. With no view model, each
        // registration is dropped and the values default to null text, submit disabled, not
        // loading and a null error id.
        if ((dirtyFlags and 0x3fL) != 0L) {
            if ((dirtyFlags and 0x31L) != 0L) {
                val requestViewModelTenantCode = if (requestViewModel != null) requestViewModel.tenantCode else null
                updateRegistration(0, requestViewModelTenantCode)

                if (requestViewModelTenantCode != null) {
                    nameInputTenantCode = requestViewModelTenantCode.get()
                }
            }
            if ((dirtyFlags and 0x32L) != 0L) {
                val requestViewModelSubmitEnabled2 = if (requestViewModel != null) requestViewModel.submitEnabled else null
                updateRegistration(
                    1,
                    requestViewModelSubmitEnabled2
                )
                if (requestViewModelSubmitEnabled2 != null) {
                    requestViewModelSubmitEnabled = requestViewModelSubmitEnabled2.get()
                }
            }
            if ((dirtyFlags and 0x34L) != 0L) {
                val requestViewModelLoading2 = if (requestViewModel != null) requestViewModel.loading else null
                updateRegistration(
                    2,
                    requestViewModelLoading2
                )
                if (requestViewModelLoading2 != null) {
                    requestViewModelLoading = requestViewModelLoading2.get()
                }
                // The input is editable exactly when not loading; a missing loading field counts
                // as not loading, so the layout stays enabled.
                tenantInputLayoutEnabled = !requestViewModelLoading
            }
            if ((dirtyFlags and 0x38L) != 0L) {
                val tenantInputLayoutErrorMessageId = if (requestViewModel != null) requestViewModel.errorMessageId else null
                updateRegistration(
                    3,
                    tenantInputLayoutErrorMessageId
                )
                if (tenantInputLayoutErrorMessageId != null) {
                    tenantInputLayoutErrorMessageIdValueRequestViewModelErrorMessageId =
                        tenantInputLayoutErrorMessageId.get()
                }
            }
        }
        if (dirtyFlags and 0x31L != 0L) {
            TextViewBindingAdapter.setText(nameInput, nameInputTenantCode)
        }
        // The text watcher and the click listener are installed only on a full rebind (0x20), not
        // on each new view model.
        if (dirtyFlags and 0x20L != 0L) {
            TextViewBindingAdapter.setTextWatcher(nameInput, null, null,
                null,
                nameInputChangeListener
            )

            submitButton.setOnClickListener(callback)
        }
        // Example: loading true shows the button's progress and disables the input layout; false
        // hides the progress and enables the layout again.
        if (dirtyFlags and 0x34L != 0L) {
            if (requestViewModelLoading) {
                submitButton.showProgress()
            } else {
                submitButton.hideProgress()
            }

            tenantInputLayout.isEnabled = tenantInputLayoutEnabled
        }
        if (dirtyFlags and 0x32L != 0L) {
            submitButton.isEnabled = requestViewModelSubmitEnabled
        }
        if (dirtyFlags and 0x38L != 0L) {
            // The id passed here is null when no view model is bound or errorMessageId holds no
            // value.
            setErrorRes(tenantInputLayout, tenantInputLayoutErrorMessageIdValueRequestViewModelErrorMessageId)
        }
    }

    /**
     * Calls sendRequest on the bound view model; does nothing when none is bound.
     */
    override fun onItemClick(position: Int, view: View?) {
        requestViewModel?.sendRequest()
    }

}
