/*
 * Abstract data-binding base for a text entry dialog. It exposes an input layout and its edit
 * text, a message text and OK and cancel buttons. It holds two separate variables, an EmailFields
 * entry model and an EmailChangeConfirmationFragment confirm model, each with its own abstract
 * setter for a subclass to implement.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import app.dialog.models.EmailChangeConfirmationFragment;
import app.dialog.models.EmailFields;

public abstract class TextEntryDialogBinding extends ViewDataBinding {
  public final TextInputLayout inputLayout;

  public final EditText inputText;

  public final TextView messageText;

  public final MaterialButton cancelButton;

  public final MaterialButton okButton;

  /**
   * Like mConfirmViewModel, this is not set by the constructor and stays null until its setter
   * runs.
   */
  public EmailFields mEntryViewModel;

  public EmailChangeConfirmationFragment mConfirmViewModel;

  public TextEntryDialogBinding(Object _bindingComponent, View _root,
      TextInputLayout inputLayout, EditText inputText, TextView messageText,
      MaterialButton cancelButton, MaterialButton okButton) {
    // Two observable-listener slots are reserved for the subclass to register model fields in.
    super(_bindingComponent, _root, 2);
    this.inputLayout = inputLayout;
    this.inputText = inputText;
    this.messageText = messageText;
    this.cancelButton = cancelButton;
    this.okButton = okButton;
  }

  public abstract void setEntryViewModel(EmailFields entryViewModel);

  public abstract void setConfirmViewModel(EmailChangeConfirmationFragment confirmViewModel);
}
