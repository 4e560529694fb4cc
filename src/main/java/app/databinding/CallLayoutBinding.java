/*
 * Holds typed references to the views of an ongoing-call screen, including three video texture
 * views and three child bindings for included layouts. A concrete subclass passes in views taken
 * from the inflated layout and implements setViewModel. The view fields are final, so the set of
 * views is fixed once the binding is built; only viewModel can be replaced.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.twilio.video.VideoTextureView;

import jp.co.prirevia.join.presentation.call.ongoing.CallParticipantDetailsView;
import jp.co.prirevia.join.presentation.call.ongoing.CallViewModel;
import jp.co.prirevia.join.presentation.view.DraggableCameraFrame;
import jp.co.prirevia.join.presentation.view.RippleView;

public abstract class CallLayoutBinding extends ViewDataBinding {

    public final ImageView avatarImage;

    public final View divider;

    public final RippleView rippleButton;

    public final CoordinatorLayout coordinatorLayout;

    public final ConstraintLayout rootLayout;

    public final ImageButton endCallButton;

    /**
     * A child binding for an included layout; the views inside that layout are reached through it
     * rather than through fields here. includedOverlay and includedStatus work the same way.
     */
    public final CallOngoingBinding2 includedControls;

    public final CallParticipantDetailsView participantDetails;

    public final FrameLayout localVideoContainer;

    public final FrameLayout remoteVideoContainer;

    public final VideoTextureView remoteVideoView;

    public final FrameLayout previewContainer;

    public final RippleView switchCameraRipple;

    public final ImageButton switchCameraButton;

    public final VideoTextureView localVideoView;

    public final DraggableCameraFrame cameraFrame;

    public final CallBinding includedOverlay;

    public final VideoTextureView screenShareView;

    public final RelativeLayout callRootOverlay;

    public final OngoingCallBinding2 includedStatus;

    /**
     * The model last handed to setViewModel; left non-final so the subclass can replace it on each
     * call.
     */
    public CallViewModel viewModel;

    public CallLayoutBinding(Object _bindingComponent, View _root, ImageView avatarImage, View divider, RippleView rippleButton, CoordinatorLayout coordinatorLayout, ConstraintLayout rootLayout, ImageButton endCallButton, CallOngoingBinding2 includedControls, CallParticipantDetailsView participantDetails, FrameLayout localVideoContainer, FrameLayout remoteVideoContainer, VideoTextureView remoteVideoView, FrameLayout previewContainer, RippleView switchCameraRipple, ImageButton switchCameraButton, VideoTextureView localVideoView, DraggableCameraFrame cameraFrame, CallBinding includedOverlay, VideoTextureView screenShareView, RelativeLayout callRootOverlay, OngoingCallBinding2 includedStatus) {
        // 16 is the number of local field slots the base class keeps for observable registrations,
        // which the subclass indexes when it observes model values.
        super(_bindingComponent, _root, 16);
        this.avatarImage = avatarImage;
        this.divider = divider;
        this.rippleButton = rippleButton;
        this.coordinatorLayout = coordinatorLayout;
        this.rootLayout = rootLayout;
        this.endCallButton = endCallButton;
        this.includedControls = includedControls;
        this.participantDetails = participantDetails;
        this.localVideoContainer = localVideoContainer;
        this.remoteVideoContainer = remoteVideoContainer;
        this.remoteVideoView = remoteVideoView;
        this.previewContainer = previewContainer;
        this.switchCameraRipple = switchCameraRipple;
        this.switchCameraButton = switchCameraButton;
        this.localVideoView = localVideoView;
        this.cameraFrame = cameraFrame;
        this.includedOverlay = includedOverlay;
        this.screenShareView = screenShareView;
        this.callRootOverlay = callRootOverlay;
        this.includedStatus = includedStatus;
    }

    /**
     * Implemented by the concrete subclass, which decides which views on this screen react to the
     * model.
     */
    public abstract void setViewModel(CallViewModel viewModel);
}
