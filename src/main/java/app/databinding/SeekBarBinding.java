/*
 * Holds a SeekBar with a text label on its decrease side and one on its increase side.
 */
package app.databinding;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class SeekBarBinding extends ViewDataBinding {

    // views
    public final TextView decreaseLabel;
    public final TextView increaseLabel;
    public final SeekBar seekBar;
    public SeekBarBinding(Object _bindingComponent, View _root , TextView decreaseLabel, TextView increaseLabel, SeekBar seekBar) {
        // Zero local fields, so no observable can be registered.
        super(_bindingComponent, _root, 0);

        this.decreaseLabel = decreaseLabel;
        this.increaseLabel = increaseLabel;
        this.seekBar = seekBar;
    }
}
