/*
 * Renders the localized "filter by" label in bold with the brand font and the theme's primary
 * color, and appends a colon after the string resource.
 */
package jp.co.prirevia.join.presentation.dicom.browser.list.filter

import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.theme.AppFonts
import jp.co.prirevia.join.R

@Composable
fun ExamFilterTitle(modifier: Modifier = Modifier) {
    // Padding is applied on the start, top and end sides only, so whatever follows sits directly
    // below the label without a gap.
    Text(
        text = stringResource(R.string.join_filter_by) + ":",
        modifier = modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
        color = MaterialTheme.colors.primary,
        fontFamily = AppFonts.brownFontFamily,
        fontWeight = FontWeight.Bold,
    )
}
