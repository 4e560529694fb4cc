/*
 * Connects an account creation screen's views to an AccountCreationViewModel form through two-way
 * data binding. Each form observable is registered under a slot number from 0 to 17, and a change
 * sets the matching bit in pendingFlags. executeBindings copies and clears those bits under a
 * lock, re-reads only the affected values and pushes them into text fields, error layouts,
 * checkboxes, visibilities and the submit button. In the other direction, text watchers and
 * checked-change listeners write user input back into the form, focus handlers run per-field
 * validation through onIndexSelected, and button clicks reach onItemClick. Listeners are attached
 * only by the full bind that the constructor requests through invalidateAll, and setViewModel
 * makes every value be read again.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.binding.TextResource;
import app.binding.TextInputLayoutBindingKt;
import app.binding.TextViewBindingKt;
import app.binding.ViewFocusBindingKt;
import androidx.databinding.adapters.TextViewBindingAdapter;
import static androidx.databinding.library.R.id.dataBinding;
import app.ui.PasswordFormState;
import app.ui.listeners.IndexClickHandler;
import app.ui.listeners.ItemClickHandler;

import jp.co.prirevia.join.R;
import jp.co.prirevia.join.presentation.authentication.accountcreation.AccountCreationForm;
import jp.co.prirevia.join.presentation.authentication.accountcreation.AccountCreationViewModel;

/**
 * Implements both handler callbacks, so each handler built in the constructor reports back here
 * with its fixed number. onIndexSelected and onItemClick switch on that number, so the numbers
 * passed to the handlers and the case labels must stay in step.
 */
public final class AccountCreationBinding extends AccountCreationBindingBase implements IndexClickHandler.IndexCallback, ItemClickHandler.ItemClickCallback {
    /**
     * Number 6. Attached as the focus handler of secondaryInput, where it triggers the password
     * confirmation check.
     */
    public final IndexClickHandler primaryInputClickListener;
    /**
     * Number 2. Attached as the focus handler of quaternaryInput, where it triggers the email
     * check.
     */
    public final IndexClickHandler secondaryInputClickListener;
    /**
     * Number 3. Attached as the focus handler of quinaryInput, where it triggers
     * validateNewPassword.
     */
    public final IndexClickHandler tertiaryInputClickListener;
    /**
     * Number 4. Attached as the focus handler of senaryInput, where it triggers
     * validateConfirmPassword.
     */
    public final IndexClickHandler quaternaryInputClickListener;
    /**
     * Number 7. Click listener of clearButton; it posts to the account-created event.
     */
    public final ItemClickHandler clearClickListener;
    /**
     * Number 5. Attached as the focus handler of primaryInput, where it triggers validatePassword.
     */
    public final IndexClickHandler primaryFocusListener;
    /**
     * Number 1. Attached as the focus handler of tertiaryInput, where it triggers the display name
     * check.
     */
    public final IndexClickHandler tertiaryFocusListener;
    /**
     * Number 8. Click listener of submitButton; it calls createAccount.
     */
    public final ItemClickHandler submitClickListener;
    /**
     * Mapped from bindings[15]. It is made INVISIBLE while the form's loading flag is true.
     */
    public final ImageButton clearButton;
    /**
     * Mapped from bindings[11]. Its text is bound both ways to form.password (slot 6).
     */
    public final TextInputEditText primaryInput;
    /**
     * Mapped from bindings[4]. Its text is bound both ways to form.email (slot 8).
     */
    public final TextInputEditText quaternaryInput;
    /**
     * Mapped from bindings[7]. Its text is bound both ways to form.newPassword (slot 15).
     */
    public final TextInputEditText quinaryInput;
    /**
     * Mapped from bindings[16]. It is VISIBLE while loading and INVISIBLE otherwise, the reverse
     * of clearButton.
     */
    public final ProgressBar progressBar;
    /**
     * Copies primaryInput's text into form.password on every text change. If the view model, the
     * form or the field is null, the write is skipped, so typing before setViewModel is not stored
     * anywhere.
     */
    public InverseBindingListener primaryInputWatcher = new InverseBindingListener() {
        @Override
        public final void onChange() {
            final String primaryInputTextString = TextViewBindingAdapter.getTextString(AccountCreationBinding.this.primaryInput);
            final AccountCreationViewModel viewModel = AccountCreationBinding.this.viewModel;
            // The ternary always yields true, so only the null test on the next line decides
            // whether the next step runs.
            boolean dirtyFlag = ((0 != 0) ? false : true);
            dirtyFlag &= (viewModel != null);
            if (dirtyFlag) {
                final AccountCreationForm form = viewModel.form;
                dirtyFlag = ((0 != 0) ? false : true);
                dirtyFlag &= (form != null);
                if (dirtyFlag) {
                    final ObservableField<String> password = form.password;
                    dirtyFlag = ((0 != 0) ? false : true);
                    dirtyFlag &= (password != null);
                    if (dirtyFlag) {
                        // set() notifies the slot 6 registration, which queues a rebind. The
                        // rebind's setText finds the same text already in the view and leaves it
                        // alone, so the edit does not loop back into this watcher.
                        password.set(primaryInputTextString);
                    }
                }
            }
        }
    };
    /**
     * Copies secondaryInput's text into form.passwordConfirmation (slot 3). Each null step skips
     * the write, as in primaryInputWatcher.
     */
    public InverseBindingListener secondaryInputWatcher = new InverseBindingListener() {
        @Override
        public final void onChange() {
            final String secondaryInputTextString = TextViewBindingAdapter.getTextString(AccountCreationBinding.this.secondaryInput);
            final AccountCreationViewModel viewModel = AccountCreationBinding.this.viewModel;
            boolean dirtyFlag = ((0 != 0) ? false : true);
            dirtyFlag &= (viewModel != null);
            if (dirtyFlag) {
                final AccountCreationForm form = viewModel.form;
                dirtyFlag = ((0 != 0) ? false : true);
                dirtyFlag &= (form != null);
                if (dirtyFlag) {
                    final ObservableField<String> passwordConfirmation = form.passwordConfirmation;
                    dirtyFlag = ((0 != 0) ? false : true);
                    dirtyFlag &= (passwordConfirmation != null);
                    if (dirtyFlag) {
                        passwordConfirmation.set(secondaryInputTextString);
                    }
                }
            }
        }
    };
    /**
     * Copies tertiaryInput's text into form.displayName (slot 7). The length of that text is
     * capped by nameMaxLength, which executeBindings applies to the same view.
     */
    public InverseBindingListener tertiaryInputWatcher = new InverseBindingListener() {
        @Override
        public final void onChange() {
            final String tertiaryInputTextString = TextViewBindingAdapter.getTextString(AccountCreationBinding.this.tertiaryInput);
            final AccountCreationViewModel viewModel = AccountCreationBinding.this.viewModel;
            boolean dirtyFlag = ((0 != 0) ? false : true);
            dirtyFlag &= (viewModel != null);
            if (dirtyFlag) {
                final AccountCreationForm form = viewModel.form;
                dirtyFlag = ((0 != 0) ? false : true);
                dirtyFlag &= (form != null);
                if (dirtyFlag) {
                    final ObservableField<String> displayName = form.displayName;
                    dirtyFlag = ((0 != 0) ? false : true);
                    dirtyFlag &= (displayName != null);
                    if (dirtyFlag) {
                        displayName.set(tertiaryInputTextString);
                    }
                }
            }
        }
    };
    /**
     * Copies quaternaryInput's text into form.email (slot 8). A null view model, form or field
     * skips the write.
     */
    public InverseBindingListener quaternaryInputWatcher = new InverseBindingListener() {
        @Override
        public final void onChange() {
            final String quaternaryInputTextString = TextViewBindingAdapter.getTextString(AccountCreationBinding.this.quaternaryInput);
            final AccountCreationViewModel viewModel = AccountCreationBinding.this.viewModel;
            boolean dirtyFlag = ((0 != 0) ? false : true);
            dirtyFlag &= (viewModel != null);
            if (dirtyFlag) {
                final AccountCreationForm form = viewModel.form;
                dirtyFlag = ((0 != 0) ? false : true);
                dirtyFlag &= (form != null);
                if (dirtyFlag) {
                    final ObservableField<String> email = form.email;
                    dirtyFlag = ((0 != 0) ? false : true);
                    dirtyFlag &= (email != null);
                    if (dirtyFlag) {
                        email.set(quaternaryInputTextString);
                    }
                }
            }
        }
    };
    /**
     * Copies quinaryInput's text into form.newPassword (slot 15). Validation of that value runs
     * only when the view's focus handler fires, not here.
     */
    public InverseBindingListener quinaryInputWatcher = new InverseBindingListener() {
        @Override
        public final void onChange() {
            final String quinaryInputTextString = TextViewBindingAdapter.getTextString(AccountCreationBinding.this.quinaryInput);
            final AccountCreationViewModel viewModel = AccountCreationBinding.this.viewModel;
            boolean dirtyFlag = ((0 != 0) ? false : true);
            dirtyFlag &= (viewModel != null);
            if (dirtyFlag) {
                final PasswordFormState form = viewModel.form;
                dirtyFlag = ((0 != 0) ? false : true);
                dirtyFlag &= (form != null);
                if (dirtyFlag) {
                    final ObservableField<String> newPassword = form.newPassword;
                    dirtyFlag = ((0 != 0) ? false : true);
                    dirtyFlag &= (newPassword != null);
                    if (dirtyFlag) {
                        newPassword.set(quinaryInputTextString);
                    }
                }
            }
        }
    };
    /**
     * Copies senaryInput's text into form.confirmPassword (slot 9). A null anywhere along the
     * chain skips the write.
     */
    public InverseBindingListener senaryInputWatcher = new InverseBindingListener() {
        @Override
        public final void onChange() {
            final String senaryInputTextString = TextViewBindingAdapter.getTextString(AccountCreationBinding.this.senaryInput);
            final AccountCreationViewModel viewModel = AccountCreationBinding.this.viewModel;
            boolean dirtyFlag = ((0 != 0) ? false : true);
            dirtyFlag &= (viewModel != null);
            if (dirtyFlag) {
                final PasswordFormState form = viewModel.form;
                dirtyFlag = ((0 != 0) ? false : true);
                dirtyFlag &= (form != null);
                if (dirtyFlag) {
                    final ObservableField<String> confirmPassword = form.confirmPassword;
                    dirtyFlag = ((0 != 0) ? false : true);
                    dirtyFlag &= (confirmPassword != null);
                    if (dirtyFlag) {
                        confirmPassword.set(senaryInputTextString);
                    }
                }
            }
        }
    };
    /**
     * Reads the privacy checkbox state and stores it in form.agreedToPrivacy (slot 0). It runs
     * from the checked-change lambda attached during the full bind.
     */
    public InverseBindingListener primaryCheckedListener = new InverseBindingListener() {
        @Override
        public final void onChange() {
            final boolean primary = AccountCreationBinding.this.privacyPolicyLabel.isChecked();
            final AccountCreationViewModel viewModel = AccountCreationBinding.this.viewModel;
            boolean dirtyFlag = ((0 != 0) ? false : true);
            dirtyFlag &= (viewModel != null);
            if (dirtyFlag) {
                final AccountCreationForm form = viewModel.form;
                dirtyFlag = ((0 != 0) ? false : true);
                dirtyFlag &= (form != null);
                if (dirtyFlag) {
                    final ObservableBoolean agreedToPrivacy = form.agreedToPrivacy;
                    dirtyFlag = ((0 != 0) ? false : true);
                    dirtyFlag &= (agreedToPrivacy != null);
                    if (dirtyFlag) {
                        // The slot 0 notification leads to a rebind. That rebind sees the checkbox
                        // already matches and skips setChecked, so this listener is not fired
                        // again.
                        agreedToPrivacy.set(primary);
                    }
                }
            }
        }
    };
    /**
     * Reads the terms checkbox state and stores it in form.agreedToTerms (slot 13). It uses the
     * same null skipping as the privacy listener.
     */
    public InverseBindingListener secondaryCheckedListener = new InverseBindingListener() {
        @Override
        public final void onChange() {
            final boolean secondary = AccountCreationBinding.this.termsLabel.isChecked();
            final AccountCreationViewModel viewModel = AccountCreationBinding.this.viewModel;
            boolean dirtyFlag = ((0 != 0) ? false : true);
            dirtyFlag &= (viewModel != null);
            if (dirtyFlag) {
                final AccountCreationForm form = viewModel.form;
                dirtyFlag = ((0 != 0) ? false : true);
                dirtyFlag &= (form != null);
                if (dirtyFlag) {
                    final ObservableBoolean agreedToTerms = form.agreedToTerms;
                    dirtyFlag = ((0 != 0) ? false : true);
                    dirtyFlag &= (agreedToTerms != null);
                    if (dirtyFlag) {
                        agreedToTerms.set(secondary);
                    }
                }
            }
        }
    };
    // One bit per observed form field, plus one for the view model itself and one for the initial full bind.
    public long pendingFlags = -1L;
    /**
     * Mapped from bindings[13]. Its text is bound both ways to form.passwordConfirmation (slot 3).
     */
    public final TextInputEditText secondaryInput;
    /**
     * Mapped from bindings[2]. Its text is bound both ways to form.displayName (slot 7), and its
     * max length follows nameMaxLength (slot 14).
     */
    public final TextInputEditText tertiaryInput;
    /**
     * Mapped from bindings[9]. Its text is bound both ways to form.confirmPassword (slot 9).
     */
    public final TextInputEditText senaryInput;

    /**
     * mapBindings walks the view tree under root once and returns a 24-entry array. Tagged views
     * fill positions 0 to 19, and viewIndexMap places the untagged views found by id at 20 to 23.
     */
    public AccountCreationBinding(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 24, null, AccountCreationBinding.viewIndexMap));
    }

    /**
     * Receives the mapped array and casts each entry by position. A layout change that moves a
     * view to another position must be matched here and in the superclass argument list.
     */
    private AccountCreationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes 13 views by position. These are the containers, checkboxes, button
        // and scroll view that it exposes as fields used later by this class.
        super(bindingComponent, root, (MaterialButton)bindings[19], (TextInputLayout)bindings[3], (RelativeLayout)bindings[14], (TextInputLayout)bindings[1], (TextView)bindings[5], (MaterialCheckBox)bindings[18], (AutoCompleteTextView)bindings[23], (NestedScrollView)bindings[0], (TextInputLayout)bindings[10], (TextInputLayout)bindings[12], (MaterialCheckBox)bindings[17], (TextInputLayout)bindings[8], (TextInputLayout)bindings[6]);
        final MaterialButton submitButton = (MaterialButton)bindings[19];
        final TextInputLayout emailErrorLayout = (TextInputLayout)bindings[3];
        final RelativeLayout passwordVisibilityGroup = (RelativeLayout)bindings[14];
        final TextInputLayout displayNameErrorLayout = (TextInputLayout)bindings[1];
        final TextView passwordRuleText = (TextView)bindings[5];
        final TextView personalInfoSubheader = (TextView)bindings[20];
        final MaterialCheckBox privacyCheckBox = (MaterialCheckBox)bindings[18];
        final TextInputLayout regionContainer = (TextInputLayout)bindings[22];
        final AutoCompleteTextView regionSelector = (AutoCompleteTextView)bindings[23];
        final NestedScrollView scrollView = (NestedScrollView)bindings[0];
        final TextInputLayout passwordError2Layout = (TextInputLayout)bindings[10];
        final TextView tenantInformationSubheader = (TextView)bindings[21];
        // Clears the tags that mapBindings used to find each bound view, once that view has been
        // captured in a field.
        this.submitButton.setTag(null);
        this.emailContainer.setTag(null);
        this.passwordVisibilityGroup.setTag(null);
        this.primaryInput = (TextInputEditText)bindings[11];
        this.primaryInput.setTag(null);
        this.secondaryInput = (TextInputEditText)bindings[13];
        this.secondaryInput.setTag(null);
        this.clearButton = (ImageButton)bindings[15];
        this.clearButton.setTag(null);
        this.progressBar = (ProgressBar)bindings[16];
        this.progressBar.setTag(null);
        this.tertiaryInput = (TextInputEditText)bindings[2];
        this.tertiaryInput.setTag(null);
        this.quaternaryInput = (TextInputEditText)bindings[4];
        this.quaternaryInput.setTag(null);
        this.quinaryInput = (TextInputEditText)bindings[7];
        this.quinaryInput.setTag(null);
        this.senaryInput = (TextInputEditText)bindings[9];
        this.senaryInput.setTag(null);
        this.nameContainer.setTag(null);
        this.passwordRuleText.setTag(null);
        this.privacyPolicyLabel.setTag(null);
        this.scrollContainer.setTag(null);
        this.tenantCodeContainer.setTag(null);
        this.tenantPasswordContainer.setTag(null);
        this.termsLabel.setTag(null);
        this.userPasswordConfirmationContainer.setTag(null);
        this.userPasswordContainer.setTag(null);
        // Stores this binding on the root under the dataBinding key, so the library can get the
        // binding back from the root view.
        root.setTag(dataBinding, this);
        // The numbers given to each handler are the case labels used by onIndexSelected and
        // onItemClick. The views each handler is attached to are chosen later, in executeBindings.
        this.primaryInputClickListener = new IndexClickHandler(this, 6);
        this.secondaryInputClickListener = new IndexClickHandler(this, 2);
        this.tertiaryInputClickListener = new IndexClickHandler(this, 3);
        this.quaternaryInputClickListener = new IndexClickHandler(this, 4);
        this.clearClickListener = new ItemClickHandler(this, 7);
        this.primaryFocusListener = new IndexClickHandler(this, 5);
        this.tertiaryFocusListener = new IndexClickHandler(this, 1);
        this.submitClickListener = new ItemClickHandler(this, 8);
        // Must run last so that every listener field is assigned before the first bind. It
        // replaces the starting value of -1 with only the full-bind bit 0x80000, which every mask
        // in executeBindings includes.
        this.invalidateAll();
    }
    
    /**
     * Handles focus events from the six IndexClickHandler instances. Each case reads the current
     * view model, so a handler attached before setViewModel still reaches the latest one, and it
     * does nothing while the view model or form is null.
     */
    @Override
    public final void onIndexSelected(final int n) {
        switch (n) {
            // Triggered by secondaryInput's focus handler. The validation result becomes
            // passwordConfirmationError, which is registered at slot 11 and shown on
            // tenantPasswordContainer. updateSubmittable is then called on the form.
            case 6: {
                final AccountCreationViewModel viewModel = this.viewModel;
                boolean dirty = true;
                dirty &= (viewModel != null);
                if (dirty) {
                    final AccountCreationForm form = viewModel.form;
                    dirty = true;
                    dirty &= (form != null);
                    if (dirty) {
                        final Integer validatePasswordConfirmation = form.validatePasswordConfirmation();
                        form.setFieldError(form.passwordConfirmationError, validatePasswordConfirmation);
                        form.updateSubmittable();
                        break;
                    }
                    break;
                }
                break;
            }
            // Triggered by primaryInput's focus handler. validatePassword's result goes into
            // passwordError2 (slot 16), which executeBindings shows on tenantCodeContainer.
            case 5: {
                final AccountCreationViewModel viewModel2 = this.viewModel;
                boolean dirty = true;
                dirty &= (viewModel2 != null);
                if (dirty) {
                    final AccountCreationForm form = viewModel2.form;
                    dirty = true;
                    dirty &= (form != null);
                    if (dirty) {
                        final Integer validatePassword = form.validatePassword();
                        form.setFieldError(form.passwordError2, validatePassword);
                        form.updateSubmittable();
                        break;
                    }
                    break;
                }
                break;
            }
            // Triggered by senaryInput's focus handler. Unlike the cases that store a field error,
            // it only calls validateConfirmPassword and does not call updateSubmittable.
            case 4: {
                final AccountCreationViewModel viewModel3 = this.viewModel;
                boolean dirty = true;
                dirty &= (viewModel3 != null);
                if (dirty) {
                    final PasswordFormState form = viewModel3.form;
                    dirty = true;
                    dirty &= (form != null);
                    if (dirty) {
                        form.validateConfirmPassword();
                        break;
                    }
                    break;
                }
                break;
            }
            // Triggered by quinaryInput's focus handler. It calls validateNewPassword and nothing
            // else.
            case 3: {
                final AccountCreationViewModel viewModel4 = this.viewModel;
                boolean dirty = true;
                dirty &= (viewModel4 != null);
                if (dirty) {
                    final PasswordFormState form = viewModel4.form;
                    dirty = true;
                    dirty &= (form != null);
                    if (dirty) {
                        form.validateNewPassword();
                        break;
                    }
                    break;
                }
                break;
            }
            // Triggered by quaternaryInput's focus handler. The email check's result goes into
            // emailError (slot 2), which is shown on emailContainer.
            case 2: {
                final AccountCreationViewModel viewModel5 = this.viewModel;
                boolean dirty = true;
                dirty &= (viewModel5 != null);
                if (dirty) {
                    final AccountCreationForm form = viewModel5.form;
                    dirty = true;
                    dirty &= (form != null);
                    if (dirty) {
                        final Integer validateEmail = form.validateEmail();
                        form.setFieldError(form.emailError, validateEmail);
                        form.updateSubmittable();
                        break;
                    }
                    break;
                }
                break;
            }
            // Triggered by tertiaryInput's focus handler. The display name result goes into
            // displayNameError (slot 4), which is shown on nameContainer.
            case 1: {
                final AccountCreationViewModel viewModel6 = this.viewModel;
                boolean dirty = true;
                dirty &= (viewModel6 != null);
                if (dirty) {
                    final AccountCreationForm form = viewModel6.form;
                    dirty = true;
                    dirty &= (form != null);
                    if (dirty) {
                        final Integer validateDisplayName = form.validateDisplayName();
                        form.setFieldError(form.displayNameError, validateDisplayName);
                        form.updateSubmittable();
                        break;
                    }
                    break;
                }
                break;
            }
            // Any other number is ignored.
            default:
                break;
        }
    }
    
    /**
     * Handles clicks from the two ItemClickHandler instances. A null view model makes either click
     * a no-op.
     */
    @Override
    public final void onItemClick(final int n, final View view) {
        switch (n) {
            // Submit button click. createAccount runs even when the button looks disabled only if
            // the click still arrives, because enabling is controlled solely by setEnabled from
            // the submittable flag.
            case 8: {
                final AccountCreationViewModel viewModel = this.viewModel;
                boolean b = (viewModel == null) ? false : true;
                if (b) {
                    b &= true;
                    viewModel.createAccount();
                    break;
                }
                break;
            }
            // Clear button click. It posts kotlin Unit to the view model's account-created event.
            // The button is INVISIBLE while loading, so this is normally reached only when not
            // loading.
            case 7: {
                final AccountCreationViewModel viewModel2 = this.viewModel;
                boolean b2 = (viewModel2 == null) ? false : true;
                if (b2) {
                    b2 &= true;
                    viewModel2.getEventHandler().getAccountCreatedEvent().post(kotlin.Unit.INSTANCE);
                    break;
                }
                break;
            }
        }
    }
    
    /**
     * Brings the views in line with the form for every bit set since the last run. Values are
     * gathered first, then applied to views, so a bit set by a listener during this run stays in
     * pendingFlags for the next pass.
     */
    @Override
    public final void executeBindings() {
        long pendingFlags;
        // Taking and clearing the bits under the same lock the change callbacks use means no
        // change is lost. One that lands after the copy simply sets a bit for the next rebind.
        synchronized (this) {
            pendingFlags = this.pendingFlags;
            this.pendingFlags = 0L;
        }
        final AccountCreationViewModel viewModel = this.viewModel;
        // These defaults are what the views receive when the form or a field is null. For example,
        // a null loading flag leaves clearButton VISIBLE (0) and progressBar INVISIBLE (4).
        int passwordVisibilityGroupVisibility = 0;
        TextResource nameError = null;
        String displayName = null;
        String passwordConfirmation = null;
        int clearButtonVisibility = 0;
        Integer passwordConfirmationError = null;
        boolean submittable = false;
        Integer passwordRuleError = null;
        Integer passwordError2 = null;
        Integer emailError = null;
        String email = null;
        String newPassword = null;
        TextResource passwordRule = null;
        int progressBarVisibility = 0;
        String password = null;
        int nameMaxLength = 0;
        Integer displayNameError = null;
        String confirmPassword = null;
        boolean agreedToPrivacy = false;
        boolean agreedToTerms = false;
        // 0xFFFFF covers bits 0 to 19, which are the 18 field slots plus the view model bit and
        // the full-bind bit. If none of these is set, no value is read.
        if ((pendingFlags & 0xFFFFFL) != 0x0L) {
            AccountCreationForm form;
            // A null view model gives a null form. Each field block then passes null to
            // updateRegistration, which drops the old listener, and keeps the default value.
            if (viewModel != null) {
                form = viewModel.form;
            }
            else {
                form = null;
            }
            // Every field mask is that field's own bit plus 0xC0000, which is bit 18 (view model
            // set) and bit 19 (full bind). For example, 0xC0001 re-reads agreedToPrivacy after its
            // own change, after setViewModel, or after invalidateAll.
            if ((pendingFlags & 0xC0001L) != 0x0L) {
                ObservableBoolean agreedToPrivacy2 = null;
                if (form != null) {
                    agreedToPrivacy2 = form.agreedToPrivacy;
                }
                // Moves the slot 0 listener to this observable, or removes it when the value is
                // null. Later changes then arrive in onFieldChange with n = 0.
                this.updateRegistration(0, agreedToPrivacy2);
                if (agreedToPrivacy2 != null) {
                    agreedToPrivacy = agreedToPrivacy2.get();
                }
            }
            // The loading flag is read through isLoading() and registered at slot 1. It drives
            // both clearButton and progressBar.
            if ((pendingFlags & 0xC0002L) != 0x0L) {
                ObservableBoolean isLoading = null;
                if (form != null) {
                    isLoading = form.isLoading();
                }
                this.updateRegistration(1, isLoading);
                boolean value12 = false;
                if (isLoading != null) {
                    value12 = isLoading.get();
                }
                if ((pendingFlags & 0xC0002L) != 0x0L) {
                    long flags;
                    long branchFlag;
                    if (value12) {
                        flags = (pendingFlags | 0x800000L);
                        branchFlag = 0x2000000L;
                    }
                    else {
                        flags = (pendingFlags | 0x400000L);
                        branchFlag = 0x1000000L;
                    }
                    pendingFlags = (flags | branchFlag);
                }
                // Loading flips the two views: with loading true, clearButton becomes 4
                // (INVISIBLE) and progressBar 0 (VISIBLE); with loading false, the values are the
                // reverse.
                clearButtonVisibility = value12 ? 4 : 0;
                progressBarVisibility = value12 ? 0 : 4;
            }
            if ((pendingFlags & 0xC0004L) != 0x0L) {
                ObservableField<Integer> emailError2 = null;
                if (form != null) {
                    emailError2 = form.emailError;
                }
                this.updateRegistration(2, emailError2);
                if (emailError2 != null) {
                    emailError = emailError2.get();
                }
            }
            if ((pendingFlags & 0xC0008L) != 0x0L) {
                ObservableField<String> passwordConfirmation2 = null;
                if (form != null) {
                    passwordConfirmation2 = form.passwordConfirmation;
                }
                this.updateRegistration(3, passwordConfirmation2);
                if (passwordConfirmation2 != null) {
                    passwordConfirmation = passwordConfirmation2.get();
                }
            }
            if ((pendingFlags & 0xC0010L) != 0x0L) {
                ObservableField<Integer> displayNameError2 = null;
                if (form != null) {
                    displayNameError2 = form.displayNameError;
                }
                this.updateRegistration(4, displayNameError2);
                if (displayNameError2 != null) {
                    displayNameError = displayNameError2.get();
                }
            }
            if ((pendingFlags & 0xC0020L) != 0x0L) {
                ObservableField<TextResource> nameError2 = null;
                if (form != null) {
                    nameError2 = form.getPasswordError();
                }
                this.updateRegistration(5, nameError2);
                if (nameError2 != null) {
                    nameError = nameError2.get();
                }
            }
            // passwordRule is a plain value with no registration. It is re-read only on bits 18 or
            // 19, so changing it later has no effect until setViewModel or invalidateAll.
            if ((pendingFlags & 0xC0000L) != 0x0L && form != null) {
                passwordRule = form.passwordRule;
            }
            else {
                passwordRule = null;
            }
            if ((pendingFlags & 0xC0040L) != 0x0L) {
                ObservableField<String> password2 = null;
                if (form != null) {
                    password2 = form.password;
                }
                this.updateRegistration(6, password2);
                if (password2 != null) {
                    password = password2.get();
                }
            }
            if ((pendingFlags & 0xC0080L) != 0x0L) {
                ObservableField<String> displayName2 = null;
                if (form != null) {
                    displayName2 = form.displayName;
                }
                this.updateRegistration(7, displayName2);
                if (displayName2 != null) {
                    displayName = displayName2.get();
                }
            }
            if ((pendingFlags & 0xC0100L) != 0x0L) {
                ObservableField<String> email2 = null;
                if (form != null) {
                    email2 = form.email;
                }
                this.updateRegistration(8, email2);
                if (email2 != null) {
                    email = email2.get();
                }
            }
            if ((pendingFlags & 0xC0200L) != 0x0L) {
                ObservableField<String> confirmPassword2 = null;
                if (form != null) {
                    confirmPassword2 = form.confirmPassword;
                }
                this.updateRegistration(9, confirmPassword2);
                if (confirmPassword2 != null) {
                    confirmPassword = confirmPassword2.get();
                }
            }
            // Registered at slot 10. The group is shown (0, VISIBLE) when isPasswordHidden is true
            // and removed from layout (8, GONE) when it is false.
            if ((pendingFlags & 0xC0400L) != 0x0L) {
                ObservableBoolean isPasswordHidden2 = null;
                if (form != null) {
                    isPasswordHidden2 = form.isPasswordHidden();
                }
                this.updateRegistration(10, isPasswordHidden2);
                boolean value13 = false;
                if (isPasswordHidden2 != null) {
                    value13 = isPasswordHidden2.get();
                }
                if ((pendingFlags & 0xC0400L) != 0x0L) {
                    pendingFlags |= value13 ? 2097152L : 1048576L;
                }
                if (!value13) {
                    passwordVisibilityGroupVisibility = 8;
                }
                else {
                    passwordVisibilityGroupVisibility = 0;
                }
            }
            if ((pendingFlags & 0xC0800L) != 0x0L) {
                ObservableField<Integer> passwordConfirmationError2 = null;
                if (form != null) {
                    passwordConfirmationError2 = form.passwordConfirmationError;
                }
                this.updateRegistration(11, passwordConfirmationError2);
                if (passwordConfirmationError2 != null) {
                    passwordConfirmationError = passwordConfirmationError2.get();
                }
            }
            // Reads getConfirmPasswordError() at slot 12. Its value is shown on
            // userPasswordConfirmationContainer.
            if ((pendingFlags & 0xC1000L) != 0x0L) {
                ObservableField<Integer> passwordRuleError2 = null;
                if (form != null) {
                    passwordRuleError2 = form.getConfirmPasswordError();
                }
                this.updateRegistration(12, passwordRuleError2);
                if (passwordRuleError2 != null) {
                    passwordRuleError = passwordRuleError2.get();
                }
            }
            if ((pendingFlags & 0xC2000L) != 0x0L) {
                ObservableBoolean agreedToTerms2 = null;
                if (form != null) {
                    agreedToTerms2 = form.agreedToTerms;
                }
                this.updateRegistration(13, agreedToTerms2);
                if (agreedToTerms2 != null) {
                    agreedToTerms = agreedToTerms2.get();
                }
            }
            // nameMaxLength (slot 14) becomes tertiaryInput's length limit.
            if ((pendingFlags & 0xC4000L) != 0x0L) {
                ObservableInt nameMaxLength2 = null;
                if (form != null) {
                    nameMaxLength2 = form.nameMaxLength;
                }
                this.updateRegistration(14, nameMaxLength2);
                if (nameMaxLength2 != null) {
                    nameMaxLength = nameMaxLength2.get();
                }
            }
            if ((pendingFlags & 0xC8000L) != 0x0L) {
                ObservableField<String> newPassword2 = null;
                if (form != null) {
                    newPassword2 = form.newPassword;
                }
                this.updateRegistration(15, newPassword2);
                if (newPassword2 != null) {
                    newPassword = newPassword2.get();
                }
            }
            // 0xD0000 is bit 16 plus bits 18 and 19. This is the same pattern as the other masks,
            // with the field bit now above 0xFFFF.
            if ((pendingFlags & 0xD0000L) != 0x0L) {
                ObservableField<Integer> passwordError3 = null;
                if (form != null) {
                    passwordError3 = form.passwordError2;
                }
                this.updateRegistration(16, passwordError3);
                if (passwordError3 != null) {
                    passwordError2 = passwordError3.get();
                }
            }
            // 0xE0000 is bit 17 plus bits 18 and 19. The value read here is the only input to
            // submitButton's enabled state.
            if ((pendingFlags & 0xE0000L) != 0x0L) {
                ObservableBoolean isSubmittable = null;
                if (form != null) {
                    isSubmittable = form.isSubmittable();
                }
                this.updateRegistration(17, isSubmittable);
                if (isSubmittable != null) {
                    submittable = isSubmittable.get();
                }
            }
        }
        // The button stays disabled while submittable is false or unavailable, because the default
        // is false.
        if ((pendingFlags & 0xE0000L) != 0x0L) {
            this.submitButton.setEnabled(submittable);
        }
        // Listeners are attached only on the full bind (bit 19), so setViewModel does not
        // re-attach them. This works because every listener reads this.viewModel at the moment it
        // fires.
        if ((pendingFlags & 0x80000L) != 0x0L) {
            this.submitButton.setOnClickListener(this.submitClickListener);
            // Each input gets one focus handler and one inverse text watcher. The handler numbers
            // do not follow the field names: for example, secondaryInput uses
            // primaryInputClickListener, which is number 6.
            ViewFocusBindingKt.setFocusHandler(this.primaryInput, this.primaryFocusListener);
            TextViewBindingAdapter.setTextWatcher(this.primaryInput, null, null, null, this.primaryInputWatcher);
            ViewFocusBindingKt.setFocusHandler(this.secondaryInput, this.primaryInputClickListener);
            TextViewBindingAdapter.setTextWatcher(this.secondaryInput, null, null, null, this.secondaryInputWatcher);
            this.clearButton.setOnClickListener(this.clearClickListener);
            ViewFocusBindingKt.setFocusHandler(this.tertiaryInput, this.tertiaryFocusListener);
            TextViewBindingAdapter.setTextWatcher(this.tertiaryInput, null, null, null, this.tertiaryInputWatcher);
            ViewFocusBindingKt.setFocusHandler(this.quaternaryInput, this.secondaryInputClickListener);
            TextViewBindingAdapter.setTextWatcher(this.quaternaryInput, null, null, null, this.quaternaryInputWatcher);
            ViewFocusBindingKt.setFocusHandler(this.quinaryInput, this.tertiaryInputClickListener);
            TextViewBindingAdapter.setTextWatcher(this.quinaryInput, null, null, null, this.quinaryInputWatcher);
            ViewFocusBindingKt.setFocusHandler(this.senaryInput, this.quaternaryInputClickListener);
            TextViewBindingAdapter.setTextWatcher(this.senaryInput, null, null, null, this.senaryInputWatcher);
            final CompoundButton privacyButton = this.privacyPolicyLabel;
            final InverseBindingListener privacyListener = this.primaryCheckedListener;
            // The listener fields are public and not final. A null value therefore detaches any
            // checked-change listener instead of wrapping null.
            if (privacyListener == null) {
                privacyButton.setOnCheckedChangeListener(null);
            } else {
                // The lambda ignores its arguments because the inverse listener reads isChecked
                // itself.
                privacyButton.setOnCheckedChangeListener((buttonView, isChecked) -> privacyListener.onChange());
            }
            final CompoundButton termsButton = this.termsLabel;
            final InverseBindingListener termsListener = this.secondaryCheckedListener;
            if (termsListener == null) {
                termsButton.setOnCheckedChangeListener(null);
            } else {
                termsButton.setOnCheckedChangeListener((buttonView, isChecked) -> termsListener.onChange());
            }
        }
        if ((pendingFlags & 0xC0004L) != 0x0L) {
            // setErrorRes receives the Integer from emailError. A null value comes from a null
            // form or field, or from a stored null.
            TextInputLayoutBindingKt.setErrorRes(this.emailContainer, emailError);
        }
        if ((pendingFlags & 0xC0400L) != 0x0L) {
            this.passwordVisibilityGroup.setVisibility(passwordVisibilityGroupVisibility);
        }
        if ((pendingFlags & 0xC0040L) != 0x0L) {
            // The binding adapter's setText skips views whose text already equals the new value.
            // This prevents the cursor from jumping and stops the watcher from writing the same
            // text back.
            TextViewBindingAdapter.setText(this.primaryInput, password);
        }
        if ((pendingFlags & 0xC0008L) != 0x0L) {
            TextViewBindingAdapter.setText(this.secondaryInput, passwordConfirmation);
        }
        if ((pendingFlags & 0xC0002L) != 0x0L) {
            this.clearButton.setVisibility(clearButtonVisibility);
            this.progressBar.setVisibility(progressBarVisibility);
        }
        if ((pendingFlags & 0xC0080L) != 0x0L) {
            TextViewBindingAdapter.setText(this.tertiaryInput, displayName);
        }
        if ((pendingFlags & 0xC4000L) != 0x0L) {
            // Applies nameMaxLength as tertiaryInput's length limit. If the field is missing, the
            // limit is the default 0.
            TextViewBindingAdapter.setMaxLength(this.tertiaryInput, nameMaxLength);
        }
        if ((pendingFlags & 0xC0100L) != 0x0L) {
            TextViewBindingAdapter.setText(this.quaternaryInput, email);
        }
        if ((pendingFlags & 0xC8000L) != 0x0L) {
            TextViewBindingAdapter.setText(this.quinaryInput, newPassword);
        }
        if ((pendingFlags & 0xC0200L) != 0x0L) {
            TextViewBindingAdapter.setText(this.senaryInput, confirmPassword);
        }
        if ((pendingFlags & 0xC0010L) != 0x0L) {
            TextInputLayoutBindingKt.setErrorRes(this.nameContainer, displayNameError);
        }
        if ((pendingFlags & 0xC0000L) != 0x0L) {
            // setTextWithArgs takes a TextResource rather than a plain string.
            TextViewBindingKt.setTextWithArgs(this.passwordRuleText, passwordRule);
        }
        // setChecked runs only when the state differs, so a value that came from the checkbox
        // itself does not fire the checked listener again.
        if ((pendingFlags & 0xC0001L) != 0x0L && this.privacyPolicyLabel.isChecked() != agreedToPrivacy) {
            this.privacyPolicyLabel.setChecked(agreedToPrivacy);
        }
        if ((pendingFlags & 0xD0000L) != 0x0L) {
            // passwordError2 (slot 16) is shown on tenantCodeContainer.
            TextInputLayoutBindingKt.setErrorRes(this.tenantCodeContainer, passwordError2);
        }
        if ((pendingFlags & 0xC0800L) != 0x0L) {
            // passwordConfirmationError (slot 11) is shown on tenantPasswordContainer.
            TextInputLayoutBindingKt.setErrorRes(this.tenantPasswordContainer, passwordConfirmationError);
        }
        // The terms checkbox uses the same differ-before-set guard as the privacy checkbox.
        if ((pendingFlags & 0xC2000L) != 0x0L && this.termsLabel.isChecked() != agreedToTerms) {
            this.termsLabel.setChecked(agreedToTerms);
        }
        if ((pendingFlags & 0xC1000L) != 0x0L) {
            // The Integer read from getConfirmPasswordError() (slot 12) is shown here.
            TextInputLayoutBindingKt.setErrorRes(this.userPasswordConfirmationContainer, passwordRuleError);
        }
        if ((pendingFlags & 0xC0020L) != 0x0L) {
            // getPasswordError() yields a TextResource (slot 5), so this layout uses
            // setErrorWithArgs instead of setErrorRes.
            TextInputLayoutBindingKt.setErrorWithArgs(this.userPasswordContainer, nameError);
        }
    }
    
    /**
     * Returns true while any bit is set. This includes the span from field initialisation, where
     * the value is -1, to the first executeBindings.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.pendingFlags != 0L;
        }
    }
    
    /**
     * Slot 0 callback. Property id 0 is the whole-object change that a plain set() reports; it
     * sets bit 0x1 and returns true to ask for a rebind. Any other property id is ignored and
     * returns false.
     */
    private boolean onChangeFormAgreedToPrivacy(final ObservableBoolean observableBoolean, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.pendingFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }
    
    /**
     * Slot 1 callback. It sets bit 0x2, which refreshes clearButton and progressBar visibility.
     */
    private boolean onChangeFormLoading(final ObservableBoolean observableBoolean, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.pendingFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }
    
    /**
     * Slot 2 callback. It sets bit 0x4, which refreshes the error on emailContainer.
     */
    private boolean onChangeFormEmailError(final ObservableField<Integer> observableField, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.pendingFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }
    
    /**
     * Slot 3 callback. It sets bit 0x8, which refreshes secondaryInput's text.
     */
    private boolean onChangeFormPasswordConfirmation(final ObservableField<String> observableField, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.pendingFlags |= 0x8L;
                return true;
            }
        }
        return false;
    }
    
    /**
     * Slot 4 callback. It sets bit 0x10, which refreshes the error on nameContainer.
     */
    private boolean onChangeFormDisplayNameError(final ObservableField<Integer> observableField, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.pendingFlags |= 0x10L;
                return true;
            }
        }
        return false;
    }
    
    /**
     * Slot 5 callback. It sets bit 0x20, which refreshes the error on userPasswordContainer.
     */
    private boolean onChangeFormNameError(final ObservableField<TextResource> observableField, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.pendingFlags |= 0x20L;
                return true;
            }
        }
        return false;
    }
    
    /**
     * Slot 6 callback. It sets bit 0x40, which refreshes primaryInput's text.
     */
    private boolean onChangeFormPassword(final ObservableField<String> observableField, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.pendingFlags |= 0x40L;
                return true;
            }
        }
        return false;
    }
    
    /**
     * Slot 7 callback. It sets bit 0x80, which refreshes tertiaryInput's text.
     */
    private boolean onChangeFormDisplayName(final ObservableField<String> observableField, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.pendingFlags |= 0x80L;
                return true;
            }
        }
        return false;
    }
    
    /**
     * Slot 8 callback. It sets bit 0x100, which refreshes quaternaryInput's text.
     */
    private boolean onChangeFormEmail(final ObservableField<String> observableField, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.pendingFlags |= 0x100L;
                return true;
            }
        }
        return false;
    }
    
    /**
     * Slot 9 callback. It sets bit 0x200, which refreshes senaryInput's text.
     */
    private boolean onChangeFormConfirmPassword(final ObservableField<String> observableField, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.pendingFlags |= 0x200L;
                return true;
            }
        }
        return false;
    }
    
    /**
     * Slot 10 callback. It sets bit 0x400, which refreshes passwordVisibilityGroup's visibility.
     */
    private boolean onChangeFormPasswordHidden(final ObservableBoolean observableBoolean, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.pendingFlags |= 0x400L;
                return true;
            }
        }
        return false;
    }
    
    /**
     * Slot 11 callback. It sets bit 0x800, which refreshes the error on tenantPasswordContainer.
     */
    private boolean onChangeFormPasswordConfirmationError(final ObservableField<Integer> observableField, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.pendingFlags |= 0x800L;
                return true;
            }
        }
        return false;
    }
    
    /**
     * Slot 12 callback. It sets bit 0x1000, which refreshes the error on
     * userPasswordConfirmationContainer.
     */
    private boolean onChangeFormPasswordRuleError(final ObservableField<Integer> observableField, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.pendingFlags |= 0x1000L;
                return true;
            }
        }
        return false;
    }
    
    /**
     * Slot 13 callback. It sets bit 0x2000, which refreshes the terms checkbox.
     */
    private boolean onChangeFormAgreedToTerms(final ObservableBoolean observableBoolean, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.pendingFlags |= 0x2000L;
                return true;
            }
        }
        return false;
    }
    
    /**
     * Slot 14 callback. It sets bit 0x4000, which refreshes tertiaryInput's max length.
     */
    private boolean onChangeFormNameMaxLength(final ObservableInt observableInt, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.pendingFlags |= 0x4000L;
                return true;
            }
        }
        return false;
    }
    
    /**
     * Slot 15 callback. It sets bit 0x8000, which refreshes quinaryInput's text.
     */
    private boolean onChangeFormNewPassword(final ObservableField<String> observableField, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.pendingFlags |= 0x8000L;
                return true;
            }
        }
        return false;
    }
    
    /**
     * Slot 16 callback. It sets bit 0x10000, which refreshes the error on tenantCodeContainer.
     */
    private boolean onChangeFormPasswordError2(final ObservableField<Integer> observableField, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.pendingFlags |= 0x10000L;
                return true;
            }
        }
        return false;
    }
    
    /**
     * Slot 17 callback. It sets bit 0x20000, which refreshes submitButton's enabled state.
     */
    private boolean onChangeFormSubmittable(final ObservableBoolean observableBoolean, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.pendingFlags |= 0x20000L;
                return true;
            }
        }
        return false;
    }
    
    /**
     * Routes a change to the callback for slot n, the number passed to updateRegistration in
     * executeBindings. The casts hold because each slot is only ever registered with one
     * observable type.
     */
    @Override
    public final boolean onFieldChange(final int n, final Object o, final int n2) {
        switch (n) {
            // Numbers outside 0 to 17 were never registered, so they report no rebind.
            default: {
                return false;
            }
            case 17: {
                return this.onChangeFormSubmittable((ObservableBoolean)o, n2);
            }
            case 16: {
                return this.onChangeFormPasswordError2((ObservableField<Integer>)o, n2);
            }
            case 15: {
                return this.onChangeFormNewPassword((ObservableField<String>)o, n2);
            }
            case 14: {
                return this.onChangeFormNameMaxLength((ObservableInt)o, n2);
            }
            case 13: {
                return this.onChangeFormAgreedToTerms((ObservableBoolean)o, n2);
            }
            case 12: {
                return this.onChangeFormPasswordRuleError((ObservableField<Integer>)o, n2);
            }
            case 11: {
                return this.onChangeFormPasswordConfirmationError((ObservableField<Integer>)o, n2);
            }
            case 10: {
                return this.onChangeFormPasswordHidden((ObservableBoolean)o, n2);
            }
            case 9: {
                return this.onChangeFormConfirmPassword((ObservableField<String>)o, n2);
            }
            case 8: {
                return this.onChangeFormEmail((ObservableField<String>)o, n2);
            }
            case 7: {
                return this.onChangeFormDisplayName((ObservableField<String>)o, n2);
            }
            case 6: {
                return this.onChangeFormPassword((ObservableField<String>)o, n2);
            }
            case 5: {
                return this.onChangeFormNameError((ObservableField<TextResource>)o, n2);
            }
            case 4: {
                return this.onChangeFormDisplayNameError((ObservableField<Integer>)o, n2);
            }
            case 3: {
                return this.onChangeFormPasswordConfirmation((ObservableField<String>)o, n2);
            }
            case 2: {
                return this.onChangeFormEmailError((ObservableField<Integer>)o, n2);
            }
            case 1: {
                return this.onChangeFormLoading((ObservableBoolean)o, n2);
            }
            case 0: {
                return this.onChangeFormAgreedToPrivacy((ObservableBoolean)o, n2);
            }
        }
    }
    
    /**
     * Stores the view model and sets bit 0x40000, which every field mask includes. For example,
     * swapping view models re-reads all 18 fields plus passwordRule and moves each registration to
     * the new form, but does not re-attach listeners.
     */
    @Override
    public final void setViewModel(final AccountCreationViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.pendingFlags |= 0x40000L;
        }
        // 20 is the same variable id that setVariable accepts.
        this.notifyPropertyChanged(20);
        this.requestRebind();
    }
    
    /**
     * Assigns rather than ORs the full-bind bit. Dropping any other pending bits loses nothing,
     * because bit 19 is part of every mask.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            pendingFlags = 0x80000L;
        }
        this.requestRebind();
    }
    
    /**
     * Only id 20, the view model, is accepted. Any other id returns false and leaves the binding
     * unchanged.
     */
    @Override
    public final boolean setVariable(final int n, final Object o) {
        boolean b = true;
        if (20 == n) {
            this.setViewModel((AccountCreationViewModel)o);
        }
        else {
            b = false;
        }
        return b;
    }
    
    // Positions in the mapped bindings array for views that carry no binding tag.
    public static final SparseIntArray viewIndexMap = new SparseIntArray();
    
    static {
        // These four views sit at positions 20 to 23, above the highest tagged position 19, which
        // is why mapBindings is asked for 24 entries.
        AccountCreationBinding.viewIndexMap.put(R.id.personal_information_subheader, 20);
        AccountCreationBinding.viewIndexMap.put(R.id.tenant_information_subheader, 21);
        AccountCreationBinding.viewIndexMap.put(R.id.region_container, 22);
        AccountCreationBinding.viewIndexMap.put(R.id.region_selector, 23);
    }
}
