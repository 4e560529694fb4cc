/*
 * Base binding for a chat controls layout. It exposes the audio recording view, a nested
 * recording-controls binding, the root and footer layouts, a nested content binding and two media
 * lists, and leaves setViewModel to the concrete subclass. The constructor only stores what the
 * subclass has mapped, so every field except the view model is final.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import jp.co.prirevia.join.activities.chat.controls.AudioRecordingView;
import jp.co.prirevia.join.activities.chat.controls.AutofitRecyclerView;
import jp.co.prirevia.join.activities.chat.controls.ControlsViewModel;

public abstract class ChatControlsBinding extends ViewDataBinding {

    /**
     * Not assigned by the constructor, so it is null until a subclass sets it.
     */
    public ControlsViewModel viewModel;

    public final AudioRecordingView audioRecordingView;

    public final ChatControlsBinding3 recordingControls;

    public final ConstraintLayout rootLayout;

    public final ControlsBinding contentBinding;

    public final AutofitRecyclerView mediaGrid;

    public final LinearLayout footerLayout;

    public final RecyclerView mediaList;

    public ChatControlsBinding(Object _bindingComponent, View _root, AudioRecordingView audioRecordingView,
                                  ChatControlsBinding3 recordingControls,
                                  ConstraintLayout rootLayout, ControlsBinding contentContainer, AutofitRecyclerView mediaGrid, LinearLayout footerLayout,
                                  RecyclerView mediaList) {
        // Reserves four local field slots for observables.
        super(_bindingComponent, _root, 4);
        this.audioRecordingView = audioRecordingView;
        this.recordingControls = recordingControls;
        this.rootLayout = rootLayout;
        // The contentContainer argument is stored as contentBinding.
        this.contentBinding = contentContainer;
        this.mediaGrid = mediaGrid;
        this.footerLayout = footerLayout;
        this.mediaList = mediaList;
    }

    public abstract void setViewModel(ControlsViewModel viewModel);
}
