/*
 * Holds shared composable lambdas for the DICOM details screen and its share-to-patient
 * confirmation dialog. Three are upper-cased string-resource labels for row-scoped button content.
 * The fourth renders the dialog with fixed sample data and empty callbacks.
 */
package jp.co.prirevia.join.presentation.dicom.browser.details

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import jp.co.prirevia.join.R
import jp.co.prirevia.join.domain.model.patient.Gender
import dicom.Dicom

internal object ComposableSingletons {
    internal object DicomDetailsScreenKt {
        /**
         * Receiver is RowScope so it fits a button's content slot; the share label keeps default
         * font weight.
         */
        val dicomDetailsScreenLambda: @Composable RowScope.() -> Unit = {
            Text(stringResource(R.string.share).uppercase())
        }
    }

    internal object DicomShareToPatientConfirmationDialogKt {
        /**
         * Kotlin's no-argument uppercase() is locale-invariant, so casing ignores the device
         * locale even though the text is localized.
         */
        val cancelButtonLambda: @Composable RowScope.() -> Unit = {
            Text(
                text = stringResource(R.string.cancel).uppercase(),
                fontWeight = FontWeight.Medium
            )
        }

        /**
         * Styled like the cancel label so both dialog buttons match.
         */
        val sendButtonLambda: @Composable RowScope.() -> Unit = {
            Text(
                text = stringResource(R.string.send).uppercase(),
                fontWeight = FontWeight.Medium
            )
        }

        // Dialog with sample DICOM data and no-op callbacks
        val confirmationDialogLambda: @Composable () -> Unit = {
            val dicom = Dicom(
                "Modality",
                "12345",
                Gender.MALE,
                "1234567890",
                1000000L,
                null,
                null,
                null,
                "20210129f",
                null,
                null,
                null,
                null,
                null
            )
            DicomShareToPatientConfirmationDialog(dicom, {}, {})
        }
    }
}
