/*
 * Binds a passcode confirmation keypad of twelve key views (ten digits, clear and backspace) and
 * four indicator icons. Each key gets an ItemClickHandler carrying a source id that onItemClick
 * switches on. Digit keys pass the key's own text to the view model's enterDigit, while clear and
 * backspace edit passcodeState.password directly and then call updateIcons. The four icon resource
 * ids come from ObservableInt fields of passcodeState. executeBindings registers them in local
 * slots 0 to 3, so a change arrives through onFieldChange, sets a dirty bit and leads to a rebind
 * that redraws only that icon.
 */
package app.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import app.ui.listeners.ItemClickHandler;
import app.ui.password.PasswordStrengthViewModel;
import jp.co.prirevia.join.R;
import jp.co.prirevia.join.presentation.passcode.PasscodeConfirmationViewModel;
import static androidx.databinding.library.R.id.dataBinding;

public final class PasscodeBinding3 extends PasscodeBinding2 implements ItemClickHandler.ItemClickCallback {

    /**
     * These views are found by id rather than by binding tag and fill slots 17 to 21 of the
     * bindings array.
     */
    public static final SparseIntArray viewIdIndex;

    static {
        viewIdIndex = new SparseIntArray();
        viewIdIndex.put(R.id.passcode_container, 17);
        viewIdIndex.put(R.id.indicator_container, 18);
        viewIdIndex.put(R.id.forget_passcode, 19);
        viewIdIndex.put(R.id.progress_layout, 20);
        viewIdIndex.put(R.id.progress_bar, 21);
    }

    // views
    @NonNull
    public final TextView digit6View;
    @NonNull
    public final TextView digit7View;
    @NonNull
    public final TextView digit8View;
    @NonNull
    public final TextView digit9View;
    @NonNull
    public final TextView clearView;
    @NonNull
    public final TextView digit0View;
    @NonNull
    public final LinearLayout backspaceView;
    @NonNull
    public final TextView digit1View;
    @NonNull
    public final TextView digit2View;
    @NonNull
    public final TextView digit3View;
    @NonNull
    public final TextView digit4View;
    @NonNull
    public final TextView digit5View;
    /**
     * Dirty bits: 0x1 icon2, 0x2 icon3, 0x4 icon1 and 0x8 icon4 changed, 0x10 view model replaced,
     * 0x20 full invalidation. The starting value is replaced by 0x20 when the constructor calls
     * invalidateAll.
     */
    public long dirtyFlags = -1L;
    // listeners
    public final ItemClickHandler clearListener;
    public final ItemClickHandler digit8Listener;
    public final ItemClickHandler digit6Listener;
    public final ItemClickHandler digit4Listener;
    public final ItemClickHandler digit3Listener;
    public final ItemClickHandler backspaceListener;
    public final ItemClickHandler digit0Listener;
    public final ItemClickHandler digit9Listener;
    public final ItemClickHandler digit7Listener;
    public final ItemClickHandler digit2Listener;
    public final ItemClickHandler digit5Listener;
    public final ItemClickHandler digit1Listener;

    public PasscodeBinding3(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 slots: 0 to 16 come from the layout's binding tags, and 17 to 21 come from
        // viewIdIndex.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 22, null, viewIdIndex));
    }

    private PasscodeBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root layout and slots 1 to 4 are the four indicator ImageViews. Slot 18 is
        // the indicator container, 19 the forget_passcode view and 20 the progress layout.
        super(bindingComponent, root,
                (ConstraintLayout) bindings[0],
                (TextView) bindings[19],
                (ImageView) bindings[1],
                (ImageView) bindings[2],
                (ImageView) bindings[3],
                (ImageView) bindings[4],
                (LinearLayout) bindings[18],
                (FrameLayout) bindings[20]);
        // The tags left by the layout are cleared once these views have been mapped.
        this.rootLayout.setTag(null);
        this.leftIcon.setTag(null);
        this.centerIcon.setTag(null);
        this.rightIcon.setTag(null);
        this.extraIcon.setTag(null);
        // Keypad slots: digits 1 to 5 are slots 5 to 9, digits 6 to 9 are slots 10 to 13, clear is
        // 14, digit 0 is 15 and backspace is 16.
        this.digit6View = (TextView) bindings[10];
        this.digit6View.setTag(null);
        this.digit7View = (TextView) bindings[11];
        this.digit7View.setTag(null);
        this.digit8View = (TextView) bindings[12];
        this.digit8View.setTag(null);
        this.digit9View = (TextView) bindings[13];
        this.digit9View.setTag(null);
        this.clearView = (TextView) bindings[14];
        this.clearView.setTag(null);
        this.digit0View = (TextView) bindings[15];
        this.digit0View.setTag(null);
        this.backspaceView = (LinearLayout) bindings[16];
        this.backspaceView.setTag(null);
        this.digit1View = (TextView) bindings[5];
        this.digit1View.setTag(null);
        this.digit2View = (TextView) bindings[6];
        this.digit2View.setTag(null);
        this.digit3View = (TextView) bindings[7];
        this.digit3View.setTag(null);
        this.digit4View = (TextView) bindings[8];
        this.digit4View.setTag(null);
        this.digit5View = (TextView) bindings[9];
        this.digit5View.setTag(null);
        // Stores this binding on the root view so it can be looked up from the view.
        root.setTag(dataBinding, this);
        // Source ids: 1 to 9 for those digits, 10 for clear, 11 for digit 0 and 12 for backspace.
        // Each must match a case in onItemClick.
        clearListener = new ItemClickHandler(this, 10);
        digit8Listener = new ItemClickHandler(this, 8);
        digit6Listener = new ItemClickHandler(this, 6);
        digit4Listener = new ItemClickHandler(this, 4);
        digit3Listener = new ItemClickHandler(this, 3);
        backspaceListener = new ItemClickHandler(this, 12);
        digit0Listener = new ItemClickHandler(this, 11);
        digit9Listener = new ItemClickHandler(this, 9);
        digit7Listener = new ItemClickHandler(this, 7);
        digit2Listener = new ItemClickHandler(this, 2);
        digit5Listener = new ItemClickHandler(this, 5);
        digit1Listener = new ItemClickHandler(this, 1);
        // Sets only 0x20, so the first executeBindings attaches the listeners and also reads all
        // four icons, because every icon mask includes 0x20.
        invalidateAll();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 20 is accepted. It is routed through setViewModel so the same dirty bit
        // and notification apply.
        if (20 == variableId) {
            setViewModel((PasscodeConfirmationViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setViewModel(@Nullable PasscodeConfirmationViewModel viewModel) {
        // Replacing the model sets 0x10, which every icon mask includes. The next pass therefore
        // re-reads all four icons from the new passcodeState and moves the observable
        // registrations to it.
        this.mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(20);
        requestRebind();
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg0) {
        switch (sourceId) {
            case 8: {
                final PasscodeConfirmationViewModel vmValue = mViewModel;
                if (vmValue != null) {
                    final TextView current = (TextView) callbackArg0;
                    // The cast relies on the handler being attached to a TextView, which holds for
                    // each digit key wired in executeBindings.
                    if (current != null) {
                        current.getText();
                        if (current.getText() != null) {
                            current.getText().toString();
                            vmValue.enterDigit(current.getText().toString());
                        }
                    }
                }
            }
            break;
            case 6: {
                final PasscodeConfirmationViewModel vmValue = mViewModel;
                if (vmValue != null) {
                    final TextView current = (TextView) callbackArg0;
                    if (current != null) {
                        current.getText();
                        if (current.getText() != null) {
                            current.getText().toString();
                            vmValue.enterDigit(current.getText().toString());
                        }
                    }
                }
            }
            break;
            case 4: {
                final PasscodeConfirmationViewModel vmValue = mViewModel;
                if (vmValue != null) {
                    final TextView current = (TextView) callbackArg0;
                    if (current != null) {
                        current.getText();
                        if (current.getText() != null) {
                            current.getText().toString();
                            vmValue.enterDigit(current.getText().toString());
                        }
                    }
                }
            }
            break;
            case 3: {
                final PasscodeConfirmationViewModel vmValue = mViewModel;
                if (vmValue != null) {
                    final TextView current = (TextView) callbackArg0;
                    if (current != null) {
                        current.getText();
                        if (current.getText() != null) {
                            current.getText().toString();
                            vmValue.enterDigit(current.getText().toString());
                        }
                    }
                }
            }
            break;
            case 12: {
                // 删除最后一位输入
                final PasscodeConfirmationViewModel passcodeConfirmationViewModel = mViewModel;
                if (passcodeConfirmationViewModel != null) {
                    // Reads the same PasswordStrengthViewModel that supplies the icon observables
                    // bound in executeBindings.
                    final PasswordStrengthViewModel passcodeState = passcodeConfirmationViewModel.passcodeState;
                    // The emptiness check covers both a null and an empty password, so backspace
                    // with no input does nothing and substring is never called on null.
                    if (!TextUtils.isEmpty(passcodeState.password)) {
                        final String password = passcodeState.password;
                        // Drops the last character: "123" becomes "12". Math.max keeps the end
                        // index at zero or above.
                        passcodeState.password = password.substring(0, Math.max(0, password.length() - 1));
                        // In this class updateIcons is called after each direct edit of password,
                        // both here and for clear.
                        passcodeState.updateIcons();
                    }
                }
            }
            break;
            // Source id 11 is the handler attached to the digit 0 key.
            case 11: {
                final PasscodeConfirmationViewModel vmValue = mViewModel;
                if (vmValue != null) {
                    final TextView current = (TextView) callbackArg0;
                    if (current != null) {
                        current.getText();
                        if (current.getText() != null) {
                            current.getText().toString();
                            vmValue.enterDigit(current.getText().toString());
                        }
                    }
                }
            }
            break;
            case 9: {
                final PasscodeConfirmationViewModel vmValue = mViewModel;
                if (vmValue != null) {
                    final TextView current = (TextView) callbackArg0;
                    if (current != null) {
                        current.getText();
                        if (current.getText() != null) {
                            current.getText().toString();
                            vmValue.enterDigit(current.getText().toString());
                        }
                    }
                }
            }
            break;
            case 7: {
                final PasscodeConfirmationViewModel vmValue = mViewModel;
                if (vmValue != null) {
                    final TextView current = (TextView) callbackArg0;
                    if (current != null) {
                        current.getText();
                        if (current.getText() != null) {
                            current.getText().toString();
                            vmValue.enterDigit(current.getText().toString());
                        }
                    }
                }
            }
            break;
            case 2: {
                final PasscodeConfirmationViewModel vmValue = mViewModel;
                if (vmValue != null) {
                    final TextView current = (TextView) callbackArg0;
                    if (current != null) {
                        current.getText();
                        if (current.getText() != null) {
                            current.getText().toString();
                            vmValue.enterDigit(current.getText().toString());
                        }
                    }
                }
            }
            break;
            case 10: {
                // 清空全部输入
                final PasscodeConfirmationViewModel passcodeConfirmationViewModel = mViewModel;
                if (passcodeConfirmationViewModel != null) {
                    final PasswordStrengthViewModel passcodeState = passcodeConfirmationViewModel.passcodeState;
                    // Unlike backspace, clear needs no emptiness check and always resets the
                    // password to the empty string.
                    passcodeState.password = "";
                    passcodeState.updateIcons();
                }
            }
            break;
            case 5: {
                final PasscodeConfirmationViewModel vmValue = mViewModel;
                if (vmValue != null) {
                    final TextView current = (TextView) callbackArg0;
                    if (current != null) {
                        current.getText();
                        if (current.getText() != null) {
                            current.getText().toString();
                            vmValue.enterDigit(current.getText().toString());
                        }
                    }
                }
            }
            break;
            case 1: {
                final PasscodeConfirmationViewModel vmValue = mViewModel;
                if (vmValue != null) {
                    final TextView current = (TextView) callbackArg0;
                    if (current != null) {
                        current.getText();
                        if (current.getText() != null) {
                            current.getText().toString();
                            vmValue.enterDigit(current.getText().toString());
                        }
                    }
                }
            }
            break;
            // Unknown source ids are ignored.
            default:
                break;
        }
    }

    @Override
    public final void executeBindings() {
        // The flags are copied and cleared under the lock, so changes that arrive during this pass
        // set fresh bits for the next one.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int viewModelIcon2 = 0;
        int viewModelIcon3 = 0;
        int viewModelIcon1 = 0;
        int viewModelIcon4 = 0;
        // 0x3f covers every bit, so the icon fields are resolved on any pending change. A null
        // model leaves all four observables null.
        if ((dirtyFlags & 0x3fL) != 0) {
            PasswordStrengthViewModel viewModel = null;
            if (this.mViewModel != null) {
                viewModel = this.mViewModel.passcodeState;
            }

            final ObservableInt viewModelIcon2Get = viewModel != null ? viewModel.icon2 : null;
            final ObservableInt viewModelIcon3Get = viewModel != null ? viewModel.icon3 : null;
            final ObservableInt viewModelIcon1Get = viewModel != null ? viewModel.icon1 : null;
            final ObservableInt viewModelIcon4Get = viewModel != null ? viewModel.icon4 : null;

            // Each icon branch tests its own bit plus 0x10 and 0x20. Example: when only icon3
            // changes, the flags are 0x2, so only the 0x32 branch runs, re-registering slot 1 and
            // reading icon3.
            if ((dirtyFlags & 0x31L) != 0) {
                // Attaches a listener to the observable in local slot 0, matching case 0 of
                // onFieldChange. A null observable drops the old registration, and the icon
                // resource stays 0.
                updateRegistration(0, viewModelIcon2Get);
                if (viewModelIcon2Get != null) {
                    viewModelIcon2 = viewModelIcon2Get.get();
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {
                updateRegistration(1, viewModelIcon3Get);
                if (viewModelIcon3Get != null) {
                    viewModelIcon3 = viewModelIcon3Get.get();
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {
                updateRegistration(2, viewModelIcon1Get);
                if (viewModelIcon1Get != null) {
                    viewModelIcon1 = viewModelIcon1Get.get();
                }
            }
            if ((dirtyFlags & 0x38L) != 0) {
                updateRegistration(3, viewModelIcon4Get);
                if (viewModelIcon4Get != null) {
                    viewModelIcon4 = viewModelIcon4Get.get();
                }
            }
        }
        // A view is written only when its bit is set, so a single icon change touches a single
        // ImageView. Bit order differs from view order: icon1 goes to leftIcon under 0x4, and
        // icon2 goes to centerIcon under 0x1.
        if ((dirtyFlags & 0x34L) != 0) {
            this.leftIcon.setImageResource(viewModelIcon1);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            this.centerIcon.setImageResource(viewModelIcon2);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            this.rightIcon.setImageResource(viewModelIcon3);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            this.extraIcon.setImageResource(viewModelIcon4);
        }
        // 0x20 仅由 invalidateAll 设置，点击监听只需绑定一次
        if ((dirtyFlags & 0x20L) != 0) {
            this.digit6View.setOnClickListener(digit6Listener);
            this.digit7View.setOnClickListener(digit7Listener);
            this.digit8View.setOnClickListener(digit8Listener);
            this.digit9View.setOnClickListener(digit9Listener);
            this.clearView.setOnClickListener(clearListener);
            this.digit0View.setOnClickListener(digit0Listener);
            this.backspaceView.setOnClickListener(backspaceListener);
            this.digit1View.setOnClickListener(digit1Listener);
            this.digit2View.setOnClickListener(digit2Listener);
            this.digit3View.setOnClickListener(digit3Listener);
            this.digit4View.setOnClickListener(digit4Listener);
            this.digit5View.setOnClickListener(digit5Listener);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit set since the last executeBindings is still unconsumed, including
            // the 0x20 left by the constructor.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigning replaces any earlier bits, and 0x20 alone still drives every branch of
            // executeBindings because each mask includes it.
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local slots match the updateRegistration calls: 0 is icon2, 1 is icon3, 2 is icon1 and 3
        // is icon4. Other slots return false.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelIcon2((ObservableInt) object, fieldId);
            case 1:
                return onChangeViewModelIcon3((ObservableInt) object, fieldId);
            case 2:
                return onChangeViewModelIcon1((ObservableInt) object, fieldId);
            case 3:
                return onChangeViewModelIcon4((ObservableInt) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelIcon2(ObservableInt ViewModelIcon2, int fieldId) {
        // Only field id 0 counts as a change; returning true tells the superclass to schedule a
        // rebind.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 0x1 drives the 0x31 branch, which reads icon2 into centerIcon.
            dirtyFlags |= 0x1L;
        }return true;
    }

    private boolean onChangeViewModelIcon3(ObservableInt ViewModelIcon3, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 0x2 selects the icon3 branch for rightIcon.
            dirtyFlags |= 0x2L;
        }return true;
    }

    private boolean onChangeViewModelIcon1(ObservableInt ViewModelIcon1, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 0x4 selects the icon1 branch for leftIcon.
            dirtyFlags |= 0x4L;
        }return true;
    }

    private boolean onChangeViewModelIcon4(ObservableInt ViewModelIcon4, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 0x8 selects the icon4 branch for extraIcon.
            dirtyFlags |= 0x8L;
        }return true;
    }
}
