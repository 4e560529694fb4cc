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

/**
 * Base for the chat room layout binding. Most fields are views. toolbarBinding is a nested binding
 * for an included layout, so it carries its own pending state rather than being a View.
 */
public abstract class ChatRoomBinding extends ViewDataBinding {
  public final ProgressBar loadingBar;

  public final TextView emptyText;

  public final DeletedUserBanner deletedUserBanner;

  public final MediaStatusContainer mediaStatus;

  /**
   * Typed as a binding, not a view: the included layout's views are reached through it.
   */
  public final ChatControlsBinding toolbarBinding;

  public final ClickableRecyclerView chatList;

  public final View divider;

  public final ConstraintLayout contentLayout;

  public final TextView sendText;

  public final ImageView attachIcon;

  public final TextView subtitleText;

  public final ComposeView composeView;

  public final OngoingCallBanner callBanner;

  public final ProgressBar progressBar;

  public final AppCompatImageView backIcon;

  public final ConstraintLayout rootLayout;

  public final ImageView cameraIcon;

  public final CancelRecordingOverlay cancelOverlay;

  public final JoinToolbar toolbar;

  public ChatViewModel mViewModel;

  public ChatRoomBinding(Object _bindingComponent, View _root,
      ProgressBar loadingBar, TextView emptyText, DeletedUserBanner deletedUserBanner,
      MediaStatusContainer mediaStatus, ChatControlsBinding toolbarBinding,
      ClickableRecyclerView chatList, View divider, ConstraintLayout contentLayout, TextView sendText,
      ImageView attachIcon, TextView subtitleText, ComposeView composeView,
      OngoingCallBanner callBanner, ProgressBar progressBar, AppCompatImageView backIcon,
      ConstraintLayout rootLayout, ImageView cameraIcon, CancelRecordingOverlay cancelOverlay,
      JoinToolbar toolbar) {
    // Five observable slots are reserved for the concrete binding's registrations.
    super(_bindingComponent, _root, 5);
    this.loadingBar = loadingBar;
    this.emptyText = emptyText;
    this.deletedUserBanner = deletedUserBanner;
    this.mediaStatus = mediaStatus;
    this.toolbarBinding = toolbarBinding;
    this.chatList = chatList;
    this.divider = divider;
    this.contentLayout = contentLayout;
    this.sendText = sendText;
    this.attachIcon = attachIcon;
    this.subtitleText = subtitleText;
    this.composeView = composeView;
    this.callBanner = callBanner;
    this.progressBar = progressBar;
    this.backIcon = backIcon;
    this.rootLayout = rootLayout;
    this.cameraIcon = cameraIcon;
    this.cancelOverlay = cancelOverlay;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(ChatViewModel viewModel);

  public abstract void refresh();
}
