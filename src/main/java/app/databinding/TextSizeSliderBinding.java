/*
 * Declares the color-selector include, the text-size slider and an edit view-model slot, and
 * reserves two observable-field slots in the base class. The subclass uses local ids 0 and 1 for
 * those slots and implements setViewModel.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.slider.Slider;

import app.imageedit.EditViewModel;

public abstract class TextSizeSliderBinding extends ViewDataBinding {

    public EditViewModel mViewModel;
    public final ColorSelectorBinding colorSelector;
    public final Slider textSizeSlider;

    public TextSizeSliderBinding(Object bindingComponent,
            View root,
            ColorSelectorBinding colorSelector, Slider textSizeSlider) {
        super(bindingComponent, root, 2);
        this.colorSelector = colorSelector;
        this.textSizeSlider = textSizeSlider;
    }

    // viewmodel variable
    public abstract void setViewModel(EditViewModel viewModel);

}
