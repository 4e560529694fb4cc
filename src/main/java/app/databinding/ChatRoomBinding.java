/*
 * Abstract data-binding base for a chat room layout that exposes its views as final fields and
 * holds the ChatViewModel shown in them. One field is itself a nested ChatControlsBinding, so
 * those views are reached through that child binding. The constructor only stores what it is
 * handed; reading the model into views is left to the concrete subclass's setViewModel and
 * refresh, so nothing is bound until those run.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import jp.co.prirevia.join.presentation.chat.room.ChatViewModel;
import jp.co.prirevia.join.presentation.common.compose.OngoingCallBanner;
import jp.co.prirevia.join.presentation.user_contact.composables.DeletedUserBanner;
import jp.co.prirevia.join.presentation.view.CancelRecordingOverlay;
import jp.co.prirevia.join.presentation.view.ClickableRecyclerView;
import jp.co.prirevia.join.presentation.view.mediastatus.MediaStatusContainer;
import jp.co.prirevia.join.views.JoinToolbar;

public abstract class ChatRoomBinding extends ViewDataBinding {
  public final ProgressBar circularProgressBar;

  public final TextView dateStickyHeader;

  public final DeletedUserBanner deletedUserBanner;

  public final MediaStatusContainer mediaStatus;

  /**
   * A child binding object rather than a plain view; its own fields give access to the views
   * inside it.
   */
  public final ChatControlsBinding toolbarBinding;

  public final ClickableRecyclerView messageList;

  public final View divider;

  public final ConstraintLayout noMessageContainer;

  public final TextView sendText;

  public final ImageView attachIcon;

  public final TextView subtitleText;

  public final ComposeView nonContactBanner;

  public final OngoingCallBanner callBanner;

  public final ProgressBar progressBar;

  public final AppCompatImageView scrollToBottomButton;

  public final ConstraintLayout stampPreviewFrame;

  public final ImageView cameraIcon;

  public final CancelRecordingOverlay cancelOverlay;

  public final JoinToolbar toolbar;

  /**
   * Unlike the view fields it is public and non-final; the constructor never sets it, so it stays
   * null until setViewModel runs.
   */
  public ChatViewModel viewModel;

  public ChatRoomBinding(Object _bindingComponent, View _root,
      ProgressBar circularProgressBar, TextView dateStickyHeader, DeletedUserBanner deletedUserBanner,
      MediaStatusContainer mediaStatus, ChatControlsBinding toolbarBinding,
      ClickableRecyclerView messageList, View divider, ConstraintLayout noMessageContainer, TextView sendText,
      ImageView attachIcon, TextView subtitleText, ComposeView nonContactBanner,
      OngoingCallBanner callBanner, ProgressBar progressBar, AppCompatImageView scrollToBottomButton,
      ConstraintLayout stampPreviewFrame, ImageView cameraIcon, CancelRecordingOverlay cancelOverlay,
      JoinToolbar toolbar) {
    // Five observable-listener slots are reserved for the subclass, which registers observables in
    // them through updateRegistration.
    super(_bindingComponent, _root, 5);
    this.circularProgressBar = circularProgressBar;
    this.dateStickyHeader = dateStickyHeader;
    this.deletedUserBanner = deletedUserBanner;
    this.mediaStatus = mediaStatus;
    this.toolbarBinding = toolbarBinding;
    this.messageList = messageList;
    this.divider = divider;
    this.noMessageContainer = noMessageContainer;
    this.sendText = sendText;
    this.attachIcon = attachIcon;
    this.subtitleText = subtitleText;
    this.nonContactBanner = nonContactBanner;
    this.callBanner = callBanner;
    this.progressBar = progressBar;
    this.scrollToBottomButton = scrollToBottomButton;
    this.stampPreviewFrame = stampPreviewFrame;
    this.cameraIcon = cameraIcon;
    this.cancelOverlay = cancelOverlay;
    this.toolbar = toolbar;
  }

  /**
   * The subclass decides which views read the model and when they are refreshed.
   */
  public abstract void setViewModel(ChatViewModel viewModel);

  /**
   * Declared here so code holding only this base type can call the subclass's implementation
   * without a cast.
   */
  public abstract void refresh();
}
