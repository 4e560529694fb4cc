/*
 * Holds a floating actions menu and its audio-call and video-call buttons, all assigned once in
 * the constructor. No observable local fields are reserved, and NONE is set to 0 in the static
 * block.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;

public abstract class FabMenuBinding extends ViewDataBinding {

  public static final int NONE;

  public final FloatingActionsMenu fabMenu;

  public final FloatingActionButton audioCallFab;

  public final FloatingActionButton videoCallFab;

  static {
    NONE = 0;
  }

  public FabMenuBinding(Object _bindingComponent, View _root,
      FloatingActionsMenu fabMenu, FloatingActionButton audioCallFab,
      FloatingActionButton videoCallFab) {
    super(_bindingComponent, _root, 0);
    this.fabMenu = fabMenu;
    this.audioCallFab = audioCallFab;
    this.videoCallFab = videoCallFab;
  }
}
