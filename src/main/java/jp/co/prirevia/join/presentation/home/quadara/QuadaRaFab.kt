/*
 * Floating action button for starting case creation. Its click runs the given callback, which on
 * the case screen opens group selection. It uses the app's blue and white colors, and
 * safeContentPadding keeps it clear of system bars and cutouts.
 */
package jp.co.prirevia.join.presentation.home.quadara

import androidx.compose.foundation.layout.safeContentPadding
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import jp.co.prirevia.join.R
import app.theme.AppColors

@Composable
internal fun QuadaRaFab(openGroupSelectionScreen: () -> Unit) {
    FloatingActionButton(
        onClick = openGroupSelectionScreen,
        modifier = Modifier.safeContentPadding(),
        backgroundColor = AppColors.primaryBlue,
        contentColor = AppColors.white,
    ) {
        // The case creation title doubles as the icon's accessibility label.
        Icon(imageVector = Icons.Filled.Add, contentDescription = stringResource(R.string.join_cases_case_creation_title))
    }
}
