/*
 * Renders the details screen for one DICOM study and wires it into navigation. The destination
 * gets a view model, collects its `uiState` and `qrCode` flows and passes them to
 * `DicomDetailsScreen`. That screen shows a placeholder while loading, an error placeholder on
 * failure, and otherwise a scrollable card (header, info grid, tappable thumbnail) above a fixed
 * row of share and view buttons. Sharing to a patient takes two steps: a local flag opens a
 * confirmation dialog, confirming asks the view model for a QR code, and a non-null QR bitmap
 * opens the share dialog until dismissal sets it back to null.
 */
package jp.co.prirevia.join.presentation.dicom.browser.details

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.Image
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.compose.runtime.collectAsState
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import app.theme.AppColors
import dicom.Dicom
import dicom2.DicomDetailsViewModelFactory
import dicom2.ExamDetailsItem
import jp.co.prirevia.join.R
import jp.co.prirevia.join.presentation.common.compose.JoinButton
import jp.co.prirevia.join.presentation.common.compose.JoinCard
import jp.co.prirevia.join.presentation.common.compose.PlaceHolderItemScreen
import jp.co.prirevia.join.presentation.common.compose.PlaceHolderScreen
import jp.co.prirevia.join.presentation.dicom.browser.preview.ExamDetailsDestination
import jp.co.prirevia.join.presentation.dicom.viewer.DicomViewerActivity
import jp.co.prirevia.join.theme.themedBackground
import kotlinx.coroutines.flow.update

/**
 * Stacks the card's three parts in order: the header with the optional share-to-patient action,
 * the info grid with its closing divider, and the thumbnail, which opens the viewer when tapped.
 * The suspend `thumbnail` loader is passed through to `DicomThumbnail` without being called here.
 */
@Composable
private fun DicomDetailsCard(
    items: List<ExamDetailsItem>,
    canShareToPatient: Boolean,
    thumbnail: suspend () -> ImageBitmap?,
    modifier: Modifier = Modifier,
    shareToPatient: () -> Unit = {},
    openDicom: () -> Unit = {},
) {
    JoinCard(modifier.fillMaxWidth(), backgroundColor = MaterialTheme.colors.themedBackground) {
        Column(
            Modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            ExamDetailsCardHeader(
                title = stringResource(R.string.dicom_details),
                canShareToPatient = canShareToPatient,
                shareToPatient = shareToPatient,
            )
            ExamInfoGrid(
                dicomDetailsItems = items,
                showLastHorizontalDivider = true,
                modifier = Modifier.fillMaxWidth(),
            )
            DicomThumbnail(thumbnail, openDicom)
        }
    }
}

/**
 * Lays out success content as a column. The scrolling card area takes the remaining height, so the
 * action row stays pinned at the bottom however long the item list grows.
 */
@Composable
private fun DicomDetailsContent(
    uiState: DicomDetailsState.Success,
    thumbnail: suspend () -> ImageBitmap?,
    openDicom: () -> Unit,
    shareToPatient: () -> Unit,
    shareDicom: () -> Unit
) {
    Column(
        modifier = Modifier.fillMaxSize(),
    ) {
        // `weight(1f)` comes before `verticalScroll`, so the box is first limited to the leftover
        // height and then scrolls within it; reversing these would give the scroll container
        // unbounded height.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 8.dp, vertical = 4.dp),
        ) {
            DicomDetailsCard(
                uiState.items,
                uiState.canShareToPatient,
                thumbnail,
                shareToPatient = shareToPatient,
                openDicom = openDicom
            )
        }
        DicomActions(shareDicom, openDicom)
    }
}

/**
 * Stateless screen driven by `uiState` and `bitmap`; every user action is passed back through
 * callbacks. Only the confirmation dialog's visibility is held here.
 */
@Composable
fun DicomDetailsScreen(
    uiState: DicomDetailsState,
    bitmap: Bitmap?,
    shareDicom: (Dicom?) -> Unit,
    openDicom: () -> Unit,
    shareToPatient: () -> Unit,
    loadThumbnail: suspend () -> ImageBitmap?,
    onShareToPatientDialogDismiss: () -> Unit
) {
    // Survives recomposition but not leaving the composition, so an open confirmation dialog
    // closes if the destination is recreated.
    val showShareToPatientConfirmationDialog = remember { mutableStateOf(false) }
    when (uiState) {
        DicomDetailsState.Loading -> {
            PlaceHolderScreen(
                imageRes = R.drawable.ic_exam_dicom,
            )
        }

        is DicomDetailsState.Error -> {
            PlaceHolderItemScreen(uiState.placeHolderItem)
        }

        is DicomDetailsState.Success -> {
            // Keyed on the `MutableState` object, which `remember` keeps the same on every
            // recomposition, so this lambda stays stable. Tapping the header action only raises
            // the flag and does not share yet.
            val onShowShareToPatient = remember(showShareToPatientConfirmationDialog) {
                { showShareToPatientConfirmationDialog.value = true }
            }
            // The trailing lambda fills the `shareDicom` slot and passes in the current state's
            // `dicom`, which `Success` may hold as null.
            DicomDetailsContent(uiState, loadThumbnail, openDicom, onShowShareToPatient) {
                shareDicom(uiState.dicom)
            }
        }
    }

    if (showShareToPatientConfirmationDialog.value) {
        // Showing the dialog needs a `Success` state. Otherwise this returns from the whole screen
        // function, so the QR dialog at the end is also skipped in that composition.
        val dicom = (uiState as? DicomDetailsState.Success)?.dicom ?: return
        // Clears the flag before calling `shareToPatient`, so the confirmation dialog is gone by
        // the time the QR code arrives and the share dialog opens.
        val onConfirm = remember(showShareToPatientConfirmationDialog, shareToPatient) {
            {
                showShareToPatientConfirmationDialogVisible(
                    showShareToPatientConfirmationDialog,
                    false
                )
                shareToPatient()
            }
        }
        val onDismiss = remember(showShareToPatientConfirmationDialog) {
            { showShareToPatientConfirmationDialogVisible(showShareToPatientConfirmationDialog, false) }
        }
        DicomShareToPatientConfirmationDialog(
            dicom,
            onConfirm = onConfirm,
            onDismiss = onDismiss
        )
    }
    // The QR dialog depends only on `bitmap` being non-null. It closes when the caller resets that
    // value through `onShareToPatientDialogDismiss`.
    bitmap?.let { DicomShareToPatientDialog(it, onShareToPatientDialogDismiss) }
}

/**
 * Sets the dialog flag. Both confirm and dismiss use it with `false`.
 */
private fun showShareToPatientConfirmationDialogVisible(
    visible: MutableState<Boolean>,
    value: Boolean
) {
    visible.value = value
}

@Composable
private fun DicomActions(share: () -> Unit, openDicom: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colors.surface)
            .padding(16.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
    ) {

        // Both buttons get weight 1 with fill, so they split the row width evenly after the 16dp
        // spacing, and each is at least 48dp tall.
        Button(
            onClick = share,
            modifier = Modifier
                .weight(
                    weight = 1f,
                    fill = true,
                )
                .heightIn(
                    min = 48.dp
                ),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = AppColors.dividerGray,
                contentColor = AppColors.primaryBlue,
            ),
            content = ComposableSingletons.DicomDetailsScreenKt.dicomDetailsScreenLambda,
        )
        JoinButton(
            textRes = R.string.join_action_view,
            modifier = Modifier
                .weight(
                    weight = 1f,
                    fill = true,
                )
                .heightIn(
                    min = 48.dp
                ),
            onClick = openDicom,
        )
    }
}

/**
 * Draws a labelled, clickable preview strip. The image loads asynchronously, and a tinted
 * placeholder icon is shown until it arrives or when the loader returns null.
 */
@Composable
private fun DicomThumbnail(
    loadThumbnail: suspend () -> ImageBitmap?,
    openDicom: () -> Unit
) {

    // Chooses header and image backgrounds by theme: strong gray and text black in light mode,
    // border blue and pure black in dark mode.
    val isLight = MaterialTheme.colors.isLight
    val headerBackground = if (isLight) AppColors.strongGray else AppColors.borderBlue
    val imageBackground = if (isLight) AppColors.textBlack else Color.Black

    val imageBitmap = remember { mutableStateOf<ImageBitmap?>(null) }
    // Keyed on `Unit`, so the loader runs once each time this enters the composition. A changed
    // `loadThumbnail` lambda is not reloaded, and leaving the composition cancels a pending load.
    LaunchedEffect(Unit) {
        imageBitmap.value = loadThumbnail()
    }

    // `clip` comes before `clickable`, so the ripple and the touch area follow the 10dp rounded
    // corners.
    Column(
        Modifier
            .fillMaxWidth()
            .padding(top = 16.dp)
            .clip(RoundedCornerShape(10.dp))
            .clickable { openDicom() },
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(16.dp)
                .background(headerBackground),
            contentAlignment = Alignment.Center,
        ) {
            Text(
                stringResource(id = R.string.dicom_search_open),
                color = AppColors.white,
                fontSize = 12.sp,
            )
        }
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(130.dp)
                .background(imageBackground),
            contentAlignment = Alignment.Center,
        ) {
            imageBitmap.value?.let {

                Image(
                    bitmap = it,
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop
                )

            } ?: let {

                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(AppColors.lineGray),
                    contentAlignment = Alignment.Center,
                ) {
                    Image(
                        painter = painterResource(R.drawable.ic_exams),
                        contentDescription = null,
                        colorFilter = ColorFilter.tint(AppColors.secondaryGray, blendMode = BlendMode.SrcIn)
                    )
                }
            }
        }
    }
}

/**
 * Registers the details route. A null `parentViewModelStoreOwner` makes the view model scoped to
 * this back-stack entry instead of being shared with the parent.
 */
fun NavGraphBuilder.addDicomDetailsDestination(
    snackbarHostState: SnackbarHostState,
    dicomDetailsViewModelFactory: DicomDetailsViewModelFactory,
    shareDicom: (Dicom?) -> Unit,
    parentViewModelStoreOwner: ViewModelStoreOwner?
) {
    composable(ExamDetailsDestination.Details.route) {
        // Uses the given parent owner first. Otherwise `checkNotNull` throws
        // `IllegalStateException` with this message when no local owner exists.
        val viewModelStoreOwner = parentViewModelStoreOwner
            ?: checkNotNull(LocalViewModelStoreOwner.current) {
                "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
            }
        val viewModel: DicomDetailsViewModel = viewModel(
            viewModelStoreOwner = viewModelStoreOwner,
            factory = dicomDetailsViewModelFactory
        )

        val context: Context = LocalContext.current
        val uiState = viewModel.uiState.collectAsState()
        val qrcode = viewModel.qrCode.collectAsState()

        // `dicomId` and `tenantId` are read when the lambda runs, not when it is created, so a tap
        // always uses the view model's current values.
        val openDicom = { DicomViewerActivity.start(context, dicomStudyId = viewModel.dicomId, tenantId = viewModel.tenantId) }
        // Confirming only starts QR generation. The share dialog appears once the view model emits
        // a bitmap into `qrCode`.
        val shareToPatient = { viewModel.generateQRCode() }

        DicomDetailsScreen(
            uiState = uiState.value,
            bitmap = qrcode.value,
            shareDicom = shareDicom,
            openDicom = openDicom,
            shareToPatient = shareToPatient,
            loadThumbnail = { viewModel.loadThumbnail() },
            onShareToPatientDialogDismiss = { viewModel.qrCode.value = null }
        )

        // Show the pending user message once, then clear it
        (uiState.value as? DicomDetailsState.Success)?.userMessage?.let { messageId ->
            val message = stringResource(messageId)
            // `stringResource` is resolved outside because the effect body is not composable.
            // Keying on the id means the same message is not shown again while it stays set, and a
            // new id restarts the effect.
            LaunchedEffect(messageId) {
                snackbarHostState.showSnackbar(message)
                // Runs after `showSnackbar` returns, which happens when the snackbar is dismissed
                // or times out. Clearing it then drops `userMessage` from later states, so the
                // message appears only once.
                viewModel.userMessage.update { null }
            }
        }
    }
}
