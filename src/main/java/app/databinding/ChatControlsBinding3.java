/*
 * Abstract data-binding base that keeps four views of one layout (a background image, a shaped
 * thumbnail, a title text and a body text) plus the ControlsViewModel that a concrete subclass
 * binds into them through setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

import jp.co.prirevia.join.activities.chat.controls.ControlsViewModel;

public abstract class ChatControlsBinding3 extends ViewDataBinding {
  public final ImageView backgroundImage;

  public final ShapeableImageView thumbnail;

  public final TextView titleText;

  public final TextView bodyText;

  public ControlsViewModel mViewModel;

  public ChatControlsBinding3(Object _bindingComponent, View _root,
      ImageView backgroundImage, ShapeableImageView thumbnail, TextView titleText, TextView bodyText) {
    // The third argument reserves two observable-listener slots that the subclass fills through
    // updateRegistration.
    super(_bindingComponent, _root, 2);
    this.backgroundImage = backgroundImage;
    this.thumbnail = thumbnail;
    this.titleText = titleText;
    this.bodyText = bodyText;
  }

  public abstract void setViewModel(ControlsViewModel viewModel);
}
