/*
 * Ties the audio recording layout to the fields of AudioRecordBinding without any data. The
 * constructor maps seven slots in one pass, passes six views up to the parent, tags the root with
 * this binding and marks itself dirty. Nothing is ever registered for observation, so later passes
 * have nothing to rewrite.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.prirevia.join.R;
import jp.co.prirevia.join.activities.chat.controls.AudioRecordVisualizer;
import static androidx.databinding.library.R.id.dataBinding;

/**
 * Static audio recording layout: six views found by id and no variables, so executeBindings() only clears the
 * pending flag.
 */
public final class AudioRecordContentBinding extends AudioRecordBinding {

    /**
     * Maps each view id to its slot in the array from mapBindings; slot 0 is the root, so the six
     * ids take slots 1 to 6 and the size passed below is 7.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.closeAudioRecording, 1);
        sViewsWithIds.put(R.id.instructionLabel, 2);
        sViewsWithIds.put(R.id.visualizer, 3);
        sViewsWithIds.put(R.id.timerTextView, 4);
        sViewsWithIds.put(R.id.maxTimerTextView, 5);
        sViewsWithIds.put(R.id.startAudioRecording, 6);
    }

    public long dirtyFlags = -1;

    public AudioRecordContentBinding(DataBindingComponent localFieldViewDataBinding, View root) {
        this(localFieldViewDataBinding, root, ViewDataBinding.mapBindings(localFieldViewDataBinding, root, 7, null, sViewsWithIds));
    }

    // Views of the layout are mapped once and handed on here.
    private AudioRecordContentBinding(DataBindingComponent localFieldViewDataBinding, View root, Object[] bindings) {
        // The casts follow the slot table, not the parameter order: maxTimerView takes slot 5 and
        // timerView slot 4, so renumbering the table means changing these indexes too.
        super(localFieldViewDataBinding, root, (ImageView) bindings[1], (TextView) bindings[2], (TextView) bindings[5], (ImageButton) bindings[6], (TextView) bindings[4], (AudioRecordVisualizer) bindings[3]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * Returns true for any id and stores nothing, as the layout declares no variables.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    /**
     * No observable is registered, so no change can mark this binding dirty.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
