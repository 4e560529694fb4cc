/*
 * Binds an image-editing screen to an EditViewModel. The title is shown in, and written back from,
 * a text input, while isEditable shows or hides that input and an image view, and the view model
 * is also handed to three included control layouts. Setters and observable callbacks only OR bits
 * into mDirtyFlags under a lock and request a rebind. executeBindings later takes and clears those
 * bits, updates just the views whose bits are set, and then flushes the included bindings.
 * Clicking the image view ends editing, posts a non-empty title as a message and clears the title.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import ja.burhanrashid52.photoeditor.PhotoEditorView;

import app.ui.listeners.ItemClickHandler;
import app.imageedit.EditViewModel;
import jp.co.prirevia.join.R;
import androidx.databinding.adapters.TextViewBindingAdapter;
import static androidx.databinding.library.R.id.dataBinding;

/**
 * Adds the concrete wiring to the abstract photo-editor binding and serves as the click callback
 * for its image view.
 */
public final class EditImageBinding extends PhotoEditorBinding implements ItemClickHandler.ItemClickCallback {

  /**
   * Describes includes for 8 mapped views, with index 0 (the root layout) holding the three
   * included control layouts.
   */
  public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(8);
  public static final SparseIntArray sViewsWithIds;
  static {
    // The included layouts land at binding indices 3, 4 and 5 in this order. That is why the
    // constructor casts bindings[3] to the main controls, bindings[4] to the brush controls and
    // bindings[5] to the text controls.
    sIncludes.setIncludes(0, new String[] {"edit_image_main_controllers_layout", "brush_controllers_layout", "text_controllers_layout"},
                                    new int[] {3, 4, 5},
                                    new int[] {R.layout.edit_image_main_controllers_layout, R.layout.brush_controllers_layout,
                                        R.layout.text_controllers_layout});
    // Views found by id rather than by binding tag: the photo editor at index 6 and the barrier at
    // index 7.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.photo_editor, 6);
    sViewsWithIds.put(R.id.edit_controllers_barrier, 7);
  }

  // writes the edited text back into viewModel.title
  public InverseBindingListener textListener = new InverseBindingListener() {

      @Override
      public final void onChange() {
        // Runs on each text change once executeBindings has attached the watcher on a full
        // refresh.
        java.lang.String TextInputEditTextGetText = TextViewBindingAdapter.getTextString(textInput);

        EditViewModel taskItemHandler = viewModel;

        // taskItemHandler != null
        boolean taskItemHandlerJavaLangObjectNull517 = (taskItemHandler) != (null);

        if ((taskItemHandlerJavaLangObjectNull517)) {
            ObservableField<java.lang.String> taskItemHandlerTitle = taskItemHandler.title;
            if (taskItemHandlerTitle != null) {
                // A null view model or null title drops the edit. Writing the title fires its
                // change callback and a rebind that calls setText with the same text, which
                // TextViewBindingAdapter.setText ignores when the contents are unchanged, so the
                // two-way loop stops there.
                taskItemHandlerTitle.set(TextInputEditTextGetText);
            }
        }
      }
    };

  /**
   * Pending-change bits, as listed in the flag mapping at the end of the class. The starting value
   * -1 marks everything until the constructor's invalidateAll replaces it with 0x40.
   */
  public long mDirtyFlags = -1L;
  /**
   * Click listener built around this object with id 1, installed on the image view in
   * executeBindings.
   */
  public final ItemClickHandler mCallback98;

  public EditImageBinding(DataBindingComponent bindingComponent, View root) {
    // mapBindings fills an 8-slot array: tagged views at 0 to 2, included bindings at 3 to 5, and
    // id-found views at 6 and 7.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private EditImageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passes the views in the superclass parameter order, which differs from the index order.
    super(bindingComponent, root, (ImageView) bindings[2], (SliderBinding) bindings[4],
        (CanvasToolsBinding) bindings[3], (PhotoEditorView) bindings[6],
        (TextSizeSliderBinding) bindings[5], (AppCompatEditText) bindings[1]);
    // mapped but not bound
    Barrier barrier = (Barrier) bindings[7];
    // Clears the lookup tag the layout placed on the view now that the view has been mapped.
    this.imageView.setTag(null);
    // Each included binding is attached as a child so that it follows this binding's lifecycle and
    // rebinds.
    ViewDataBinding binding = this.brushControllers;
    if (binding != null) {
        setContainedBinding(binding);
    }
    ViewDataBinding binding1 = this.mainControllers;
    if (binding1 != null) {
        setContainedBinding(binding1);
    }
    ((ConstraintLayout) bindings[0]).setTag(null);
    ViewDataBinding binding2 = this.textControllers;
    if (binding2 != null) {
        setContainedBinding(binding2);
    }
    this.textInput.setTag(null);
    // Stores this binding on the root view under the data binding tag so it can be retrieved from
    // the view later.
    root.setTag(dataBinding, this);
    // Created before invalidateAll so that it already exists when the first pass installs it as
    // the click listener.
    mCallback98 = new ItemClickHandler(this, 1);
    // Sets the full-refresh bit 0x40, so the first pass installs the listeners, sets visibility
    // and text, and hands the view model to the included bindings.
    invalidateAll();
  }

  // callback impls
  @Override
  public final void onItemClick(int position, View view) {
    // localize variables for thread safety
    EditViewModel viewModel = this.viewModel;
    // viewModel != null
    boolean viewModelJavaLangObjectNull = (viewModel) != (null);

    // Nothing happens without a bound view model. Otherwise title, isSaving, isEditable and
    // messageEvent are dereferenced without checks, so they must be non-null.
    if (viewModelJavaLangObjectNull) {

        viewModel.isSaving.set(false);
        // Setting isEditable to false reaches onChangeViewModelIsEditable through the registration
        // made in executeBindings and marks 0x4. The next pass then hides the image view and the
        // text input.
        viewModel.isEditable.set(false);

        java.lang.String viewModelTitleGet = viewModel.title.get();
        boolean titleEmpty = viewModelTitleGet == null || viewModelTitleGet.length() == 0;

        // A null or empty title posts nothing. For example, "abc" is posted once and "" is
        // skipped.
        if ((!titleEmpty)) {

            viewModel.messageEvent.post(viewModel.title.get());
        }

        // Marks 0x1, so the next pass empties the text input.
        viewModel.title.set("");
    }
  }

  @Override
  public final void executeBindings() {
    // Takes and clears the flags atomically, so a change arriving during this pass sets fresh bits
    // and leads to another pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    java.lang.String ViewModelTitleGet = null;
    EditViewModel ViewModel = viewModel;
    ObservableField<java.lang.String> ViewModelTitle = null;
    int viewModelIsEditableViewVISIBLEViewGONE = 0;
    boolean ViewModelIsEditableGet = false;
    ObservableBoolean ViewModelIsEditable = null;

    // 0x65 groups the bits that need view-model reads: 0x1 title, 0x4 isEditable, 0x20 new view
    // model and 0x40 full refresh.
    if ((dirtyFlags & 0x65L) != 0) {

        // 0x61 is title, view model or full refresh. For example, a pure isEditable change (0x4)
        // skips the title read.
        if ((dirtyFlags & 0x61L) != 0) {

                if (ViewModel != null) {
                    // read ViewModel.title
                    ViewModelTitle = ViewModel.title;
                }
                // Registers the title under local field id 0, replacing whatever was registered
                // there before, so its later changes come back through onFieldChange. A null title
                // clears the slot.
                updateRegistration(0, ViewModelTitle);

                if (ViewModelTitle != null) {
                    // read ViewModel.title.get()
                    ViewModelTitleGet = ViewModelTitle.get();
                }
        }
        if ((dirtyFlags & 0x64L) != 0) {

                if (ViewModel != null) {
                    // read ViewModel.isEditable
                    ViewModelIsEditable = ViewModel.isEditable;
                }
                // isEditable is registered under local field id 2.
                updateRegistration(2, ViewModelIsEditable);

                if (ViewModelIsEditable != null) {
                    // read ViewModel.isEditable.get()
                    ViewModelIsEditableGet = ViewModelIsEditable.get();
                }
            if((dirtyFlags & 0x64L) != 0) {
                if(ViewModelIsEditableGet) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }

            // read ViewModel.isEditable.get() ? View.VISIBLE : View.GONE
            viewModelIsEditableViewVISIBLEViewGONE = ((ViewModelIsEditableGet) ? (View.VISIBLE) : (View.GONE));
        }
    }
    // 0x40 is set only by invalidateAll, so the click listener and text watcher are installed on a
    // full refresh, not on every view-model change.
    if ((dirtyFlags & 0x40L) != 0) {
        this.imageView.setOnClickListener(mCallback98);
        TextViewBindingAdapter.setTextWatcher(this.textInput, null, null, null, textListener);
    }
    // Both views follow isEditable: true gives VISIBLE, and false or no view model gives GONE.
    if ((dirtyFlags & 0x64L) != 0) {
        this.imageView.setVisibility(viewModelIsEditableViewVISIBLEViewGONE);
        this.textInput.setVisibility(viewModelIsEditableViewVISIBLEViewGONE);
    }
    // The included control bindings receive the current view model, possibly null, when the model
    // is replaced or on a full refresh.
    if ((dirtyFlags & 0x60L) != 0) {
        this.brushControllers.setState(ViewModel);
        this.mainControllers.setCanvasViewModel(ViewModel);
        this.textControllers.setViewModel(ViewModel);
    }
    // Flags 0x1 after a title change run only this view-model block, because 0x1 & 0x64 and 0x1 &
    // 0x60 are zero.
    if ((dirtyFlags & 0x61L) != 0) {
        TextViewBindingAdapter.setText(this.textInput, ViewModelTitleGet);
    }
    // Included bindings are flushed on every pass, after this binding has given them the view
    // model.
    executeBindingsOn(this.mainControllers);
    executeBindingsOn(this.brushControllers);
    executeBindingsOn(this.textControllers);
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Pending work in any included binding also counts as pending for this binding.
    if (mainControllers.hasPendingBindings()) {
        return true;
    }
    if (brushControllers.hasPendingBindings()) {
        return true;
    }
    if (textControllers.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, so older bits are replaced by 0x40, which matches every test in
        // executeBindings.
        mDirtyFlags = 0x40L;
    }
    // Included bindings are reset as well so that they fully refresh too.
    mainControllers.invalidateAll();
    brushControllers.invalidateAll();
    textControllers.invalidateAll();
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local ids 0 and 2 are the observables registered in executeBindings, and ids 1, 3 and 4
    // belong to the included bindings. Returning true signals that a rebind is needed, and unknown
    // ids return false.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelTitle((ObservableField) object, fieldId);
      case 1 :
        return onChangeBrushControllers((SliderBinding) object, fieldId);
      case 2 :
        return onChangeViewModelIsEditable((ObservableBoolean) object, fieldId);
      case 3 :
        return onChangeMainControllers((CanvasToolsBinding) object, fieldId);
      case 4 :
        return onChangeTextControllers((TextSizeSliderBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelTitle(ObservableField ViewModelTitle, int fieldId) {
    // Only fieldId 0 marks the title dirty. Other ids return false and cause no rebind.
    if (fieldId == 0) {
        synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
        return true;
    }
    else {
      return false;
    }
  }
  private boolean onChangeBrushControllers(SliderBinding BrushControllers, int fieldId) {
    if (fieldId == 0) {
        synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
        return true;
    }
    else {
      return false;
    }
  }
  private boolean onChangeViewModelIsEditable(ObservableBoolean ViewModelIsEditable, int fieldId) {
    if (fieldId == 0) {
        synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
        return true;
    }
    else {
      return false;
    }
  }
  private boolean onChangeMainControllers(CanvasToolsBinding MainControllers, int fieldId) {
    if (fieldId == 0) {
        synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
        return true;
    }
    else {
      return false;
    }
  }
  private boolean onChangeTextControllers(TextSizeSliderBinding TextControllers, int fieldId) {
    if (fieldId == 0) {
        synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
        return true;
    }
    else {
      return false;
    }
  }

  @Override
  public final void setViewModel(EditViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
        // Bit 0x20 makes the next pass re-read and re-register title and isEditable and pass the
        // new model to the included bindings. Listeners of variable id 20 are then notified and a
        // rebind is scheduled.
        mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(20);
    requestRebind();
  }

  @Override
  public final boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
      // Only variable id 20 is accepted, routed to setViewModel. Any other id returns false and
      // changes nothing.
      if (20 == variableId) {
        setViewModel((EditViewModel) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }
  /*flag mapping
      flag 0 (0x1L): viewModel.title
      flag 1 (0x2L): brushControllers
      flag 2 (0x4L): viewModel.isEditable
      flag 3 (0x8L): mainControllers
      flag 4 (0x10L): textControllers
      flag 5 (0x20L): viewModel
      flag 6 (0x40L): null
      flag 7 (0x80L): isEditable ? View.VISIBLE : View.GONE
      flag 8 (0x100L): isEditable ? View.VISIBLE : View.GONE
    flag mapping end*/
}
