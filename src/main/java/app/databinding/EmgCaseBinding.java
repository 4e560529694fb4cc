/*
 * Abstract data-binding base that stores six text views of a layout along with the EmgCase shown
 * in them. It declares no setter, so filling the views is left entirely to a subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import jp.co.prirevia.joindatabase.model.EmgCase;

public abstract class EmgCaseBinding extends ViewDataBinding {
  public final TextView titleText;

  public final TextView descriptionText;

  public final TextView levelText;

  public final TextView actionText;

  public final TextView noteText;

  public final TextView timeText;

  public EmgCase mEmgCase;

  public EmgCaseBinding(Object _bindingComponent, View _root,
      TextView titleText, TextView descriptionText, TextView levelText, TextView actionText,
      TextView noteText, TextView timeText) {
    // Zero listener slots, so this layout registers no observables.
    super(_bindingComponent, _root, 0);
    this.titleText = titleText;
    this.descriptionText = descriptionText;
    this.levelText = levelText;
    this.actionText = actionText;
    this.noteText = noteText;
    this.timeText = timeText;
  }
}
