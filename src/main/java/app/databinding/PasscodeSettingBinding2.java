/*
 * Binds a passcode-setting screen to PasscodeSettingViewModel: two edit fields kept in two-way
 * sync with form.passcode and form.passcodeConfirmation, two input layouts showing error
 * resources, and a submit button enabled by form.valid. Typing writes back through the two inverse
 * listeners, focus changes reach onIndexSelected to run validation, and the submit click calls
 * savePasscode. Each of the five form observables has its own slot and dirty bit, so
 * executeBindings re-reads and re-applies only what changed, with 0x20 (model replaced) and 0x40
 * (full invalidation) forcing every part.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.binding.TextInputLayoutBindingKt;
import app.binding.ViewFocusBindingKt;
import app.ui.listeners.IndexClickHandler;
import app.ui.listeners.ItemClickHandler;
import jp.co.prirevia.join.R;
import jp.co.prirevia.join.presentation.authentication.passcodesetting.PasscodeSettingForm;
import jp.co.prirevia.join.presentation.authentication.passcodesetting.PasscodeSettingViewModel;
import androidx.databinding.adapters.TextViewBindingAdapter;
import static androidx.databinding.library.R.id.dataBinding;

public final class PasscodeSettingBinding2 extends PasscodeSettingBinding implements IndexClickHandler.IndexCallback,  ItemClickHandler.ItemClickCallback  {
  /**
   * Maps the explanation view's id to binding index 6 so mapBindings finds it by id rather than by
   * binding tag.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  // Inverse Binding Event Handlers
  public InverseBindingListener passcodeInput2androidTextAttrChanged = new InverseBindingListener() {
    // Writes the text of mboundView2 into form.passcode on every change; a null model, form or
    // field stops the write.
    @Override
    public final void onChange() {
      // Inverse of viewModel.form.passcode
      //         is viewModel.form.passcode.set((java.lang.String) androidxDataBindingViewDataBindingInverseText)
      java.lang.String androidxDataBindingViewDataBindingInverseText = TextViewBindingAdapter.getTextString(mboundView2);
      // viewModel
      PasscodeSettingViewModel viewModel = PasscodeSettingBinding2.this.viewModel;

      if (viewModel != null) {
        // viewModel.form
        PasscodeSettingForm viewModelForm = viewModel.form;

        if (viewModelForm != null) {
          // viewModel.form.passcode
          ObservableField<java.lang.String> viewModelFormPasscode = viewModelForm.passcode;

          if (viewModelFormPasscode != null) {
            // read viewModel.form.passcode.set((java.lang.String) androidxDataBindingViewDataBindingInverseText)
            viewModelFormPasscode.set(androidxDataBindingViewDataBindingInverseText);
          }
        }
      }
    }
  };
  /**
   * Writes passcodeInput's text into form.passcodeConfirmation, so passcodeInput is the field that
   * carries the confirmation value.
   */
  public InverseBindingListener passcodeInputandroidTextAttrChanged = new InverseBindingListener() {
    @Override
    public final void onChange() {
      // Inverse of viewModel.form.passcodeConfirmation
      //         is viewModel.form.passcodeConfirmation.set((java.lang.String) androidxDataBindingViewDataBindingInverseText)
      java.lang.String androidxDataBindingViewDataBindingInverseText = TextViewBindingAdapter.getTextString(passcodeInput);
      // viewModel
      PasscodeSettingViewModel viewModel = PasscodeSettingBinding2.this.viewModel;

      if (viewModel != null) {
        // viewModel.form
        PasscodeSettingForm viewModelForm = viewModel.form;

        if (viewModelForm != null) {
          // viewModel.form.passcodeConfirmation
          ObservableField<java.lang.String> viewModelFormPasscodeConfirmation = viewModelForm.passcodeConfirmation;

          if (viewModelFormPasscodeConfirmation != null) {
            // read viewModel.form.passcodeConfirmation.set((java.lang.String) androidxDataBindingViewDataBindingInverseText)
            viewModelFormPasscodeConfirmation.set(androidxDataBindingViewDataBindingInverseText);
          }
        }
      }
    }
  };
  /**
   * Bits: 0x1 confirmationError, 0x2 passcodeConfirmation, 0x4 passcode, 0x8 passcodeError, 0x10
   * valid, 0x20 view model replaced, 0x40 full invalidation; -1 keeps all set until invalidateAll.
   */
  public long mDirtyFlags = -1L;
  // views
  @NonNull
  public final TextInputEditText mboundView2;
  // click and focus handlers
  public final ItemClickHandler submitClickListener;
  public final IndexClickHandler passcodeFocusListener;
  public final IndexClickHandler confirmationFocusListener;

  static {
    // Index 6 is the last slot of the seven-entry array mapBindings builds.
    sViewsWithIds.put(R.id.passcode_explanation, 6);
  }

  public PasscodeSettingBinding2(@NonNull DataBindingComponent bindingComponent,
      @NonNull View view) {
    // mapBindings returns seven views: the tagged ones at 0 to 5 and the explanation at 6 through
    // sViewsWithIds.
    this(bindingComponent, view, mapBindings(bindingComponent, view, 7, null, sViewsWithIds));
  }
  private PasscodeSettingBinding2(@NonNull DataBindingComponent bindingComponent,
      @NonNull View view, @NonNull Object[] bindings) {
    super(bindingComponent, view
        , (TextInputEditText) bindings[4]
        , (TextInputLayout) bindings[3]
        , (TextInputLayout) bindings[1]
        , (MaterialButton) bindings[5]
        );
    TextView explanationView = (TextView) bindings[6];
    ((NestedScrollView) bindings[0]).setTag(null);
    this.mboundView2 = (TextInputEditText) bindings[2];
    // Each view's mapping tag is cleared once it has been found.
    this.mboundView2.setTag(null);
    this.passcodeInput.setTag(null);
    this.passcodeLayout.setTag(null);
    this.confirmLayout.setTag(null);
    this.submitButton.setTag(null);
    view.setTag(dataBinding, this);
    // Handler ids: 3 for submit, 1 for the passcode field's focus and 2 for the confirmation
    // field's, matching the cases in onIndexSelected.
    submitClickListener = new ItemClickHandler(this, 3);
    passcodeFocusListener = new IndexClickHandler(this, 1);
    confirmationFocusListener = new IndexClickHandler(this, 2);
    // Sets only 0x40, so the first pass reads every field and wires the listeners.
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x40L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Id 20 is the only variable accepted; any other id returns false and changes nothing.
    if (20 == variableId) {
      setViewModel((PasscodeSettingViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void setViewModel(@Nullable PasscodeSettingViewModel ViewModel) {
    // Marking 0x20 makes every block of executeBindings re-read from the new model and move its
    // slot to the new form.
    this.viewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(20);
    requestRebind();
  }

  /**
   * Focus events arrive with the handler id: 2 (confirmation field) runs validateConfirmation, 1
   * (passcode field) stores the result of validatePasscodeFormat via updateField; other ids, a
   * null model or a null form do nothing.
   */
  @Override
  public final void onIndexSelected(int index) {
    switch(index) {
        case 2: {
            // viewModel
            PasscodeSettingViewModel viewModel = this.viewModel;

            if (viewModel != null) {
                // viewModel.form
                PasscodeSettingForm viewModelForm = viewModel.form;

                if (viewModelForm != null) {
                    viewModelForm.validateConfirmation();
                }
            }
            break;
        }
        case 1: {
            // viewModel
            PasscodeSettingViewModel viewModel = this.viewModel;

            if (viewModel != null) {
                // read viewModel.form
                PasscodeSettingForm viewModelForm = viewModel.form;

                if (viewModelForm != null) {
                    // passcodeError is passed as the target, and whatever updateField stores there
                    // reaches confirmLayout through bit 0x8.
                    viewModelForm.updateField(viewModelForm.passcodeError, viewModelForm.validatePasscodeFormat());
                }
            }
            break;
        }
    }
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot numbers come from the updateRegistration calls: 0 confirmationError, 1
    // passcodeConfirmation, 2 passcode, 3 passcodeError, 4 valid.
    switch (localFieldId) {
        case 0 :
            return onChangeViewModelFormConfirmationError(((ObservableField<java.lang.Integer>) object), fieldId);
        case 1 :
            return onChangeViewModelFormPasscodeConfirmation(((ObservableField<java.lang.String>) object), fieldId);
        case 2 :
            return onChangeViewModelFormPasscode(((ObservableField<java.lang.String>) object), fieldId);
        case 3 :
            return onChangeViewModelFormPasscodeError(((ObservableField<java.lang.Integer>) object), fieldId);
        case 4 :
            return onChangeViewModelFormValid(((ObservableBoolean) object), fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelFormConfirmationError(ObservableField<java.lang.Integer> ViewModelFormConfirmationError,
      int fieldId) {
    switch (fieldId) {
      // Field id 0 is the catch-all id sent when an observable's value is set; true asks for a
      // rebind.
      case 0: {
        synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
        return true;
      }
    }
    return false;
  }
  private boolean onChangeViewModelFormPasscodeConfirmation(ObservableField<java.lang.String> ViewModelFormPasscodeConfirmation,
      int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
        return true;
      }
    }
    return false;
  }
  private boolean onChangeViewModelFormPasscode(ObservableField<java.lang.String> ViewModelFormPasscode,
      int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
        return true;
      }
    }
    return false;
  }
  private boolean onChangeViewModelFormPasscodeError(ObservableField<java.lang.Integer> ViewModelFormPasscodeError,
      int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
        return true;
      }
    }
    return false;
  }
  /**
   * A change of valid sets only 0x10, so the next pass re-reads valid and re-applies just the
   * submit button's enabled state.
   */
  private boolean onChangeViewModelFormValid(ObservableBoolean ViewModelFormValid, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
        return true;
      }
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Snapshot and reset happen together, so changes made while binding are picked up by a
        // later pass.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    // viewModel
    PasscodeSettingViewModel viewModel = this.viewModel;
    // viewModel.form.confirmationError.get()
    java.lang.Integer viewModelFormConfirmationErrorGet;
    // viewModel.form.passcodeConfirmation.get()
    java.lang.String viewModelFormPasscodeConfirmationGet;
    // viewModel.form.passcode.get()
    java.lang.String viewModelFormPasscodeGet;
    // viewModel.form.passcodeError.get()
    java.lang.Integer viewModelFormPasscodeErrorGet;
    // viewModel.form.valid.get()
    boolean viewModelFormValidGet;

    // 0x7f covers all seven bits. Each inner mask is one observable's bit plus 0x60; for example
    // 0x64 is passcode (0x4), model (0x20) and invalidation (0x40). After typing in the first
    // field only 0x4 is set, so only the passcode block runs and only mboundView2's text is
    // re-applied.
    if ((dirtyFlags & 0x7fL) != 0) {
        // viewModel.form
        PasscodeSettingForm viewModelForm;
        // A null model gives a null form, so each slot below is unregistered and each value falls
        // back to null or false.
        if (viewModel != null) {
            // read viewModel.form
            viewModelForm = viewModel.form;
        } else {
            viewModelForm = null;
        }

        if ((dirtyFlags & 0x61L) != 0) {
            // viewModel.form.confirmationError
            ObservableField<java.lang.Integer> viewModelFormConfirmationError;
            if (viewModelForm != null) {
                viewModelFormConfirmationError = viewModelForm.confirmationError;
            } else {
                viewModelFormConfirmationError = null;
            }
            // Re-registers slot 0 on the current form's confirmationError, or unregisters it when
            // the form is null.
            updateRegistration(0, viewModelFormConfirmationError);

            if (viewModelFormConfirmationError != null) {
                // read viewModel.form.confirmationError.get()
                viewModelFormConfirmationErrorGet = viewModelFormConfirmationError.get();
            } else {
                viewModelFormConfirmationErrorGet = null;
            }
        } else {
            viewModelFormConfirmationErrorGet = null;
        }
        if ((dirtyFlags & 0x62L) != 0) {
            // viewModel.form.passcodeConfirmation
            ObservableField<java.lang.String> viewModelFormPasscodeConfirmation;
            if (viewModelForm != null) {
                viewModelFormPasscodeConfirmation = viewModelForm.passcodeConfirmation;
            } else {
                viewModelFormPasscodeConfirmation = null;
            }
            // Slot 1 follows the current form's passcodeConfirmation field the same way.
            updateRegistration(1, viewModelFormPasscodeConfirmation);

            if (viewModelFormPasscodeConfirmation != null) {
                // read viewModel.form.passcodeConfirmation.get()
                viewModelFormPasscodeConfirmationGet = viewModelFormPasscodeConfirmation.get();
            } else {
                viewModelFormPasscodeConfirmationGet = null;
            }
        } else {
            viewModelFormPasscodeConfirmationGet = null;
        }
        if ((dirtyFlags & 0x64L) != 0) {
            // viewModel.form.passcode
            ObservableField<java.lang.String> viewModelFormPasscode;
            if (viewModelForm != null) {
                viewModelFormPasscode = viewModelForm.passcode;
            } else {
                viewModelFormPasscode = null;
            }
            // Slot 2 follows form.passcode, which the first edit text writes back into.
            updateRegistration(2, viewModelFormPasscode);

            if (viewModelFormPasscode != null) {
                // read viewModel.form.passcode.get()
                viewModelFormPasscodeGet = viewModelFormPasscode.get();
            } else {
                viewModelFormPasscodeGet = null;
            }
        } else {
            viewModelFormPasscodeGet = null;
        }
        if ((dirtyFlags & 0x68L) != 0) {
            // viewModel.form.passcodeError
            ObservableField<java.lang.Integer> viewModelFormPasscodeError;
            if (viewModelForm != null) {
                viewModelFormPasscodeError = viewModelForm.passcodeError;
            } else {
                viewModelFormPasscodeError = null;
            }
            // Slot 3 follows passcodeError, the field updated from the passcode field's focus
            // check.
            updateRegistration(3, viewModelFormPasscodeError);

            if (viewModelFormPasscodeError != null) {
                // read viewModel.form.passcodeError.get()
                viewModelFormPasscodeErrorGet = viewModelFormPasscodeError.get();
            } else {
                viewModelFormPasscodeErrorGet = null;
            }
        } else {
            viewModelFormPasscodeErrorGet = null;
        }
        if ((dirtyFlags & 0x70L) != 0) {
            // viewModel.form.valid
            ObservableBoolean viewModelFormValid;
            if (viewModelForm != null) {
                viewModelFormValid = viewModelForm.valid;
            } else {
                viewModelFormValid = null;
            }
            // Slot 4 follows form.valid, which drives the submit button.
            updateRegistration(4, viewModelFormValid);

            if (viewModelFormValid != null) {
                // read viewModel.form.valid.get()
                viewModelFormValidGet = viewModelFormValid.get();
            } else {
                // A missing valid observable yields false, leaving submit disabled.
                viewModelFormValidGet = false;
            }
        } else {
            viewModelFormValidGet = false;
        }
    } else {
        // These defaults go unused when no bit is set, since every block below is skipped too.
        viewModelFormConfirmationErrorGet = null;
        viewModelFormPasscodeGet = null;
        viewModelFormPasscodeErrorGet = null;
        viewModelFormPasscodeConfirmationGet = null;
        viewModelFormValidGet = false;
    }
    // Listeners are installed only on the pass after invalidateAll, so they are attached once.
    if ((dirtyFlags & 0x40L) != 0) {
      ViewFocusBindingKt.setFocusHandler(this.mboundView2, passcodeFocusListener);
      TextViewBindingAdapter.setTextWatcher(this.mboundView2, null, null, null, passcodeInput2androidTextAttrChanged);
      ViewFocusBindingKt.setFocusHandler(this.passcodeInput, confirmationFocusListener);
      TextViewBindingAdapter.setTextWatcher(this.passcodeInput, null, null, null, passcodeInputandroidTextAttrChanged);
      this.submitButton.setOnClickListener(submitClickListener);
    }
    if ((dirtyFlags & 0x64L) != 0) {
      // setText skips the update when the text already matches, so the write-back through
      // passcodeInput2androidTextAttrChanged does not loop.
      TextViewBindingAdapter.setText(this.mboundView2, viewModelFormPasscodeGet);
    }
    if ((dirtyFlags & 0x62L) != 0) {
      // passcodeInput shows form.passcodeConfirmation, matching the listener that writes it back.
      TextViewBindingAdapter.setText(this.passcodeInput, viewModelFormPasscodeConfirmationGet);
    }
    // passcodeLayout shows the confirmationError resource id; null comes through when the form or
    // field is missing.
    if ((dirtyFlags & 0x61L) != 0) {
      TextInputLayoutBindingKt.setErrorRes(this.passcodeLayout, viewModelFormConfirmationErrorGet);
    }
    // confirmLayout shows passcodeError, so the result of the passcode focus check appears here.
    if ((dirtyFlags & 0x68L) != 0) {
      TextInputLayoutBindingKt.setErrorRes(this.confirmLayout, viewModelFormPasscodeErrorGet);
    }
    // The button's enabled state follows form.valid, false when it is missing.
    if ((dirtyFlags & 0x70L) != 0) {
      this.submitButton.setEnabled(viewModelFormValidGet);
    }
  }

  /**
   * Only one click handler exists (id 3), so the id is ignored and each click calls savePasscode
   * when a model is set.
   */
  @Override
  public final void onItemClick(int arg0, android.view.View arg1) {
    // viewModel
    PasscodeSettingViewModel viewModel = this.viewModel;

    if (viewModel != null) {
        viewModel.savePasscode();
    }
  }
}
