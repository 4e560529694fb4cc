/*
 * Base holding a root view and an optional toolbar value. One constructor takes an avatar image as
 * the root, and the other takes a container layout and a toolbar widget.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import jp.co.prirevia.join.views.GlideImageView;

public abstract class ToolbarBinding extends ViewDataBinding {

  public final View rootView;

  public Object toolbar;

  public ToolbarBinding(Object _bindingComponent, View _root, GlideImageView rootView) {
    // The toolbar stays null with this constructor, and subclasses may later store any object in
    // it.
    super(_bindingComponent, _root, 0);
    this.rootView = rootView;
  }

  public ToolbarBinding(Object _bindingComponent, View _root,
      FrameLayout container, Toolbar toolbar) {
    super(_bindingComponent, _root, 0);
    // The container becomes rootView, and the toolbar widget is kept in the Object-typed toolbar
    // field.
    this.rootView = container;
    this.toolbar = toolbar;
  }
}
