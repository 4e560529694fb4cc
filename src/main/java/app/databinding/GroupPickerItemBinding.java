/*
 * Binds a group picker screen to a GroupPickerViewModel and switches between a list and an
 * empty-state message. The model's emptyMessage field holds an Integer that is passed to the title
 * view as a text resource. When the field is null the list shows and the title hides; when it
 * holds a value the title shows and the list hides. The field is observed under local field id 0,
 * so a change to it sets a dirty bit and schedules a rebind without the model being set again.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.TextViewBindingKt;
import static androidx.databinding.library.R.id.dataBinding;
import jp.co.prirevia.join.presentation.group.picker.GroupPickerViewModel;

public final class GroupPickerItemBinding extends GroupPickerBinding {

    /**
     * The title view, which shows the empty-state message; it is held here rather than in the base
     * class.
     */
    public final TextView titleView;
    /**
     * Bits: 0x1 emptyMessage changed, 0x2 model set, 0x4 full invalidation; -1 until the
     * constructor's invalidateAll.
     */
    public long dirtyFlags = -1;

    public GroupPickerItemBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots: 0 root, 1 recycler view, 2 title view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    private GroupPickerItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (RecyclerView) bindings[1]);
        this.recyclerView.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.titleView = (TextView) bindings[2];
        this.titleView.setTag(null);
        root.setTag(dataBinding, this);
        invalidateAll();
    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 falls inside the 0x7 mask, so a full invalidation rereads the message and resets
            // both visibilities.
            dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the emptyMessage field, is observed; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelEmptyMessage((ObservableField<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelEmptyMessage(ObservableField<java.lang.Integer> viewModelEmptyMessage, int fieldId) {
        // Only fieldId 0 counts as a change; any other fieldId returns false and schedules
        // nothing.
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x1;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 20 is accepted; any other id returns false.
        if (20 == variableId) {
            setViewModel((GroupPickerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(GroupPickerViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // A new model sets 0x2, which makes the next pass observe that model's emptyMessage.
            dirtyFlags |= 0x2;
        }
        notifyPropertyChanged(20);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        GroupPickerViewModel viewModel = this.viewModel;
        java.lang.Integer viewModelEmptyMessageJavaLangObjectNull = null;
        ObservableField<java.lang.Integer> viewModelEmptyMessage = null;
        boolean viewModelEmptyMessageJavaLangObjectNullAndroidDatabindingLibraryTransformsVWidgetViewViewModelEmptyMessageNull1 = false;
        int viewModelEmptyMessageJavaLangObjectNullAndroidDatabindingLibraryTransformsVWidgetViewViewModelEmptyMessageNullViewVISIBLEViewGONE = 0;
        int viewModelEmptyMessageJavaLangObjectNullAndroidDatabindingLibraryTransformsVWidgetViewViewModelEmptyMessageNull2 = 0;
        boolean viewModelEmptyMessageJavaLangObjectNullAndroidDatabindingLibraryTransformsVWidgetViewViewModelEmptyMessageNull = false;

        // 0x7 covers every bit, so any change rereads the message and sets both visibilities.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.emptyMessage
                    viewModelEmptyMessage = viewModel.emptyMessage;
                }
                // Points local field 0 at the current emptyMessage in place of any earlier one;
                // with no model it registers null, the message reads as null, and the list shows.
                updateRegistration(0, viewModelEmptyMessage);


            if (viewModelEmptyMessage != null) {
                // read viewModel.emptyMessage.get()
                viewModelEmptyMessageJavaLangObjectNull = viewModelEmptyMessage.get();
            }


            // read (viewModel.emptyMessage.get()) == (null)
            viewModelEmptyMessageJavaLangObjectNullAndroidDatabindingLibraryTransformsVWidgetViewViewModelEmptyMessageNull = (viewModelEmptyMessageJavaLangObjectNull) == (null);
            // read (viewModel.emptyMessage.get()) != (null)
            viewModelEmptyMessageJavaLangObjectNullAndroidDatabindingLibraryTransformsVWidgetViewViewModelEmptyMessageNull1 = (viewModelEmptyMessageJavaLangObjectNull) != (null);
            // The bits set here and just below mark which branch was taken for the two visibility
            // results.
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelEmptyMessageJavaLangObjectNullAndroidDatabindingLibraryTransformsVWidgetViewViewModelEmptyMessageNull) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelEmptyMessageJavaLangObjectNullAndroidDatabindingLibraryTransformsVWidgetViewViewModelEmptyMessageNull1) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // read (viewModel.emptyMessage.get()) != (null) ? View.VISIBLE : View.GONE
                viewModelEmptyMessageJavaLangObjectNullAndroidDatabindingLibraryTransformsVWidgetViewViewModelEmptyMessageNullViewVISIBLEViewGONE = ((viewModelEmptyMessageJavaLangObjectNullAndroidDatabindingLibraryTransformsVWidgetViewViewModelEmptyMessageNull1) ? (View.VISIBLE) : (View.GONE));
            // read (viewModel.emptyMessage.get()) == (null) ? View.VISIBLE : View.GONE
            viewModelEmptyMessageJavaLangObjectNullAndroidDatabindingLibraryTransformsVWidgetViewViewModelEmptyMessageNull2 = ((viewModelEmptyMessageJavaLangObjectNullAndroidDatabindingLibraryTransformsVWidgetViewViewModelEmptyMessageNull) ? (View.VISIBLE) : (View.GONE));
        }
        // Example: if emptyMessage holds a resource id, the recycler view is GONE and the title is
        // VISIBLE with that text; if it is null, the recycler view is VISIBLE and the title is
        // GONE.
        if ((dirtyFlags & 0x7L) != 0) {

                this.recyclerView.setVisibility(viewModelEmptyMessageJavaLangObjectNullAndroidDatabindingLibraryTransformsVWidgetViewViewModelEmptyMessageNull2);
                // The Integer goes to setTextRes as is, null included; in the null case the next
                // line hides the title.
                TextViewBindingKt.setTextRes(this.titleView, viewModelEmptyMessageJavaLangObjectNull);
            this.titleView.setVisibility(viewModelEmptyMessageJavaLangObjectNullAndroidDatabindingLibraryTransformsVWidgetViewViewModelEmptyMessageNullViewVISIBLEViewGONE);
        }
    }
}
