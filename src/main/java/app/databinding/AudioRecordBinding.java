/*
 * Abstract base for the audio recording layout binding: it holds six final view references, set
 * once through the constructor, which a concrete subclass fills from its mapped views. The 0
 * passed as the last argument to the ViewDataBinding constructor gives it no observable field
 * slots, so subclasses cannot register observables through updateRegistration.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import jp.co.prirevia.join.activities.chat.controls.AudioRecordVisualizer;

public abstract class AudioRecordBinding extends ViewDataBinding {

    public static final int bindingIndex = 0;

    public AudioRecordBinding(Object localFieldViewDataBinding, View root, ImageView closeButton, TextView instructionLabel, TextView maxTimerView, ImageButton startButton, TextView timerView, AudioRecordVisualizer visualizer) {
        super(localFieldViewDataBinding, root, 0);
        this.closeButton = closeButton;
        this.instructionLabel = instructionLabel;
        this.maxTimerView = maxTimerView;
        this.startButton = startButton;
        this.timerView = timerView;
        this.visualizer = visualizer;
    }

    public final ImageView closeButton;
    public final TextView instructionLabel;
    public final TextView maxTimerView;
    public final ImageButton startButton;
    public final TextView timerView;
    public final AudioRecordVisualizer visualizer;
}
