/*
 * Holds a Slider and the nested ColorSelectorBinding that labels it, together with the
 * EditViewModel they show, which subclasses set through setState.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.slider.Slider;

import app.imageedit.EditViewModel;

public abstract class SliderBinding extends ViewDataBinding {


    public final Slider slider;
    public final ColorSelectorBinding sliderLabel;
    public EditViewModel state;

    public SliderBinding(Object _bindingComponent, View _root, Slider slider, ColorSelectorBinding sliderLabel) {
        // Two local fields, so up to two observables can be registered for change tracking.
        super(_bindingComponent, _root, 2);
        this.slider = slider;
        this.sliderLabel = sliderLabel;
    }

    public abstract void setState(EditViewModel viewModel) ;
}
