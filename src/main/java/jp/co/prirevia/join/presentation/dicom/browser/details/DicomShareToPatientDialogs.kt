/*
 * Two dialogs for sharing a study to its patient. The first asks for confirmation, naming the
 * patient, and leaves the outcome to onConfirm or onDismiss. The second shows a QR code at 240dp
 * until it is dismissed. Neither keeps any state beyond the converted image, so the caller decides
 * which dialog is shown.
 */
package jp.co.prirevia.join.presentation.dicom.browser.details

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import dicom.Dicom
import jp.co.prirevia.join.R

/**
 * Asks before a study is shared to its patient (DicomDetailsScreen: "share to patient"); confirming
 * requests the study's QR code.
 */
@Composable
fun DicomShareToPatientConfirmationDialog(
    dicom: Dicom,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
) {
    // The prompt names patientName, falls back to patientId, and uses empty text when both are
    // null.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(stringResource(R.string.dicom_share_to_patient)) },
        text = {
            Text(stringResource(R.string.dicom_share_to_patient_confirm, dicom.patientName ?: dicom.patientId.orEmpty()))
        },
        confirmButton = { TextButton(onClick = onConfirm, content = ComposableSingletons.DicomShareToPatientConfirmationDialogKt.sendButtonLambda) },
        dismissButton = { TextButton(onClick = onDismiss, content = ComposableSingletons.DicomShareToPatientConfirmationDialogKt.cancelButtonLambda) },
    )
}

/**
 * Shows the QR code that gives the patient the shared study, until it is dismissed.
 */
@Composable
fun DicomShareToPatientDialog(qrCode: Bitmap, onDismiss: () -> Unit) {
    // Keyed on qrCode, so the bitmap is converted once per new bitmap, not on every recomposition.
    val image = remember(qrCode) { qrCode.asImageBitmap() }
    // OK calls onDismiss, so it closes the dialog the same way as tapping outside.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(stringResource(R.string.dicom_share_to_patient)) },
        text = { Image(bitmap = image, contentDescription = null, modifier = Modifier.size(240.dp)) },
        confirmButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.ok)) } },
    )
}
