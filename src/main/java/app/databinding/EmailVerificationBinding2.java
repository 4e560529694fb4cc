/*
 * Connects an email-verification screen to its view model: a description built from
 * viewModel.email, an email field kept in two-way sync with viewModel.form.email, an error on the
 * input layout from form.errorMessageId, and a next button enabled by form.submitEnabled. Typing
 * flows back through emailInputListener into form.email; focus changes go to onIndexSelected,
 * which recomputes submitEnabled; button clicks go to onItemClick, which calls
 * resendVerificationCode or verifyEmail. Observable changes set bits in mDirtyFlags, and
 * executeBindings reads those bits to update only the views whose inputs changed.
 */
package app.databinding;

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
import jp.co.prirevia.join.presentation.authentication.emailverification.EmailVerificationForm;
import jp.co.prirevia.join.presentation.authentication.emailverification.EmailVerificationViewModel;
import androidx.databinding.adapters.TextViewBindingAdapter;
import static androidx.databinding.library.R.id.dataBinding;

public final class EmailVerificationBinding2 extends EmailVerificationBinding implements IndexClickHandler.IndexCallback,  ItemClickHandler.ItemClickCallback  {
  // Inverse Binding Event Handlers
  public InverseBindingListener emailInputListener = new InverseBindingListener() {
    // Runs on each text change of the email field and writes the current text into form.email; a
    // null model, form or email field stops the write silently.
    @Override
    public final void onChange() {
      // Inverse of viewModel.form.email
      //         is viewModel.form.email.set((java.lang.String) androidxDataBindingViewDataBindingInverseText)
      java.lang.String androidxDataBindingViewDataBindingInverseText = TextViewBindingAdapter.getTextString(mboundView1);
      // viewModel
      EmailVerificationViewModel viewModel = EmailVerificationBinding2.this.viewModel;

      if (viewModel != null) {
        // viewModel.form
        EmailVerificationForm viewModelForm = viewModel.form;

        if (viewModelForm != null) {
          // viewModel.form.email
          ObservableField<java.lang.String> viewModelFormEmail = viewModelForm.email;

          if (viewModelFormEmail != null) {
            // read viewModel.form.email.set((java.lang.String) androidxDataBindingViewDataBindingInverseText)
            viewModelFormEmail.set(androidxDataBindingViewDataBindingInverseText);
          }
        }
      }
    }
  };
  /**
   * Bits: 0x1 errorMessageId, 0x2 email, 0x4 submitEnabled, 0x8 view model replaced, 0x10 full
   * invalidation; -1 keeps every bit set until invalidateAll.
   */
  public long mDirtyFlags = -1L;
  // views
  @NonNull
  public final TextInputEditText mboundView1;
  // click and focus handlers
  public final ItemClickHandler resendClickListener;
  public final IndexClickHandler emailFocusListener;
  public final ItemClickHandler nextClickListener;

  public EmailVerificationBinding2(@NonNull DataBindingComponent bindingComponent,
      @NonNull View view) {
    // Six tagged views are mapped; index 3 is the edit text kept in this class, the others go to
    // the base constructor.
    this(bindingComponent, view, mapBindings(bindingComponent, view, 6, null, null));
  }
  private EmailVerificationBinding2(@NonNull DataBindingComponent bindingComponent,
      @NonNull View view, @NonNull Object[] bindings) {
    super(bindingComponent, view
        , (TextView) bindings[1]
        , (MaterialButton) bindings[5]
        , (NestedScrollView) bindings[0]
        , (TextInputLayout) bindings[2]
        , (MaterialButton) bindings[4]
        );
    // Each view's mapping tag is cleared once it has been found.
    this.descriptionText.setTag(null);
    this.mboundView1 = (TextInputEditText) bindings[3];
    this.mboundView1.setTag(null);
    this.resendButton.setTag(null);
    this.scrollView.setTag(null);
    this.emailInputLayout.setTag(null);
    this.nextButton.setTag(null);
    view.setTag(dataBinding, this);
    // The ids given here match the cases handled by this class: 3 resend and 2 next in
    // onItemClick, 1 for the email field's focus callback.
    resendClickListener = new ItemClickHandler(this, 3);
    emailFocusListener = new IndexClickHandler(this, 1);
    nextClickListener = new ItemClickHandler(this, 2);
    // Sets only 0x10, so the first pass wires the listeners and reads every field.
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x10L;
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
      setViewModel((EmailVerificationViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void setViewModel(@Nullable EmailVerificationViewModel ViewModel) {
    // A new model only marks 0x8; the old form's observables stay registered until executeBindings
    // re-points the slots.
    this.viewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    // Tells observers of this binding that variable 20 changed, then schedules a rebind.
    notifyPropertyChanged(20);
    requestRebind();
  }

  /**
   * The index is ignored because only one IndexClickHandler exists here; each focus event with a
   * model and form present sets submitEnabled from isEmailFilled.
   */
  @Override
  public final void onIndexSelected(int index) {
    // viewModel
    EmailVerificationViewModel viewModel = this.viewModel;

    if (viewModel != null) {
      // viewModel.form
      EmailVerificationForm viewModelForm = viewModel.form;

      if (viewModelForm != null) {
        // Setting submitEnabled fires slot 2 and marks 0x4, so the next button's enabled state
        // follows on the next pass.
        viewModelForm.submitEnabled.set(viewModelForm.isEmailFilled());
      }
    }
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local ids 0 to 2 are the slots passed to updateRegistration for errorMessageId, email and
    // submitEnabled.
    switch (localFieldId) {
        case 0 :
            return onChangeViewModelFormErrorMessage(((ObservableField<java.lang.Integer>) object), fieldId);
        case 1 :
            return onChangeViewModelFormEmail(((ObservableField<java.lang.String>) object), fieldId);
        case 2 :
            return onChangeViewModelFormSubmitEnabled(((ObservableBoolean) object), fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelFormErrorMessage(ObservableField<java.lang.Integer> ViewModelFormErrorMessage,
      int fieldId) {
    switch (fieldId) {
      // Field id 0 is the catch-all id sent when an observable's value is set.
      case 0: {
        synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
        return true;
      }
    }
    return false;
  }
  private boolean onChangeViewModelFormEmail(ObservableField<java.lang.String> ViewModelFormEmail,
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
  private boolean onChangeViewModelFormSubmitEnabled(ObservableBoolean ViewModelFormSubmitEnabled,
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
    EmailVerificationViewModel viewModel = this.viewModel;
    // viewModel.form.submitEnabled.get()
    boolean viewModelFormSubmitEnabledGet = false;
    // text of the description
    java.lang.String descriptionString;
    // viewModel.form.errorMessage.get()
    java.lang.Integer viewModelFormErrorMessageGet;
    // viewModel.form.email.get()
    java.lang.String viewModelFormEmailGet;

    // 0x1f covers every bit; each inner block tests its own observable's bit plus 0x8 and 0x10,
    // since a new model or full invalidation changes every source. Example: after the user types,
    // only 0x2 is set, so just the email block runs (0x1a) and the error, submit and description
    // reads are skipped.
    if ((dirtyFlags & 0x1fL) != 0) {
        if ((dirtyFlags & 0x18L) != 0) {
            // read viewModel.email
            java.lang.String viewModelEmail = viewModel != null ? viewModel.email : null;
            // The string resource is formatted with viewModel.email as its argument; a null model
            // passes null into the format.
            descriptionString = this.descriptionText.getResources().getString(R.string.join_change_email_request_sent, viewModelEmail);
        } else {
            descriptionString = null;
        }

        // viewModel.form
        EmailVerificationForm viewModelForm;
        if (viewModel != null) {
            // read viewModel.form
            viewModelForm = viewModel.form;
        } else {
            viewModelForm = null;
        }

        if ((dirtyFlags & 0x19L) != 0) {
            // viewModel.form.errorMessage
            ObservableField<java.lang.Integer> viewModelFormErrorMessage;
            if (viewModelForm != null) {
                viewModelFormErrorMessage = viewModelForm.errorMessageId;
            } else {
                viewModelFormErrorMessage = null;
            }
            // Re-registers slot 0 on the current form's errorMessageId, or unregisters it when the
            // form is null.
            updateRegistration(0, viewModelFormErrorMessage);

            if (viewModelFormErrorMessage != null) {
                // read viewModel.form.errorMessage.get()
                viewModelFormErrorMessageGet = viewModelFormErrorMessage.get();
            } else {
                viewModelFormErrorMessageGet = null;
            }
        } else {
            viewModelFormErrorMessageGet = null;
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // viewModel.form.email
            ObservableField<java.lang.String> viewModelFormEmail;
            if (viewModelForm != null) {
                viewModelFormEmail = viewModelForm.email;
            } else {
                viewModelFormEmail = null;
            }
            // Slot 1 follows the current form's email field the same way.
            updateRegistration(1, viewModelFormEmail);

            if (viewModelFormEmail != null) {
                // read viewModel.form.email.get()
                viewModelFormEmailGet = viewModelFormEmail.get();
            } else {
                viewModelFormEmailGet = null;
            }
        } else {
            viewModelFormEmailGet = null;
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // viewModel.form.submitEnabled
            ObservableBoolean viewModelFormSubmitEnabled;
            if (viewModelForm != null) {
                viewModelFormSubmitEnabled = viewModelForm.submitEnabled;
            } else {
                viewModelFormSubmitEnabled = null;
            }
            // Slot 2 follows submitEnabled; when it is missing the default false stays.
            updateRegistration(2, viewModelFormSubmitEnabled);

            if (viewModelFormSubmitEnabled != null) {
                // read viewModel.form.submitEnabled.get()
                viewModelFormSubmitEnabledGet = viewModelFormSubmitEnabled.get();
            }
        }
    } else {
        descriptionString = null;
        viewModelFormErrorMessageGet = null;
        viewModelFormEmailGet = null;
    }
    // The description is rewritten only when the model changed or on full invalidation, since
    // viewModel.email is a plain field with no change notifications.
    if ((dirtyFlags & 0x18L) != 0) {
      TextViewBindingAdapter.setText(this.descriptionText, descriptionString);
    }
    // Listeners are attached only on the pass after invalidateAll, so they are set once rather
    // than on every field change.
    if ((dirtyFlags & 0x10L) != 0) {
      ViewFocusBindingKt.setFocusHandler(this.mboundView1, this.emailFocusListener);
      TextViewBindingAdapter.setTextWatcher(this.mboundView1, null, null, null, emailInputListener);
      this.resendButton.setOnClickListener(this.resendClickListener);
      this.nextButton.setOnClickListener(this.nextClickListener);
    }
    if ((dirtyFlags & 0x1aL) != 0) {
      // TextViewBindingAdapter.setText skips the update when the text already matches, so the echo
      // from emailInputListener does not reset the text in a loop.
      TextViewBindingAdapter.setText(this.mboundView1, viewModelFormEmailGet);
    }
    if ((dirtyFlags & 0x19L) != 0) {
      // A null resource id comes through when the form or errorMessageId is missing.
      TextInputLayoutBindingKt.setErrorRes(this.emailInputLayout, viewModelFormErrorMessageGet);
    }
    if ((dirtyFlags & 0x1cL) != 0) {
      // False when submitEnabled or the form is missing, leaving next disabled.
      this.nextButton.setEnabled(viewModelFormSubmitEnabledGet);
    }
  }

  /**
   * Clicks arrive with the handler id: 3 resends the code, 2 verifies the email; any other id or a
   * null model does nothing.
   */
  @Override
  public final void onItemClick(int arg0, android.view.View arg1) {
    // viewModel
    EmailVerificationViewModel viewModel = this.viewModel;

    switch(arg0) {
        case 3: {
            if (viewModel != null) {
                viewModel.resendVerificationCode();
            }
            break;
        }
        case 2: {
            if (viewModel != null) {
                viewModel.verifyEmail();
            }
            break;
        }
    }
  }
}
