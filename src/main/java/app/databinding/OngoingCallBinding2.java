/*
 * Abstract data-binding base for an ongoing call layout. It stores the avatar image, the name,
 * status, duration and hint texts, the mute and speaker icons and the end-call button, along with
 * the CallViewModel that a subclass binds through setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import jp.co.prirevia.join.presentation.call.ongoing.CallViewModel;

public abstract class OngoingCallBinding2 extends ViewDataBinding {
  public final ImageView avatarImage;

  public final TextView nameText;

  public final ImageButton endCallButton;

  public final TextView statusText;

  public final ImageView muteIcon;

  public final TextView durationText;

  public final ImageView speakerIcon;

  public final TextView hintText;

  /**
   * The constructor does not set this, so it is null until the subclass's setViewModel stores a
   * model.
   */
  public CallViewModel mViewModel;

  public OngoingCallBinding2(Object _bindingComponent, View _root,
      ImageView avatarImage, TextView nameText, ImageButton endCallButton, TextView statusText,
      ImageView muteIcon, TextView durationText, ImageView speakerIcon, TextView hintText) {
    // Five observable-listener slots are reserved for observables the subclass registers.
    super(_bindingComponent, _root, 5);
    this.avatarImage = avatarImage;
    this.nameText = nameText;
    this.endCallButton = endCallButton;
    this.statusText = statusText;
    this.muteIcon = muteIcon;
    this.durationText = durationText;
    this.speakerIcon = speakerIcon;
    this.hintText = hintText;
  }

  public abstract void setViewModel(CallViewModel viewModel);
}
