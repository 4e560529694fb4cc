/*
 * Binds the home screen's floating actions menu and its three action buttons to a HomeViewModel.
 * The observables showHomeButtons and showPatients own dirty bits 0x1 and 0x2, setViewModel adds
 * 0x4 and invalidateAll sets 0x8. executeBindings consumes these bits to drive the menu and its
 * visibility. Each button click reaches onItemClick, which sets showHomeButtons to true and sets
 * one navigation event. menuStateWatcher is handed to the menu through a FabMenuListener and
 * writes the menu's state back into showHomeButtons.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import app.binding.FabMenuListener;
import app.ui.listeners.HomeTouchListener;
import app.ui.listeners.ItemClickHandler;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import jp.co.prirevia.join.R;
import jp.co.prirevia.join.presentation.home.HomeViewModel;
import jp.co.prirevia.join.views.JoinToolbar;

public final class HomeBinding2 extends HomeBinding implements ItemClickHandler.ItemClickCallback, HomeTouchListener.HomeHost {
    /**
     * Ids of views without expressions, placed at slots 6 to 8 of the 9-slot bindings array.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.toolbar, 6);
        viewIds.put(R.id.banner, 7);
        viewIds.put(R.id.home_bottom_navigation, 8);
    }

    // Writes the menu's collapsed state back to the view model
    public InverseBindingListener menuStateWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            FloatingActionsMenu menu = HomeBinding2.this.fabMenu;
            // showHomeButtons receives the negation of menu.k, and receives true when fabMenu is
            // null.
            Boolean collapsed = !(menu != null ? menu.k : false);
            HomeViewModel viewModel = HomeBinding2.this.viewModel;
            // Nothing is written without a bound view model or when its showHomeButtons field is
            // null.
            if (viewModel != null) {
                ObservableBoolean showHomeButtons = viewModel.showHomeButtons;
                if (showHomeButtons != null) {
                    showHomeButtons.set(collapsed);
                }
            }
        }
    };
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces this with 0x8 before
     * any pass runs.
     */
    public long dirtyFlags = -1;
    /**
     * Source ids: firstClickCallback 3 on startContactButton, secondClickCallback 4 on
     * createContactButton, thirdClickCallback 2 on examButton.
     */
    public final ItemClickHandler firstClickCallback, secondClickCallback, thirdClickCallback;
    public final HomeTouchListener touchCallback;

    public HomeBinding2(@Nullable DataBindingComponent obj, @NonNull View view) {
        this(obj, view,
                ViewDataBinding.mapBindings(obj, view, 9, null, viewIds));
    }

    private HomeBinding2(DataBindingComponent obj, View view, Object[] objects) {
        // Slots 1 to 5 are tagged views and slots 6 to 8 come from viewIds. That is why the
        // toolbar and bottom navigation get no tag clearing below.
        super(obj, view,
                (FloatingActionButton) objects[5],
                (FloatingActionButton) objects[4],
                (FloatingActionButton) objects[3],
                (View) objects[1],
                (BottomNavigationView) objects[8],
                (FloatingActionsMenu) objects[2],
                (JoinToolbar) objects[6]);
        this.createContactButton.setTag(null);
        this.startContactButton.setTag(null);
        this.examButton.setTag(null);
        this.menuOverlay.setTag(null);
        ((ConstraintLayout) objects[0]).setTag(null);
        this.fabMenu.setTag(null);
        setRootTag(view);
        // listeners
        secondClickCallback = new ItemClickHandler(this, 4);
        firstClickCallback = new ItemClickHandler(this, 3);
        thirdClickCallback = new ItemClickHandler(this, 2);
        touchCallback = new HomeTouchListener(this);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object obj) {
        // Only id 20 is accepted, and any other id returns false.
        if (20 == variableId) {
            setViewModel((HomeViewModel) obj);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable HomeViewModel obj) {
        this.viewModel = obj;
        synchronized (this) {
            // Bit 4 re-reads both observables, since masks 13 and 14 include it, without
            // reattaching the listeners.
            dirtyFlags |= 4;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        // Slot 0 is showHomeButtons and slot 1 is showPatients, matching the updateRegistration
        // calls in executeBindings.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelShowHomeButtons((ObservableBoolean) obj, fieldId);
            case 1:
                return onChangeViewModelShowPatients((ObservableBoolean) obj, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelShowHomeButtons(ObservableBoolean observableBoolean, int i) {
        // Only the whole-object change (field id 0) marks a bit. Any other id returns false and
        // requests nothing, and the showPatients handler below does the same with bit 0x2.
        if (i == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelShowPatients(ObservableBoolean observableBoolean, int i) {
        if (i == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x2;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        HomeViewModel viewModel = this.viewModel;
        int viewModelShowPatientsVisibility = 0;
        boolean viewModelShowHomeButtons;
        // 15 covers all four bits. 13 is 8|4|1 for showHomeButtons and 14 is 8|4|2 for
        // showPatients.
        if ((dirtyFlags & 15) != 0) {
            ObservableBoolean showPatients = null;
            if ((dirtyFlags & 13) != 0) {
                // read viewModel.showHomeButtons
                ObservableBoolean showHomeButtons = viewModel != null ? viewModel.showHomeButtons : null;
                updateRegistration(0, showHomeButtons);
                viewModelShowHomeButtons = showHomeButtons != null ? showHomeButtons.get() : false;
            } else {
                viewModelShowHomeButtons = false;
            }
            if ((dirtyFlags & 14) != 0) {
                // read viewModel.showPatients
                if (viewModel != null) {
                    showPatients = viewModel.showPatients;
                }
                // This runs even with a null observable, which drops whatever an earlier view
                // model had registered in slot 1.
                updateRegistration(1, showPatients);
                boolean viewModelShowPatients = showPatients != null ? showPatients.get() : false;
                if ((dirtyFlags & 14) != 0) {
                    dirtyFlags |= viewModelShowPatients ? 32L : 16L;
                }
                // read viewModel.showPatients ? View.VISIBLE : View.INVISIBLE
                if (!viewModelShowPatients) {
                    // The visibility stays 0 (VISIBLE) when showPatients is true and becomes
                    // INVISIBLE otherwise, so the menu keeps its layout space while hidden.
                    viewModelShowPatientsVisibility = View.INVISIBLE;
                }
            }
        } else {
            viewModelShowHomeButtons = false;
        }

        // Listeners are set only on the invalidateAll pass. A new view model reuses them, because
        // onItemClick reads this.viewModel at click time.
        if ((dirtyFlags & 8) != 0) {
            this.createContactButton.setOnClickListener(secondClickCallback);
            this.startContactButton.setOnClickListener(firstClickCallback);
            this.examButton.setOnClickListener(thirdClickCallback);
            this.menuOverlay.setOnTouchListener(touchCallback);
            FloatingActionsMenu menu = fabMenu;
            InverseBindingListener watcher = menuStateWatcher;
            if (menu != null) {
                menu.setOnFloatingActionsMenuUpdateListener(new FabMenuListener(watcher));
            }
        }
        if ((dirtyFlags & 14) != 0) {
            this.fabMenu.setVisibility(viewModelShowPatientsVisibility);
        }
        if ((dirtyFlags & 13) != 0) {
            FloatingActionsMenu menu = fabMenu;
            Boolean flag = viewModelShowHomeButtons;
            if (menu != null && flag != null) {
                // True calls menu.a(true) and false calls menu.b(). A missing view model reads as
                // false.
                if (flag) {
                    menu.a(true);
                } else {
                    menu.b();
                }
            }
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x8 alone selects every branch of executeBindings.
            dirtyFlags = 0x8;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return !(this.dirtyFlags == 0) ? true : false;
        }
    }

    @Override
    public void onItemClick(int sourceId, View view) {
        HomeViewModel viewModel;
        // Every handled id first sets showHomeButtons to true, then sets one navigation event to
        // null: 2 showExam, 3 startContact, 4 createContact. Other ids, and clicks without a view
        // model, do nothing.
        switch (sourceId) {
            case 2:
                if ((viewModel = this.viewModel) != null) {
                    viewModel.showHomeButtons.set(true);
                    viewModel.navigation.showExam.setValue(null);
                }
                break;
            case 3:
                if ((viewModel = this.viewModel) != null) {
                    viewModel.showHomeButtons.set(true);
                    viewModel.navigation.startContact.setValue(null);
                }
                break;
            case 4:
                if ((viewModel = this.viewModel) != null) {
                    viewModel.showHomeButtons.set(true);
                    viewModel.navigation.createContact.setValue(null);
                }
                break;
        }
    }
}
