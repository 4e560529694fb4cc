/*
 * Shows one group's details and lets the user edit its name and description, accept or decline an
 * invitation, leave the group and change or remove its avatar. The group view model's flows and
 * edit state feed GroupDetailsScreenContent and three dialogs, and its event flow becomes
 * snackbars or closes the screen. Changing the avatar runs through the media selection view model:
 * its event handler calls the listener here, which shows the avatar option dialog, launches the
 * camera, picker or crop activity, and hands a captured file to changeAvatar. Each activity result
 * goes back to the media view model, and any failure or back-out calls cancelPendingRequest.
 */
package jp.co.prirevia.join.presentation.group.info.details

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.Settings
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState
import jp.co.prirevia.join.R
import jp.co.prirevia.join.presentation.common.compose.ObserveOnEvent
import jp.co.prirevia.join.presentation.common.compose.NavHostState
import jp.co.prirevia.join.presentation.common.compose.network.ConnectionState
import jp.co.prirevia.join.presentation.common.compose.network.connectivityState
import jp.co.prirevia.join.presentation.common.media.MediaSelectionEventHandler
import jp.co.prirevia.join.presentation.group.info.GroupInfoEvent
import jp.co.prirevia.join.presentation.group.info.GroupInfoState
import jp.co.prirevia.join.presentation.group.info.validateText
import jp.co.prirevia.join.presentation.group.info.GroupInfoType
import jp.co.prirevia.join.presentation.group.info.GroupNotificationObserver
import jp.co.prirevia.join.presentation.group.info.closeIfGroupGone
import jp.co.prirevia.join.presentation.liveview.LiveViewActivity
import jp.co.prirevia.join.presentation.media.imagetransform.ImageTransformActivity
import jp.co.prirevia.join.presentation.model.MediaSource
import jp.co.prirevia.join.receivers.notifications.group.GroupActionNotificationHandler
import kotlinx.coroutines.flow.collectLatest
import app.group.Group
import app.media2.MediaSelectionViewModel
import java.io.File

/**
 * The opt-in is needed because rememberPermissionState comes from the experimental accompanist
 * permissions API.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun GroupDetailsScreen(
    navHostState: NavHostState,
    openMemberListClicked: () -> Unit,
    caseSettingsClicked: () -> Unit,
    groupCasesClicked: () -> Unit,
    onCloseClicked: () -> Unit,
    groupDetailsViewModel: GroupDetailsViewModel = viewModel(),
    mediaSelectionViewModel: MediaSelectionViewModel = viewModel(),
    connectivity: State<ConnectionState> = connectivityState(),
) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // The group is null until the flow first emits, so the callbacks use group?. and the content
    // falls back to an empty Group().
    val group by groupDetailsViewModel.groupFlow.collectAsState(null)
    val editUiState by groupDetailsViewModel.editState
    val isLoading by groupDetailsViewModel.isLoading
    // This is kept as a State rather than delegated, so its value is read where
    // GroupDetailsScreenContent is called.
    val isAdmin = groupDetailsViewModel.isAdminFlow.collectAsState()
    var showLeaveGroupDialog by remember { mutableStateOf(false) }
    // The edit dialog is visible whenever the edit state's type is not NONE, so dismissEditDialog
    // hides it by calling showEditDialog with NONE rather than changing a flag.
    val showEditDialog by remember {
        derivedStateOf { editUiState.type != GroupInfoType.NONE }
    }
    var showAvatarOptionDialog by remember { mutableStateOf(false) }
    // When the grant succeeds, the request is sent with the same arguments as the already-granted
    // path in onTakePhotoClick. When it is denied, the view model is told and the pending media
    // request is dropped.
    val cameraPermissionState = rememberPermissionState(
        permission = Manifest.permission.CAMERA,
        onPermissionResult = { granted ->
            if (granted) {
                mediaSelectionViewModel.requestMedia(MediaSource.TAKE_PHOTO, 400)
            } else {
                groupDetailsViewModel.permissionDenied()
                mediaSelectionViewModel.cancelPendingRequest()
            }
        }
    )
    // The dialog is prefilled with the current name or description; any other type opens it with
    // null text.
    val onEditClick: (GroupInfoType) -> Unit = { type ->
        val text = when (type) {
            GroupInfoType.NAME -> group?.name
            GroupInfoType.DESCRIPTION -> group?.description
            else -> null
        }
        groupDetailsViewModel.showEditDialog(type, text)
    }
    // The state is read once so that the type and text come from the same snapshot. A save happens
    // only when validation left no error, and types other than NAME and DESCRIPTION do nothing.
    val onEditValidated: () -> Unit = {
        val stateSnapshot = editUiState
        if (stateSnapshot.error == null) {
            when (stateSnapshot.type) {
                GroupInfoType.NAME -> groupDetailsViewModel.changeGroupName(stateSnapshot.text)
                GroupInfoType.DESCRIPTION -> groupDetailsViewModel.changeGroupDescription(stateSnapshot.text)
                else -> {}
            }
        }
    }
    // Each keystroke replaces the edit state with the result of validateText, which sets the error
    // that onEditValidated checks.
    val onEditTextChanged: (String) -> Unit = { text ->
        val oldState = groupDetailsViewModel.editState.value
        groupDetailsViewModel.editState.value = oldState.validateText(text)
    }
    val onAcceptClick: () -> Unit = {
        groupDetailsViewModel.respondToInvitation(true)
    }
    // The screen closes right after declining, without waiting for the response.
    val onDeclineClick: () -> Unit = {
        groupDetailsViewModel.respondToInvitation(false)
        onCloseClicked()
    }
    val onLeaveGroupClick: () -> Unit = {
        showLeaveGroupDialog = true
    }
    val leaveGroup: () -> Unit = {
        groupDetailsViewModel.leaveGroup()
    }
    // Passing null arguments starts the avatar flow; the option dialog opens only when the event
    // handler calls onMediaSelected.
    val onChangeAvatarClick: () -> Unit = {
        mediaSelectionViewModel.requestMedia(null, null)
    }
    // Besides hiding the leave dialog, this resets the shared edit state to a fresh
    // GroupInfoState.
    val onDismissLeaveDialog: () -> Unit = {
        showLeaveGroupDialog = false
        groupDetailsViewModel.editState.value = GroupInfoState()
    }
    val dismissEditDialog: () -> Unit = {
        groupDetailsViewModel.showEditDialog(GroupInfoType.NONE, null)
    }
    val showAvatarDialog: () -> Unit = {
        showAvatarOptionDialog = true
    }
    val dismissAvatarDialog: () -> Unit = {
        showAvatarOptionDialog = false
    }
    // The option dialog is closed first so it does not stay open while the action runs.
    val deleteGroupAvatar: () -> Unit = {
        dismissAvatarDialog()
        groupDetailsViewModel.deleteGroupAvatar()
    }
    // If the camera permission is not granted yet, the request is finished by the permission
    // result callback instead of here.
    val onTakePhotoClick: () -> Unit = {
        dismissAvatarDialog()
        if (cameraPermissionState.status.isGranted) {
            mediaSelectionViewModel.requestMedia(MediaSource.TAKE_PHOTO, 400)
        } else {
            cameraPermissionState.launchPermissionRequest()
        }
    }
    val onChoosePhotoClick: () -> Unit = {
        dismissAvatarDialog()
        mediaSelectionViewModel.requestMedia(MediaSource.SELECT_IMAGE, 400)
    }
    // Ids are matched against DialogItem ids. An unknown id does nothing and leaves the dialog
    // open.
    val onAvatarDialogItemClick: (String) -> Unit = { itemId ->
        when (itemId) {
            DialogItem.TAKE_PHOTO.id -> {
                onTakePhotoClick.invoke()
            }

            DialogItem.CHOOSE_PHOTO.id -> {
                onChoosePhotoClick.invoke()
            }

            DialogItem.REMOVE_CUSTOM_AVATAR.id -> {
                deleteGroupAvatar.invoke()
            }

            DialogItem.CANCEL.id -> {
                dismissAvatarDialog.invoke()
            }
        }
    }
    // This opens the system details page for this app. It is used as the snackbar action for error
    // code 1000.
    val openSettings = {
        val settingsIntent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        settingsIntent.data = Uri.fromParts("package", context.packageName, null)
        context.startActivity(settingsIntent)
    }
    val openLiveView: (String) -> Unit = { groupId ->
        LiveViewActivity.start(context, groupId)
    }
    // TakePicture reports only success. The photo is written to the URI passed at launch in
    // onUriSelected.
    val imageCaptureLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.TakePicture()
    ) {
        if (it) {
            mediaSelectionViewModel.processPhotoCapture()
        } else {
            mediaSelectionViewModel.cancelPendingRequest()
        }
    }

    // The picker returns a null URI when the user backs out, which cancels the pending request.
    val imageSelectionLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.PickVisualMedia(),
        onResult = { uri ->
            if (uri != null) {
                mediaSelectionViewModel.processSelectedImage(uri)
            } else {
                mediaSelectionViewModel.cancelPendingRequest()
            }
        }
    )

    // Any result code other than RESULT_OK from the crop activity cancels the pending request.
    val imageCropLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult(),
        onResult = { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                mediaSelectionViewModel.processCroppedMedia()
            } else {
                mediaSelectionViewModel.cancelPendingRequest()
            }
        }
    )

    // The observer is remembered, so GroupNotificationObserver gets the same instance on every
    // recomposition. Because group is a delegated State, the callbacks still read the latest
    // group.
    val groupActionObserverState = remember {
        mutableStateOf(object : GroupActionNotificationHandler.GroupActionObserver {
            override fun onGroupKicked() {
                // Closes the screen only when its group is no longer kept on the device.
                groupDetailsViewModel.closeIfGroupGone(groupDetailsViewModel.groupFlow) { groupDetailsViewModel.closeScreen() }
            }

            override fun onRoleChanged(
                groupId: String,
                adminUserId: String
            ) {
                // A role change triggers a refetch only when both the group id matches the shown
                // group and adminUserId equals groupInfo?.id. A null group never matches.
                if (groupId != group?.id) {
                    return
                }
                if (adminUserId != groupDetailsViewModel.groupInfo?.id) {
                    return
                }
                groupDetailsViewModel.fetchGroupRole()
            }

            override fun onInvitationReceived() {
                // do nothing
            }

            override fun onMemberChanged() {
                //do nothing
            }
        })
    }
    // Unlike the group observer, this listener is a new object on each composition. It is
    // registered with the event handler on every ON_RESUME.
    val eventObserver = object : MediaSelectionEventHandler.Listener {
        override fun onCropped(sourceUri: Uri, outputUri: Uri, size: Int) {
            val cropIntent = ImageTransformActivity.LAUNCHER.createIntent(
                context = context,
                source = sourceUri,
                destination = outputUri,
                requestSize = size
            )
            imageCropLauncher.launch(cropIntent)
        }

        override fun onFileCaptured(file: File) {
            // Only the image header is decoded to read its MIME type
            val bitmapFactoryOptions = BitmapFactory.Options()
            bitmapFactoryOptions.inJustDecodeBounds = true
            BitmapFactory.decodeFile(file.path, bitmapFactoryOptions)
            // If the header cannot be decoded, outMimeType is null and the file is dropped without
            // calling changeAvatar.
            val mimeType: String = bitmapFactoryOptions.outMimeType ?: return
            groupDetailsViewModel.changeAvatar(mimeType, file)
        }

        // A cancel callback opens the system photo picker with a default request rather than
        // ending the flow.
        override fun onCancel() {
            imageSelectionLauncher.launch(PickVisualMediaRequest())
        }

        override fun onMediaSelected(sources: List<MediaSource>) {
            showAvatarDialog.invoke()
        }

        // The camera is launched with the output URI that the media view model supplied.
        override fun onUriSelected(outputUri: Uri) {
            imageCaptureLauncher.launch(outputUri)
        }
    }
    // The role is refetched each time connectivity becomes AVAILABLE, including on first
    // composition if it is already available.
    LaunchedEffect(connectivity.value) {
        if (connectivity.value == ConnectionState.AVAILABLE) {
            groupDetailsViewModel.fetchGroupRole()
        }
    }
    // Every ON_START clears any pending media request.
    ObserveOnEvent(Lifecycle.Event.ON_START) {
        mediaSelectionViewModel.cancelPendingRequest()
    }

    ObserveOnEvent(Lifecycle.Event.ON_RESUME) {
        mediaSelectionViewModel.eventHandler.observe(lifecycleOwner, eventObserver)
    }
    // collectLatest cancels the handling of an event that is still suspended when a newer one
    // arrives.
    LaunchedEffect(groupDetailsViewModel.eventFlow) {
        groupDetailsViewModel.eventFlow.collectLatest { event ->
            when (event) {
                is GroupInfoEvent.Message -> {
                    navHostState.showSnackbar(context.getString(event.stringId))
                }

                is GroupInfoEvent.Error -> {
                    // Each known error code maps to its own message, and any other code shows the
                    // generic unknown-error text. Code 49 also refetches the group role after its
                    // message.
                    when (event.errorCode) {
                        -2 -> {
                            navHostState.showSnackbar(context.getString(R.string.no_connectivity))
                        }

                        40 -> {
                            navHostState.showSnackbar(context.getString(R.string.join_error_no_group_member))
                        }

                        49 -> {
                            navHostState.showSnackbar(context.getString(R.string.join_group_admin_error))
                            groupDetailsViewModel.fetchGroupRole()
                        }

                        1000 -> {
                            navHostState.showSnackbar(
                                context.getString(R.string.join_error_denied_permission),
                                actionLabel = context.getString(R.string.settings),
                                action = openSettings
                            )
                        }

                        else -> {
                            navHostState.showSnackbar(context.getString(R.string.err_msg_unknown_error))
                        }
                    }
                }

                // An Idle event closes the screen the same way the close icon does.
                GroupInfoEvent.Idle -> {
                    onCloseClicked.invoke()
                }

                else ->{}
            }
        }
    }
    // The observer routes group action notifications, such as kicks and role changes, into the
    // callbacks above.
    GroupNotificationObserver(
        observer = groupActionObserverState.value
    )
    // An empty Group() stands in until the flow emits a real group.
    GroupDetailsScreenContent(
        group = group ?: Group(),
        isLocalUserAdmin = isAdmin.value,
        isAvatarUploading = isLoading,
        onAvatarChangeClick = onChangeAvatarClick,
        onEditClick = onEditClick,
        onAcceptClick = onAcceptClick,
        onDeclineClick = onDeclineClick,
        onMemberListClick = openMemberListClicked,
        onLiveViewClick = openLiveView,
        onGroupCasesClick = groupCasesClicked,
        onCaseSettingsClick = caseSettingsClicked,
        onLeaveGroupClick = onLeaveGroupClick,
        onCloseIconClick = onCloseClicked
    )
    // Each dialog is always composed and decides its own visibility from the flag passed to it.
    LeaveGroupDialog(
        showLeaveGroupDialog = showLeaveGroupDialog,
        leaveGroup = leaveGroup,
        onDismissLeaveDialog = onDismissLeaveDialog
    )
    EditDialog(
        showEditDialog = showEditDialog,
        editUiState = editUiState,
        onEditValidated = onEditValidated,
        onEditTextChanged = onEditTextChanged,
        dismissEditDialog = dismissEditDialog
    )
    AvatarOptionDialog(
        showAvatarOptionDialog = showAvatarOptionDialog,
        onAvatarDialogItemClick = onAvatarDialogItemClick,
        dismissAvatarDialog = dismissAvatarDialog
    )
}
