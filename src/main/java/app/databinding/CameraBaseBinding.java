/*
 * Holds final, typed references to the seventeen views of a camera screen, including a live
 * PreviewView, a PlayerView, a zoom seek bar, capture, flash and switch buttons, and a processing
 * indicator. A subclass finds each view and passes it in, and the constructor only stores it.
 * Nothing here reads or changes a view.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.camera.view.PreviewView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.PlayerView;

import jp.co.prirevia.join.views.SeekBarWithIncreaseAndDecreaseButton;

public abstract class CameraBaseBinding extends ViewDataBinding {

    // views
    public final ImageView captureButton;
    public final ImageView focusIndicator;
    public final ImageView switchButton;
    public final SeekBarWithIncreaseAndDecreaseButton zoomSeekBar;
    public final ImageView closeButton;
    public final TextView confirmButton;
    public final MotionLayout rootLayout;
    public final ImageView flashButton;

    public final ImageView imagePreview;
    public final TextView photoModeLabel;
    public final ProgressBar processingProgressBar;
    public final LinearLayout processingContainer;
    public final TextView retakeButton;
    public final TextView videoDuration;
    public final TextView videoModeLabel;
    public final PlayerView videoPlayer;
    public final PreviewView viewFinder;


    /**
     * A subclass must pass the views in this exact parameter order. Six are ImageView and five are
     * TextView, so two views of the same type passed in swapped positions would still compile and
     * would bind each field to the wrong view.
     */
    public CameraBaseBinding(Object _bindingComponent, View _root ,
                                ImageView captureButton, ImageView focusIndicator, ImageView switchButton,
                                SeekBarWithIncreaseAndDecreaseButton zoomSeekBar, ImageView closeButton, TextView confirmButton,
                                MotionLayout rootLayout, ImageView flashButton, ImageView imagePreview,
                                TextView photoModeLabel, ProgressBar processingProgressBar, LinearLayout processingContainer,
                                TextView retakeButton, TextView videoDuration, TextView videoModeLabel, PlayerView videoPlayer,
                                PreviewView viewFinder) {
        // Zero is the local field count given to ViewDataBinding, so this binding has no slots for
        // registering observables for change tracking.
        super(_bindingComponent, _root, 0);
        this.captureButton = captureButton;
        this.focusIndicator = focusIndicator;
        this.switchButton = switchButton;
        this.zoomSeekBar = zoomSeekBar;
        this.closeButton = closeButton;
        this.confirmButton = confirmButton;
        this.rootLayout = rootLayout;
        this.flashButton = flashButton;
        this.imagePreview = imagePreview;
        this.photoModeLabel = photoModeLabel;
        this.processingProgressBar = processingProgressBar;
        this.processingContainer = processingContainer;
        this.retakeButton = retakeButton;
        this.videoDuration = videoDuration;
        this.videoModeLabel = videoModeLabel;
        this.videoPlayer = videoPlayer;
        this.viewFinder = viewFinder;
    }
}
