/*
 * Abstract base for the photo-editing screen. It holds the image view, the photo editor view, the
 * text input and the three included control bindings, plus the EditViewModel that a subclass binds
 * through setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.ViewDataBinding;

import ja.burhanrashid52.photoeditor.PhotoEditorView;

import app.imageedit.EditViewModel;

public abstract class PhotoEditorBinding extends ViewDataBinding {

  public final ImageView imageView;

  public final SliderBinding brushControllers;

  public final CanvasToolsBinding mainControllers;

  public final PhotoEditorView photoEditorView;

  public final TextSizeSliderBinding textControllers;

  public final AppCompatEditText textInput;

  public EditViewModel viewModel;

  public PhotoEditorBinding(Object _bindingComponent, View _root,
      ImageView imageView, SliderBinding brushControllers, CanvasToolsBinding mainControllers,
      PhotoEditorView photoEditorView, TextSizeSliderBinding textControllers,
      AppCompatEditText textInput) {
    // Five observable local field slots, matching the local ids 0 to 4 that EditImageBinding
    // routes in onFieldChange.
    super(_bindingComponent, _root, 5);
    this.imageView = imageView;
    this.brushControllers = brushControllers;
    this.mainControllers = mainControllers;
    this.photoEditorView = photoEditorView;
    this.textControllers = textControllers;
    this.textInput = textInput;
  }

  /**
   * In EditImageBinding this stores the model, marks it dirty and schedules a rebind.
   */
  public abstract void setViewModel(EditViewModel viewModel);
}
