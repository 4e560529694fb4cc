/*
 * Finds the camera screen's views with ViewDataBinding.mapBindings and hands them, cast to their
 * types, to CameraBaseBinding. No data is bound: executeBindings only clears the dirty flag. The
 * binding therefore gives typed access to the views and attaches itself to the root view. The
 * constructor ends with invalidateAll, which marks the binding dirty and requests a rebind pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.camera.view.PreviewView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.PlayerView;

import jp.co.prirevia.join.views.SeekBarWithIncreaseAndDecreaseButton;
import static androidx.databinding.library.R.id.dataBinding;

public final class CameraBinding extends CameraBaseBinding {

    /**
     * Maps a layout view id to the slot it takes in the array that mapBindings returns. Slot 0 is
     * not listed here; mapBindings fills it, and the constructor reads it as the root
     * MotionLayout.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(jp.co.prirevia.join.R.id.viewFinder, 1);
        sparseIntArray.put(jp.co.prirevia.join.R.id.video_preview, 2);
        sparseIntArray.put(jp.co.prirevia.join.R.id.image_preview, 3);
        sparseIntArray.put(jp.co.prirevia.join.R.id.video_duration, 4);
        sparseIntArray.put(jp.co.prirevia.join.R.id.camera_focus, 5);
        sparseIntArray.put(jp.co.prirevia.join.R.id.camera_zoom_seek_bar, 6);

        sparseIntArray.put(jp.co.prirevia.join.R.id.flash_mode, 7);
        sparseIntArray.put(jp.co.prirevia.join.R.id.camera_capture, 8);
        sparseIntArray.put(jp.co.prirevia.join.R.id.camera_switch, 9);

        sparseIntArray.put(jp.co.prirevia.join.R.id.photo_mode, 10);
        sparseIntArray.put(jp.co.prirevia.join.R.id.video_mode, 11);
        sparseIntArray.put(jp.co.prirevia.join.R.id.selected_mode_indicator, 12);

        sparseIntArray.put(jp.co.prirevia.join.R.id.retake, 13);
        sparseIntArray.put(jp.co.prirevia.join.R.id.confirm, 14);
        sparseIntArray.put(jp.co.prirevia.join.R.id.gradient_background, 15);

        sparseIntArray.put(jp.co.prirevia.join.R.id.processing_progress_container, 16);
        sparseIntArray.put(jp.co.prirevia.join.R.id.processing_progress_bar, 17);

        // The largest slot is 18, which is why the constructor asks mapBindings for 19 slots. An
        // id placed at 19 or higher would also need that count raised.
        sparseIntArray.put(jp.co.prirevia.join.R.id.close_camera, 18);
    }

    /**
     * Starts at -1, with every bit set, and is replaced with 0x1 by invalidateAll before the
     * constructor returns.
     */
    public long mDirtyFlags = -1;

    public CameraBinding(DataBindingComponent bindingComponent, View root) {
        // Requests 19 slots, indexes 0 to 18, with no included layouts, and hands the filled array
        // to the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, (ViewDataBinding.IncludedLayouts) null, sViewsWithIds));
    }

    private CameraBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each index must match sViewsWithIds. For example, viewFinder is put at slot 1 and read
        // here as bindings[1] for the PreviewView parameter, and the video_preview view at slot 2
        // becomes the PlayerView.
        super(bindingComponent, root,
                (ImageView) bindings[8],
                (ImageView) bindings[5],
                (ImageView) bindings[9],
                (SeekBarWithIncreaseAndDecreaseButton) bindings[6],
                (ImageView) bindings[18],
                (TextView) bindings[14],
                (MotionLayout) bindings[0],
                (ImageView) bindings[7],
                (ImageView) bindings[3],
                (TextView) bindings[10],
                (ProgressBar) bindings[17],
                (LinearLayout) bindings[16],
                (TextView) bindings[13],
                (TextView) bindings[4],
                (TextView) bindings[11],
                (PlayerView) bindings[2],
                (PreviewView) bindings[1]);

        ((MotionLayout) bindings[0]).setTag(null);
        // Stores this binding on the root view under the data binding library's dataBinding tag
        // key, where the library looks up the binding that belongs to a view.
        root.setTag(dataBinding, this);

        // Runs after every field is assigned, because it schedules the pass that calls
        // executeBindings.
        invalidateAll();
    }


    @Override
    public final void executeBindings() {
        // Every access to mDirtyFlags holds this binding's lock. A long that is not volatile is
        // otherwise not guaranteed to be written atomically.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true from the end of construction until the first executeBindings pass
            // clears the flag.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns the flag instead of OR-ing it in; 0x1 is the only bit this binding uses.
            mDirtyFlags = 0x1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int index, Object object, int imin) {
        // No observable is ever registered, so there is no field change to handle.
        return false ;
    }
    @Override
    public final boolean setVariable(int variableId, Object variableValue) {
        return true ;
    }
}
