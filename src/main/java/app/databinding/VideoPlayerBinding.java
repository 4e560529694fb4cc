/*
 * Base binding for a video player layout holding a PlayerView, a progress bar and a controls
 * layout. A FullscreenManager is kept in the mediaItem field and a
 * VideoSelectionConfirmationViewModel in playbackState. Subclasses implement setMedia and
 * setState, and the constructor stores only the mapped views.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.PlayerView;

import app.messages.FullscreenManager;
import videoselection.VideoSelectionConfirmationViewModel;

public abstract class VideoPlayerBinding extends ViewDataBinding {

    public final PlayerView playerView;

    public final ProgressBar progressBar;

    public final LinearLayout controlsLayout;

    public FullscreenManager mediaItem;

    public VideoSelectionConfirmationViewModel playbackState;

    public VideoPlayerBinding(Object _bindingComponent, View _root, PlayerView playerView, ProgressBar progressBar,
                                 LinearLayout controlsLayout) {
        // Two local field slots are reserved for observables.
        super(_bindingComponent, _root, 2);
        this.playerView = playerView;
        this.progressBar = progressBar;
        this.controlsLayout = controlsLayout;
    }

    public abstract void setMedia(FullscreenManager mediaItem);

    public abstract void setState(VideoSelectionConfirmationViewModel playbackState);
}
