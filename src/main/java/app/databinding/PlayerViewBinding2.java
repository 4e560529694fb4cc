/*
 * Declares the binding base for a layout holding one ExoPlayer PlayerView, keeping that view and a
 * FullscreenManager variable whose setter a subclass supplies.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.PlayerView;

import app.messages.FullscreenManager;

public abstract class PlayerViewBinding2 extends ViewDataBinding {

    // variables
    public FullscreenManager mViewModel;
    // views
    public final PlayerView playerView;

    public PlayerViewBinding2(@NonNull Object bindingComponent, @NonNull View root, PlayerView playerView) {
        // The 0 passed on means no observable fields are tracked by this binding.
        super(bindingComponent, root, 0
        );
        this.playerView = playerView;
    }
    // variables
    public abstract void setViewModel(@Nullable FullscreenManager ViewModel);
}
