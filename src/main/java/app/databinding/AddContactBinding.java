/*
 * Keeps a contact-search screen's views in step with an AddContactViewModel. Eight observables
 * from the view model each own one dirty bit and one registration slot. onFieldChange sets the
 * bit, and executeBindings takes and clears all bits under the lock, then re-reads and re-applies
 * only the affected views. Changes in the other direction go through searchViewQueryAttrChanged,
 * which is handed to the search view's ContactSearchListener and writes the typed text into the
 * view model's search text. Both submit buttons call onItemClick, which runs the view model's
 * search. Listeners are attached once, on the pass started by the constructor's invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ContactSearchListener;
import app.binding.TextViewBindingKt;
import app.ui.listeners.ItemClickHandler;
import app.ui.listeners.TabClickHandler;
import jp.co.prirevia.join.R;
import jp.co.prirevia.join.presentation.contact.AddContactViewModel;

public final class AddContactBinding extends AddContactBindingBase implements ItemClickHandler.ItemClickCallback, TabClickHandler.TabHost {

    /**
     * Views that have an id but no binding expression, placed at slots 8 to 10 of the 11-slot
     * bindings array so they can be reached without a layout tag.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.toolbar, 8);
        sViewsWithIds.put(R.id.search_instructions, 9);
        sViewsWithIds.put(R.id.divider, 10);
    }
    // Inverse binding event handler: writes the search view's query back to the view model
    public InverseBindingListener searchViewQueryAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // A null query is passed on as null, not as an empty string.
            CharSequence query = AddContactBinding.this.searchView.getQuery();
            java.lang.String queryValue = query != null ? query.toString() : null;
            AddContactViewModel viewModel = AddContactBinding.this.viewModel;
            // Without a bound view model, or with a null search text field, the typed text is
            // dropped and nothing is written.
            if (viewModel != null) {
                ObservableField<java.lang.String> viewModelQuery = viewModel.getSearchText();
                if (viewModelQuery != null) {
                    viewModelQuery.set(queryValue);
                }
            }
        }
    };
    // views
    public final FrameLayout searchContainer;
    // listeners
    public final ItemClickHandler firstClickCallback;
    /**
     * Carries source id 2 and is attached to submitIconButton. firstClickCallback carries id 3 and
     * goes on submitButton, and onItemClick treats both ids alike.
     */
    public final ItemClickHandler secondClickCallback;
    /**
     * Passed with searchViewQueryAttrChanged into the ContactSearchListener installed on the
     * search view.
     */
    public final TabClickHandler queryCallback;

    /**
     * The 11 is the size of the bindings array: slots 0 to 7 come from tagged views in the layout
     * and slots 8 to 10 from sViewsWithIds.
     */
    public AddContactBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 11
            , null, sViewsWithIds));
    }
    private AddContactBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot numbers here must match those used when the layout was tagged. A mismatch fails
        // with a ClassCastException at these casts or leaves a field pointing at the wrong view.
        super(bindingComponent, root
            , (RecyclerView) bindings[3]
            , (ImageView) bindings[4]
            , (TextView) bindings[5]
            , (Button) bindings[6]
            , (SearchView) bindings[1]
            , (ImageButton) bindings[2]
            );
        // Clearing each tag removes the layout marker that mapBindings used to find the view,
        // freeing the tag for other use.
        this.resultList.setTag(null);
        this.actionIcon.setTag(null);
        this.actionTitle.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // searchContainer is kept by this class rather than the base class, and executeBindings
        // toggles its visibility from searchVisible.
        this.searchContainer = (FrameLayout) bindings[7];
        this.searchContainer.setTag(null);
        this.submitButton.setTag(null);
        this.searchView.setTag(null);
        this.submitIconButton.setTag(null);
        // setRootTag links the root view back to this binding so the binding can be looked up from
        // the view.
        setRootTag(root);
        // listeners
        firstClickCallback = new ItemClickHandler(this, 3);
        secondClickCallback = new ItemClickHandler(this, 2);
        queryCallback = new TabClickHandler(this);
        // Sets bit 0x200, which every mask in executeBindings includes, so the first pass reads
        // all observables and attaches the listeners.
        invalidateAll();
    }

    @Override
    public void onItemClick(int sourceId, View view) {
        // Ids 2 and 3 both run viewModel.search(). Any other id is ignored, as is a click while no
        // view model is bound.
        if (sourceId != 2) {
            if (sourceId == 3) {
                AddContactViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.search();
                }
            }
        } else {
            AddContactViewModel viewModel = this.viewModel;
            if (viewModel != null) {
                viewModel.search();
            }
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x200 alone already selects every branch of
                // executeBindings.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any dirty bit is set, that is, between a change and the executeBindings
            // pass that clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 20 is handled. Any other id returns false, so the caller knows this
        // binding has no such variable.
        if (20 == variableId) {
            setViewModel((AddContactViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable AddContactViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x100 forces a re-read of all eight observables from the new view model. Unlike
            // 0x200, it does not reattach the click and query listeners, which read this.viewModel
            // only when they fire.
            mDirtyFlags |= 0x100L;
        }
        // Observers of this binding are told the variable changed, then requestRebind schedules
        // executeBindings.
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings: 0
        // hasErrorMessage, 1 showErrorMessage, 2 submitVisible, 3 searchVisible, 4 searchText, 5
        // searchEnabled, 6 errorMessageRes, 7 noErrorMessage.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelActionTitleVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelActionIconVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelSubmitVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelSearchVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeViewModelQuery((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelSubmitEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeViewModelActionTitleTextRes((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 7 :
                return onChangeViewModelResultsVisible((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelActionTitleVisible(androidx.databinding.ObservableBoolean ViewModelActionTitleVisible, int fieldId) {
        // Field id 0 is the whole-object change that ObservableBoolean and ObservableField report
        // on set. Any other id leaves the flags alone and returns false, so no rebind is
        // requested. The seven handlers below follow the same rule, each with its own bit.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelActionIconVisible(androidx.databinding.ObservableBoolean ViewModelActionIconVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSubmitVisible(androidx.databinding.ObservableBoolean ViewModelSubmitVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSearchVisible(androidx.databinding.ObservableBoolean ViewModelSearchVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelQuery(androidx.databinding.ObservableField<java.lang.String> ViewModelQuery, int fieldId) {
        // Bit 0x10 selects only the query comparison at the end of executeBindings, so a typed
        // change that reaches the view model is compared before anything is pushed back.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSubmitEnabled(androidx.databinding.ObservableBoolean ViewModelSubmitEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelActionTitleTextRes(androidx.databinding.ObservableField<java.lang.Integer> ViewModelActionTitleTextRes, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelResultsVisible(androidx.databinding.ObservableBoolean ViewModelResultsVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed under the lock, so a change arriving during the pass
        // sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AddContactViewModel viewModel = this.viewModel;
        float viewModelSubmitEnabledFloat10Float05 = 0.0F;
        int viewModelActionTitleVisibleViewVisibilityGone;
        int viewModelActionIconVisibleViewVisibilityGone;
        int viewModelSubmitVisibleViewVisibilityGone;
        int viewModelSearchVisibleViewVisibilityGone;
        java.lang.String viewModelQuery;
        boolean viewModelSubmitEnabled;
        java.lang.Integer viewModelActionTitleTextRes;
        int viewModelResultsVisibleViewVisibilityGone;

        // Mask 0x3ff covers all ten bits: the eight observables, 0x100 for a new view model and
        // 0x200 from invalidateAll. Each inner mask is 0x300 plus one observable bit. For example,
        // setViewModel (0x100) re-reads every observable, while a change to searchText alone
        // (0x10) re-reads only that one.
        if ((dirtyFlags & 0x3ffL) != 0) {
            if ((dirtyFlags & 0x301L) != 0) {
                // read viewModel.hasErrorMessage
                ObservableBoolean actionTitleVisible = viewModel != null ? viewModel.getHasErrorMessage() : null;
                // updateRegistration ties slot 0 to the observable now returned, replacing the one
                // from an earlier view model. With a null observable the value falls back to
                // false.
                updateRegistration(0, actionTitleVisible);
                boolean value = actionTitleVisible != null ? actionTitleVisible.get() : false;
                if((dirtyFlags & 0x301L) != 0) {
                    if(value) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
                // True maps to VISIBLE, and false, including a missing view model, maps to GONE.
                // The other visibility branches below map the same way.
                viewModelActionTitleVisibleViewVisibilityGone = value ? View.VISIBLE : View.GONE;
            } else {
                // This 0 is never applied, because the matching setVisibility below runs only
                // under the same mask.
                viewModelActionTitleVisibleViewVisibilityGone = 0;
            }
            if ((dirtyFlags & 0x302L) != 0) {
                // read viewModel.showErrorMessage
                ObservableBoolean actionIconVisible = viewModel != null ? viewModel.getShowErrorMessage() : null;
                updateRegistration(1, actionIconVisible);
                boolean value = actionIconVisible != null ? actionIconVisible.get() : false;
                if((dirtyFlags & 0x302L) != 0) {
                    if(value) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                viewModelActionIconVisibleViewVisibilityGone = value ? View.VISIBLE : View.GONE;
            } else {
                viewModelActionIconVisibleViewVisibilityGone = 0;
            }
            if ((dirtyFlags & 0x304L) != 0) {
                // read viewModel.submitVisible
                ObservableBoolean submitVisible = viewModel != null ? viewModel.getSubmitVisible() : null;
                updateRegistration(2, submitVisible);
                boolean value = submitVisible != null ? submitVisible.get() : false;
                if((dirtyFlags & 0x304L) != 0) {
                    if(value) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                viewModelSubmitVisibleViewVisibilityGone = value ? View.VISIBLE : View.GONE;
            } else {
                viewModelSubmitVisibleViewVisibilityGone = 0;
            }
            if ((dirtyFlags & 0x308L) != 0) {
                // read viewModel.searchVisible
                ObservableBoolean searchVisible = viewModel != null ? viewModel.getSearchVisible() : null;
                updateRegistration(3, searchVisible);
                boolean value = searchVisible != null ? searchVisible.get() : false;
                if((dirtyFlags & 0x308L) != 0) {
                    if(value) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }
                viewModelSearchVisibleViewVisibilityGone = value ? View.VISIBLE : View.GONE;
            } else {
                viewModelSearchVisibleViewVisibilityGone = 0;
            }
            if ((dirtyFlags & 0x310L) != 0) {
                // read viewModel.searchText
                ObservableField<java.lang.String> query = viewModel != null ? viewModel.getSearchText() : null;
                updateRegistration(4, query);
                // A missing view model or field yields null, which the comparison below treats
                // like an empty query when the screen is empty.
                viewModelQuery = query != null ? query.get() : null;
            } else {
                viewModelQuery = null;
            }
            if ((dirtyFlags & 0x320L) != 0) {
                // read viewModel.searchEnabled
                ObservableBoolean submitEnabled = viewModel != null ? viewModel.getSearchEnabled() : null;
                updateRegistration(5, submitEnabled);
                viewModelSubmitEnabled = submitEnabled != null ? submitEnabled.get() : false;
                if((dirtyFlags & 0x320L) != 0) {
                    if(viewModelSubmitEnabled) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }
                // read viewModel.searchEnabled ? 1.0f : 0.5f
                viewModelSubmitEnabledFloat10Float05 = viewModelSubmitEnabled ? 1.0f : 0.5f;
            } else {
                // This false is never applied, because setEnabled below runs only when bit 0x20 or
                // a view-model bit is set.
                viewModelSubmitEnabled = false;
            }
            if ((dirtyFlags & 0x340L) != 0) {
                // read viewModel.errorMessageRes
                ObservableField<java.lang.Integer> actionTitleTextRes = viewModel != null ? viewModel.getErrorMessageRes() : null;
                updateRegistration(6, actionTitleTextRes);
                // The Integer may be null and is passed unchanged to TextViewBindingKt.setTextRes.
                viewModelActionTitleTextRes = actionTitleTextRes != null ? actionTitleTextRes.get() : null;
            } else {
                viewModelActionTitleTextRes = null;
            }
            if ((dirtyFlags & 0x380L) != 0) {
                // read viewModel.noErrorMessage
                ObservableBoolean resultsVisible = viewModel != null ? viewModel.getNoErrorMessage() : null;
                updateRegistration(7, resultsVisible);
                boolean value = resultsVisible != null ? resultsVisible.get() : false;
                if((dirtyFlags & 0x380L) != 0) {
                    if(value) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }
                viewModelResultsVisibleViewVisibilityGone = value ? View.VISIBLE : View.GONE;
            } else {
                viewModelResultsVisibleViewVisibilityGone = 0;
            }
        } else {
            // With no bits set every setter below is skipped, so these defaults only satisfy
            // definite assignment.
            viewModelSubmitEnabledFloat10Float05 = 0.0F;
            viewModelActionTitleVisibleViewVisibilityGone = 0;
            viewModelResultsVisibleViewVisibilityGone = 0;
            viewModelSearchVisibleViewVisibilityGone = 0;
            viewModelQuery = null;
            viewModelActionIconVisibleViewVisibilityGone = 0;
            viewModelSubmitVisibleViewVisibilityGone = 0;
            viewModelActionTitleTextRes = null;
            viewModelSubmitEnabled = false;
        }
        if ((dirtyFlags & 0x380L) != 0) {
            this.resultList.setVisibility(viewModelResultsVisibleViewVisibilityGone);
        }
        if ((dirtyFlags & 0x302L) != 0) {
            this.actionIcon.setVisibility(viewModelActionIconVisibleViewVisibilityGone);
        }
        if ((dirtyFlags & 0x340L) != 0) {
            TextViewBindingKt.setTextRes(this.actionTitle, viewModelActionTitleTextRes);
        }
        if ((dirtyFlags & 0x301L) != 0) {
            this.actionTitle.setVisibility(viewModelActionTitleVisibleViewVisibilityGone);
        }
        if ((dirtyFlags & 0x308L) != 0) {
            this.searchContainer.setVisibility(viewModelSearchVisibleViewVisibilityGone);
        }
        // Only invalidateAll sets 0x200, so the listeners are attached on the first pass and not
        // again after setViewModel.
        if ((dirtyFlags & 0x200L) != 0) {
            this.submitButton.setOnClickListener(firstClickCallback);
            SearchView searchView = this.searchView;
            TabClickHandler submitCallback = queryCallback;
            InverseBindingListener queryAttrChanged = searchViewQueryAttrChanged;
            // With both callbacks null the search view's listener is removed. Otherwise one
            // ContactSearchListener receives both the submit host and the inverse binding
            // listener.
            if (submitCallback == null && queryAttrChanged == null) {
                searchView.setOnQueryTextListener(null);
            } else {
                searchView.setOnQueryTextListener(new ContactSearchListener(submitCallback, queryAttrChanged));
            }
            this.submitIconButton.setOnClickListener(secondClickCallback);
        }
        // Both submit controls share the enabled state, but only the icon button is also dimmed.
        if ((dirtyFlags & 0x320L) != 0) {
            this.submitButton.setEnabled(viewModelSubmitEnabled);
            this.submitIconButton.setEnabled(viewModelSubmitEnabled);
            // View.setAlpha exists only from API level 11, hence the guard.
            if(getBuildSdkInt() >= 11) {

                    this.submitIconButton.setAlpha(viewModelSubmitEnabledFloat10Float05);
            }
        }
        if ((dirtyFlags & 0x304L) != 0) {
            this.submitButton.setVisibility(viewModelSubmitVisibleViewVisibilityGone);
        }
        if ((dirtyFlags & 0x310L) != 0) {
            SearchView searchView = this.searchView;
            CharSequence currentQuery = searchView.getQuery();
            // only push the query when it differs from the one already shown
            if (viewModelQuery != currentQuery && (viewModelQuery != null || currentQuery.length() != 0)) {
                // Compares contents, not references. With "ab" in the view model and "ab" on
                // screen, the loop finds no differing character and setQuery is skipped, so the
                // cursor is not reset and the query listener is not fired again. A null view-model
                // query against text on screen counts as changed and clears it.
                boolean changed;
                if ((viewModelQuery == null) != (currentQuery == null)) {
                    changed = true;
                } else if (viewModelQuery == null) {
                    changed = false;
                } else {
                    int length = viewModelQuery.length();
                    if (length != currentQuery.length()) {
                        changed = true;
                    } else {
                        changed = false;
                        for (int index = 0; index < length; index++) {
                            if (viewModelQuery.charAt(index) != currentQuery.charAt(index)) {
                                changed = true;
                                break;
                            }
                        }
                    }
                }
                if (changed) {
                    // Passing false only displays the query and does not submit it.
                    searchView.setQuery(viewModelQuery, false);
                }
            }
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

}
