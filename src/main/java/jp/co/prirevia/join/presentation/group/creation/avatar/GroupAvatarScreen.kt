/*
 * Lets the user preview a group's avatar during group creation, replace it with a camera shot or a
 * gallery pick, and confirm it. GroupAvatarScreen connects MediaSelectionViewModel to
 * activity-result launchers. A change-avatar tap asks that view model for media, and its listener
 * callbacks open the choice dialog or start the camera, picker or crop activity. Each launcher
 * result goes back to the view model, and a captured file ends up in
 * GroupCreationViewModel.avatarFile. GroupAvatarScreenContent holds no state of its own: it draws
 * from its parameters and reports clicks through lambdas.
 */
package jp.co.prirevia.join.presentation.group.creation.avatar

import android.Manifest
import android.app.Activity
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState
import java.io.File
import app.media2.MediaSelectionViewModel
import app.messages.OneTimeUiEvent
import app.theme.AppColors
import jp.co.prirevia.join.R
import jp.co.prirevia.join.presentation.common.compose.BlurImage
import jp.co.prirevia.join.presentation.common.compose.JoinButton
import jp.co.prirevia.join.presentation.common.compose.ObserveOnEvent
import jp.co.prirevia.join.presentation.common.compose.ScalableUserGroupAvatar
import jp.co.prirevia.join.presentation.common.compose.TextOptionDialog
import jp.co.prirevia.join.presentation.common.compose.TextOptionDialogItem
import jp.co.prirevia.join.presentation.common.media.MediaSelectionEventHandler
import jp.co.prirevia.join.presentation.group.creation.GroupCreationViewModel
import jp.co.prirevia.join.presentation.media.imagetransform.ImageTransformActivity
import jp.co.prirevia.join.presentation.model.MediaSource
import jp.co.prirevia.join.presentation.people.components.CommonTitle

/**
 * Stateful entry point that owns the dialog flag, the camera permission state and four launchers,
 * then hands plain values and callbacks to GroupAvatarScreenContent.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun GroupAvatarScreen(
    mediaSelectionViewModel: MediaSelectionViewModel,
    viewModel: GroupCreationViewModel = viewModel(),
) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current

    // Held with remember, so the flag survives recomposition but not recreation of the
    // composition.
    var showDialog by remember { mutableStateOf(false) }

    // If the user grants the permission, the same TAKE_PHOTO request used at the direct path below
    // is made. If they deny it, a one-time UI event goes to the creation view model and the
    // pending media request is cancelled so it is not left open.
    val cameraPermissionState = rememberPermissionState(Manifest.permission.CAMERA) { granted ->
        if (granted) {
            mediaSelectionViewModel.requestMedia(MediaSource.TAKE_PHOTO, 400)
        } else {
            viewModel.postEvent(
                OneTimeUiEvent(1002, null),
            )
            mediaSelectionViewModel.cancelPendingRequest()
        }
    }

    // TakePicture writes into the URI given at launch and only reports a boolean, so on success
    // the view model reads the capture back itself, and on failure or back press the request is
    // cancelled.
    val imageCaptureLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.TakePicture(),
    ) { sucess ->
        if (sucess) {
            mediaSelectionViewModel.processPhotoCapture()
        } else {
            mediaSelectionViewModel.cancelPendingRequest()
        }
    }

    // PickVisualMedia returns null when the user leaves the picker without choosing, which cancels
    // the pending request.
    val imageSelectionLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.PickVisualMedia(),
    ) { fileUri ->
        if (fileUri != null) {
            mediaSelectionViewModel.processSelectedImage(fileUri)
        } else {
            mediaSelectionViewModel.cancelPendingRequest()
        }
    }

    // Any result code other than RESULT_OK, including RESULT_CANCELED, cancels the request instead
    // of processing the crop output.
    val imageCropLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult(),
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            mediaSelectionViewModel.processCroppedMedia()
        } else {
            mediaSelectionViewModel.cancelPendingRequest()
        }
    }

    // Maps each media-selection callback to a UI action or a launcher. The callbacks capture the
    // launchers and showDialog declared above.
    val mediaSelectionEventHandler = object : MediaSelectionEventHandler.Listener {
        override fun onMediaSelected(mediaList: List<MediaSource>) {
            // The media list is ignored and only the choice dialog is opened.
            showDialog = true
        }

        override fun onUriSelected(uri: Uri) {
            // Starts the camera, which writes the photo into this URI.
            imageCaptureLauncher.launch(uri)
        }

        override fun onCancel() {
            // Opens the system photo picker with a default PickVisualMediaRequest.
            imageSelectionLauncher.launch(PickVisualMediaRequest())
        }

        override fun onFileCaptured(file: File) {
            // Storing the file here feeds tempAvatarData below, which switches the preview from
            // the URL to this file.
            viewModel.avatarFile.value = file
        }

        override fun onCropped(
            sourceUri: Uri,
            outputUri: Uri,
            requestCode: Int,
        ) {
            // The source, output and request code are passed through unchanged to
            // ImageTransformActivity's launcher intent.
            val intent = ImageTransformActivity.LAUNCHER.createIntent(
                context,
                sourceUri,
                outputUri,
                requestCode,
            )

            imageCropLauncher.launch(intent)
        }
    }

    // Registered for ON_START, which the lifecycle delivers before ON_RESUME, so release runs
    // ahead of the subscription below each time the screen becomes visible.
    ObserveOnEvent(Lifecycle.Event.ON_START, observationBlock = {
        mediaSelectionViewModel.release()
    })

    // Binds the listener to the composition's lifecycle owner on each ON_RESUME.
    ObserveOnEvent(Lifecycle.Event.ON_RESUME, observationBlock = {
        mediaSelectionViewModel.eventHandler.observe(lifecycleOwner, mediaSelectionEventHandler)
    })

    // Requesting media with both arguments null leaves the source open; the handler's
    // onMediaSelected then shows the dialog.
    GroupAvatarScreenContent(
        defaultAvatarUrl = viewModel.group.avatarUrl,
        tempAvatarData = viewModel.avatarFile.value,
        showDialog = showDialog,
        isAvatarUploading = viewModel.avatarUploading.value,
        onDoneClick = {
            viewModel.updateGroupAvatar()
        },
        onChangeAvatarClick = {
            mediaSelectionViewModel.requestMedia(null, null)
        },
        onItemClick = {
            when (it) {
                // The dialog is closed before any camera or permission step so it does not stay
                // over the system UI.
                DialogItem.TAKE_PHOTO.id -> {
                    showDialog = false

                    // When the permission is missing, the request continues in the permission
                    // callback above instead of here.
                    if (cameraPermissionState.status.isGranted) { // Skip to launch permission request if the permission is already granted.
                        mediaSelectionViewModel.requestMedia(MediaSource.TAKE_PHOTO, 400)
                    } else {
                        cameraPermissionState.launchPermissionRequest()
                    }
                }

                // Gallery selection needs no runtime permission, so the request is made directly.
                DialogItem.CHOOSE_PHOTO.id -> {
                    showDialog = false
                    mediaSelectionViewModel.requestMedia(MediaSource.SELECT_IMAGE, 400)
                }

                DialogItem.CANCEL.id -> {
                    showDialog = false
                }
            }
        },
        onDialogDismiss = {
            showDialog = false
        },
    )
}

/**
 * Stateless layout that can be previewed with its defaults: no avatar, no dialog, not uploading.
 */
@Composable
fun GroupAvatarScreenContent(
    defaultAvatarUrl: String? = null,
    tempAvatarData: File? = null,
    showDialog: Boolean = false,
    isAvatarUploading: Boolean = false,
    onDoneClick: () -> Unit = {},
    onChangeAvatarClick: () -> Unit = {},
    onItemClick: (String) -> Unit = {},
    onDialogDismiss: () -> Unit = {},
) {
    Column(
        modifier = Modifier.fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top,
    ) {
        CommonTitle(
            title = stringResource(R.string.join_group_avatar_preview),
            modifier = Modifier.padding(horizontal = 8.dp, vertical = 16.dp),
        )
        Box(
            modifier = Modifier
                .height(250.dp)
                .fillMaxWidth()
                .background(AppColors.primaryBlue),
        ) {
            // The blurred backdrop appears only for a newly chosen local file, not for the
            // existing URL.
            if (tempAvatarData != null) {
                BlurImage(tempAvatarData, modifier = Modifier.fillMaxSize())
            }

            // Prefers the local file over the URL. For example, with no file and a URL, the URL is
            // shown; with both null, null is passed.
            ScalableUserGroupAvatar(
                avatarData = tempAvatarData ?: defaultAvatarUrl,
                isGroup = true,
                changeAvatarEnabled = true,
                onChangeAvatarClicked = onChangeAvatarClick,
                showLoading = isAvatarUploading,
            )
        }
        // weight(1f, true) makes the text take the remaining height, which pushes the divider and
        // button to the bottom.
        Text(
            text = stringResource(id = R.string.join_group_avatar_instruction),
            modifier = Modifier
                .weight(1f, true)
                .padding(24.dp),
        )
        Divider(thickness = 0.dp)
        // Disabled while an upload is running, so repeated taps cannot call updateGroupAvatar
        // again until it ends.
        JoinButton(
            textRes = R.string.done,
            modifier = Modifier
                .padding(horizontal = 20.dp, vertical = 16.dp)
                .heightIn(min = 48.dp)
                .fillMaxWidth(),
            enabled = !isAvatarUploading,
            onClick = onDoneClick,
        )
    }

    // Drawn outside the Column, listing choose, take and a red cancel option in that order.
    if (showDialog) {
        val items = listOf(
            TextOptionDialogItem(
                DialogItem.CHOOSE_PHOTO.id,
                DialogItem.CHOOSE_PHOTO.title,
            ),
            TextOptionDialogItem(DialogItem.TAKE_PHOTO.id, DialogItem.TAKE_PHOTO.title),
            TextOptionDialogItem(DialogItem.CANCEL.id, DialogItem.CANCEL.title, isRed = true),
        )

        // A tap reports the item's id string, which the caller matches against the DialogItem ids.
        TextOptionDialog(
            options = items,
            onItemClick = onItemClick,
            onDismiss = onDialogDismiss,
            headerRes = R.string.change_avatar,
        )
    }
}
