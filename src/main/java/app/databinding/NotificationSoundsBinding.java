/*
 * Abstract data-binding base for a notification sounds layout. It exposes a title text, a frame
 * for the sounds and save and cancel buttons, and holds the NotificationSoundsViewModel that a
 * concrete subclass binds through setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import jp.co.prirevia.join.presentation.profile.notifications.sound.NotificationSoundsViewModel;

public abstract class NotificationSoundsBinding extends ViewDataBinding {
  public final TextView titleText;

  public final FrameLayout soundsContainer;

  public final MaterialButton saveButton;

  public final MaterialButton cancelButton;

  public NotificationSoundsViewModel mViewModel;

  public NotificationSoundsBinding(Object _bindingComponent, View _root,
      TextView titleText, FrameLayout soundsContainer, MaterialButton saveButton,
      MaterialButton cancelButton) {
    // Five observable-listener slots are reserved for the subclass to register model fields in.
    super(_bindingComponent, _root, 5);
    this.titleText = titleText;
    this.soundsContainer = soundsContainer;
    this.saveButton = saveButton;
    this.cancelButton = cancelButton;
  }

  public abstract void setViewModel(NotificationSoundsViewModel viewModel);
}
