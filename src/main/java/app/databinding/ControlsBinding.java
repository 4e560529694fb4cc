/*
 * Declares the chat input controls: a message field and six image buttons for attach, send,
 * sticker, voice, camera and more. It also holds a view-model slot that a subclass fills through
 * setViewModel. The constructor only stores the views it is given and reserves seven
 * observable-field slots in the base class.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.databinding.ViewDataBinding;

import jp.co.prirevia.join.activities.chat.controls.ControlsViewModel;

public abstract class ControlsBinding extends ViewDataBinding {

    /**
     * Stays null until a subclass stores a model through setViewModel.
     */
    public ControlsViewModel mViewModel;
    public final ImageButton attachButton;
    public final ImageButton sendButton;
    public final ImageButton stickerButton;
    public final ImageButton voiceButton;
    public final EditText messageInput;
    public final ImageButton cameraButton;
    public final ImageButton moreButton;

    public ControlsBinding(Object bindingComponent,
            View root,
            ImageButton attachButton, ImageButton sendButton,
            ImageButton stickerButton, ImageButton voiceButton,
            EditText messageInput,
            ImageButton cameraButton, ImageButton moreButton) {
        super(bindingComponent, root, 7);
        this.attachButton = attachButton;
        this.sendButton = sendButton;
        this.stickerButton = stickerButton;
        this.voiceButton = voiceButton;
        this.messageInput = messageInput;
        this.cameraButton = cameraButton;
        this.moreButton = moreButton;
    }

    // viewmodel variable
    public abstract void setViewModel(ControlsViewModel viewModel);

}
