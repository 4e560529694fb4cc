/*
 * Abstract binding for the call screen. It holds final references to the status, timer and name
 * texts, the avatar, the divider and the mute, speaker and end-call buttons, plus a nullable view
 * model that a subclass supplies through setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import jp.co.prirevia.join.presentation.call.ongoing.CallViewModel;

/**
 * 通话界面的绑定类
 */
public abstract class CallBinding extends ViewDataBinding {

    @NonNull
    public final TextView statusText;
    @NonNull
    public final ImageView muteButton;
    @NonNull
    public final ImageView speakerButton;
    @NonNull
    public final TextView timerText;
    @NonNull
    public final View dividerView;
    @NonNull
    public final ImageView endCallButton;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final ImageView avatarImage;
    /**
     * Starts null; setViewModel in a concrete subclass is the declared way to supply it.
     */
    @Nullable
    public CallViewModel viewModel;

    public CallBinding(@Nullable Object bindingComponent, @NonNull View root, TextView statusText, ImageView muteButton, ImageView speakerButton, TextView timerText, View dividerView, ImageView endCallButton, TextView nameText, ImageView avatarImage) {
        // The 5 is the number of local observable slots the superclass reserves for a subclass's
        // registrations.
        super(bindingComponent, root, 5);
        this.statusText = statusText;
        this.muteButton = muteButton;
        this.speakerButton = speakerButton;
        this.timerText = timerText;
        this.dividerView = dividerView;
        this.endCallButton = endCallButton;
        this.nameText = nameText;
        this.avatarImage = avatarImage;
    }

    public abstract void setViewModel(@Nullable CallViewModel viewModel);
}
