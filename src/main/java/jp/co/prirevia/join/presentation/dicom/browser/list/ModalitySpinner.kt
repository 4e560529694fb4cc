package jp.co.prirevia.join.presentation.dicom.browser.list

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import jp.co.prirevia.join.R

/**
 * The text comes from a string resource, so the label follows the device's localized strings.
 */
public  val modalitySpinnerLabel: @Composable () -> Unit =
    {
        Text(
            text = stringResource(
                id = R.string.join_dicom_header_modality
            )
        )
    }
