/*
 * Holds an icon view and a label view for one of two layouts. One constructor takes two floating
 * action buttons with a photo view and a button, and the other takes an image view and a text
 * view.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class PhotoViewBinding extends ViewDataBinding {

  public final ImageView iconView;

  public final View labelView;

  public Object photoView;

  public Object actionButton;

  public PhotoViewBinding(Object _bindingComponent, View _root,
      FloatingActionButton iconView, PhotoView photoView, Button actionButton,
      FloatingActionButton labelView) {
    // The first floating action button becomes iconView and the last becomes labelView, while
    // photoView and actionButton are stored as Object.
    super(_bindingComponent, _root, 0);
    this.iconView = iconView;
    this.photoView = photoView;
    this.actionButton = actionButton;
    this.labelView = labelView;
  }

  public PhotoViewBinding(Object _bindingComponent, View _root,
      ImageView iconView, TextView labelView) {
    // photoView and actionButton stay null with this constructor.
    super(_bindingComponent, _root, 0);
    this.iconView = iconView;
    this.labelView = labelView;
  }
}
