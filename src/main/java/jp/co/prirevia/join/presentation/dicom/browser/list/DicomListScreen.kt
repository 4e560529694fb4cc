package jp.co.prirevia.join.presentation.dicom.browser.list

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Brush

/**
 * The caller passes the brush, so each call site picks the placeholder's fill.
 */
public  val dicomCardPlaceHolderPreview: @Composable (
    Brush
) -> Unit = { brush ->
    DicomCardPlaceHolder(
        brush = brush
    )
}
