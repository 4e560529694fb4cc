/*
 * Holds a single video player view, assigned once in the constructor, with no variables or
 * observable fields.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.PlayerView;

public abstract class PlayerViewBinding extends ViewDataBinding {

  public final PlayerView playerView;

  public PlayerViewBinding(Object _bindingComponent, View _root, PlayerView playerView) {
    super(_bindingComponent, _root, 0);
    this.playerView = playerView;
  }
}
