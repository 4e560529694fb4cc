/*
 * Binds the share-to-chat layout to a ShareToChatViewModel whose enabled flag drives a floating
 * actions menu both ways. Each rebind reads enabled and collapses the menu when true or expands it
 * when false, while the menu's update listener writes the inverse of its expanded state back to
 * enabled. Button taps reach onItemClick through ItemClickHandler instances, which sets enabled
 * and raises a cancel or share-completed event. The included toolbar binding is invalidated,
 * checked and rebound together with this one.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;

import app.binding.FabMenuListener;
import jp.co.prirevia.join.R;
import jp.co.prirevia.join.presentation.sharing.ShareToChatViewModel;
import app.ui.listeners.ItemClickHandler;
import static androidx.databinding.library.R.id.dataBinding;

/**
 * Binding for the share-to-chat layout. dirtyFlags bits: 1 = local field 0 (the view model's
 * enabled flag) changed, 2 = local field 1 (the toolbar include) changed, 4 = a new view model was
 * set, 8 = set by invalidateAll().
 */
public final class ShareToChatBinding2 extends ShareToChatBinding implements ItemClickHandler.ItemClickCallback {

    /**
     * Six slots: 0 is the root ConstraintLayout, 1 the actions menu, 2 and 3 its buttons, 4 the
     * view_toolbar include and 5 the id-mapped fragment container.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(6);
    public static final SparseIntArray VIEWS_WITH_IDS;
    /**
     * Created once per binding and wrapped in a new FabMenuListener each time the listeners are
     * attached.
     */
    public MenuExpandedCallback menuUpdateListener = new MenuExpandedCallback();
    public long dirtyFlags;
    public final ItemClickHandler firstClickListener;
    public final ItemClickHandler secondClickListener;

    public ShareToChatBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, INCLUDES, VIEWS_WITH_IDS));
    }

    private ShareToChatBinding2(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (FloatingActionButton) bindings[3], (FloatingActionButton) bindings[2], (FloatingActionsMenu) bindings[1], (ToolbarBindingBase) bindings[4]);
        // All bits start set, and invalidateAll() at the end of the constructor replaces them with 8.
        this.dirtyFlags = -1;
        createFab.setTag((Object) null);
        inviteFab.setTag((Object) null);
        ((ConstraintLayout) bindings[0]).setTag((Object) null);
        actionsMenu.setTag((Object) null);
        ViewDataBinding headerBinding2 = this.headerBinding;
        if (headerBinding2 != null) {
            setContainedBinding(headerBinding2);
        }
        view.setTag(dataBinding, this);
        // The ids 1 and 2 are what onItemClick switches on. inviteFab gets 1 and createFab gets 2
        // in executeBindings().
        this.firstClickListener = new ItemClickHandler((ItemClickHandler.ItemClickCallback) this, 1);
        this.secondClickListener = new ItemClickHandler((ItemClickHandler.ItemClickCallback) this, 2);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags2;
        // Flags are copied and cleared under the lock, so a bit set by another thread while the
        // rest of executeBindings() runs survives for the next pass.
        synchronized (this) {
            dirtyFlags2 = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ObservableBoolean enabled = null;
        ShareToChatViewModel shareViewModel = this.mShareViewModel;
        boolean enabledGet = false;
        // 13 is 1|4|8: enabled is re-read when it changed, a new view model was set, or everything
        // was invalidated. updateRegistration moves local field 0 to the current model's enabled
        // flag, so a later set() on it marks bit 1 and rebinds.
        if ((dirtyFlags2 & 13) != 0) {
            if (shareViewModel != null) {
                enabled = shareViewModel.enabled;
            }
            updateRegistration(0, enabled);
            if (enabled != null) {
                enabledGet = enabled.get();
            }
        }
        // Bit 8 alone attaches the listeners, only on a pass after invalidateAll(), not on every value change.
        if ((dirtyFlags2 & 8) != 0) {
            this.createFab.setOnClickListener(this.secondClickListener);
            this.inviteFab.setOnClickListener(this.firstClickListener);
            FloatingActionsMenu floatingActionsMenu = this.actionsMenu;
            InverseBindingListener expandedListener = this.menuUpdateListener;
            if (floatingActionsMenu != null) {
                floatingActionsMenu.setOnFloatingActionsMenuUpdateListener(new FabMenuListener(expandedListener));
            }
        }
        // true collapses the menu immediately and false expands it; with a null view model
        // enabledGet stays false, so the menu is expanded.
        if ((dirtyFlags2 & 13) != 0) {
            Boolean bool = enabledGet;
            FloatingActionsMenu floatingActionsMenu = this.actionsMenu;
            if (floatingActionsMenu != null && bool != null) {
                if (bool.booleanValue()) {
                    floatingActionsMenu.collapseImmediately();
                } else {
                    floatingActionsMenu.expand();
                }
            }
        }
        // A toolbar change (bit 2) selects none of the blocks above; the toolbar is brought up to
        // date here by running its own pending bindings.
        executeBindingsOn(this.headerBinding);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.headerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 8;
        }
        this.headerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean z = false;
        // Local field 0 (enabled) sets bit 1 and local field 1 (the toolbar) sets bit 2, each only
        // for fieldId 0; anything else returns false and requests no rebind.
        if (localFieldId == 0) {
            ObservableBoolean observableBoolean = (ObservableBoolean) object;
            if (fieldId != 0) {
                return false;
            }
            synchronized (this) {
                this.dirtyFlags |= 1;
                z = true;
            }
            return z;
        } else if (localFieldId != 1) {
            return false;
        } else {
            ToolbarBindingBase toolbarBindingBase = (ToolbarBindingBase) object;
            if (fieldId != 0) {
                return false;
            }
            synchronized (this) {
                this.dirtyFlags |= 2;
                z = true;
            }
            return z;
        }
    }

    @Override
    public final void setShareViewModel(ShareToChatViewModel shareViewModel2) {
        this.mShareViewModel = shareViewModel2;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(20);
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        if (20 != variableId) {
            return false;
        }
        setShareViewModel((ShareToChatViewModel) variable);
        return true;
    }

    @Override
    public final void onItemClick(int id, View view) {
        if (id != 1) {
            if (id == 2) {
                ShareToChatViewModel shareViewModel2 = this.mShareViewModel;
                if (shareViewModel2 != null) {
                    shareViewModel2.enabled.set(true);
                    shareViewModel2.eventHandler.getShareCompletedEvent().setValue(kotlin.Unit.INSTANCE);
                }
            }
        } else {
            ShareToChatViewModel shareViewModel3 = this.mShareViewModel;
            if (shareViewModel3 != null) {
                shareViewModel3.enabled.set(true);
                shareViewModel3.eventHandler.getCancelEvent().setValue(kotlin.Unit.INSTANCE);
            }
        }
    }

    /**
     * Inverse side of the enabled binding: reads whether the menu is expanded and stores the
     * opposite. Expanding gives isExpanded() true, newValue ^ true is false, so enabled becomes
     * false, which the next rebind maps back to expand(), keeping the two in step.
     */
    private final class MenuExpandedCallback implements InverseBindingListener {
        @Override
        public final void onChange() {
            boolean newValue;
            FloatingActionsMenu updateListener0Actionsmenu = ShareToChatBinding2.this.actionsMenu;
            if (updateListener0Actionsmenu != null) {
                newValue = updateListener0Actionsmenu.isExpanded();
            } else {
                // A missing menu counts as collapsed, so enabled is set to true.
                newValue = false;
            }
            Boolean newValueJavaLangBoolean = newValue ^ true;
            ShareToChatViewModel shareViewModel = ShareToChatBinding2.this.mShareViewModel;
            // Nothing is written while no view model or enabled flag is present.
            if ((shareViewModel != null ? true : false) && (shareViewModel.enabled != null ? true : false)) {
                shareViewModel.enabled.set(newValueJavaLangBoolean.booleanValue());
            }
        }
    }


    static {
        // Slot 0's layout includes view_toolbar at slot 4; fragment_container is found by id into
        // slot 5 and kept by no field.
        INCLUDES.setIncludes(0, new String[]{"view_toolbar"}, new int[]{4}, new int[]{R.layout.view_toolbar});
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.fragment_container, 5);
    }



}
