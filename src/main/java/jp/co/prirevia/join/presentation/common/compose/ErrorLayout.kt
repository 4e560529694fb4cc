/*
 * Shows full-screen error states in Compose: a centered message panel (title, description, a
 * dismiss action and an optional button that opens the wireless settings screen) layered with an
 * icon and a bold title at the top. APIErrorLayout and NoConnectionLayout are thin presets that
 * choose the icon, the strings and whether the settings button appears, then delegate to
 * ErrorLayout. ErrorLayout holds the only state, a flag for whether the panel is shown, and passes
 * callbacks down to the stateless ErrorMessage. Once dismissed, the panel stays hidden while
 * ErrorLayout remains in composition, but the icon and title stay visible.
 */
package jp.co.prirevia.join.presentation.common.compose

import android.content.Intent
import android.provider.Settings
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors
import app.theme.AppFonts
import jp.co.prirevia.join.R

/**
 * Preset for API failures; it leaves isSettingButtonEnabled at its default of false, so only the
 * dismiss action is offered.
 */
@Composable
fun APIErrorLayout(errorTitle: String, errorDescription: String, modifier: Modifier = Modifier) {
    ErrorLayout(
        errorTitle = errorTitle,
        errorDescription = errorDescription,
        icon = R.drawable.ic_api_error,
        modifier = modifier
    )
}

@Composable
fun ErrorLayout(
    errorTitle: String,
    errorDescription: String,
    @DrawableRes icon: Int,
    modifier: Modifier = Modifier,
    isSettingButtonEnabled: Boolean = false
) {
    // remember keeps the flag across recompositions only and has no key, so new errorTitle or
    // errorDescription values do not bring a dismissed panel back. A fresh composition of
    // ErrorLayout starts with the panel visible again.
    var shouldShowErrorMessage by remember { mutableStateOf(true) }
    // Read here because the settings lambda runs later from a click handler, outside composition,
    // where LocalContext.current cannot be read.
    val context = LocalContext.current
    Surface(modifier = modifier.fillMaxSize(), color = MaterialTheme.colors.surface) {
        // Box layers its children in declaration order, so the icon-and-title Column is drawn
        // above the centered message panel wherever the two overlap.
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            if (shouldShowErrorMessage) {
                ErrorMessage(
                    errorTitle = errorTitle,
                    errorDescription = errorDescription,
                    isSettingButtonEnabled = isSettingButtonEnabled,
                    onClickDismiss = { shouldShowErrorMessage = false },
                    onClickSettings = {
                        try {
                            // startActivity throws ActivityNotFoundException when nothing on the
                            // device handles this action, and the surrounding catch absorbs it.
                            val intent = Intent(Settings.ACTION_WIRELESS_SETTINGS)
                            context.startActivity(intent)
                        } catch (ex: Exception) {
                            // Failures to open the settings screen are ignored
                        }
                    }
                )
            }
            // Top arrangement pins the icon and title to the top edge, independent of the Box's
            // center alignment, which only places the message panel.
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // contentDescription is null because the title text below carries the meaning; the
                // image fills the width at a fixed 140dp height.
                Image(
                    painter = painterResource(id = icon),
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(140.dp)
                )
                Text(
                    text = errorTitle,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 24.dp),
                    fontSize = 14.sp,
                    fontFamily = AppFonts.brownFontFamily,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}

/**
 * Stateless panel: it reports taps only through the two callbacks, and both default to no-ops so
 * it can be composed without handlers.
 */
@Composable
fun ErrorMessage(
    errorTitle: String,
    errorDescription: String,
    isSettingButtonEnabled: Boolean,
    onClickDismiss: () -> Unit = {},
    onClickSettings: () -> Unit = {}
) {
    Surface(modifier = Modifier.fillMaxWidth()) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(20.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = errorTitle,
                color = AppColors.primaryBlue,
                fontSize = 14.sp,
                fontFamily = AppFonts.brownFontFamily,
                fontWeight = FontWeight.Bold
            )
            Text(
                text = errorDescription,
                modifier = Modifier.padding(top = 12.dp),
                fontSize = 14.sp,
                fontFamily = AppFonts.brownFontFamily
            )
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 18.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The dismiss action is always present; callers decide what dismissing does, and
                // ErrorLayout uses it to hide this panel.
                Text(
                    text = stringResource(id = R.string.join_dismiss),
                    modifier = Modifier.clickable { onClickDismiss() },
                    color = AppColors.primaryBlue,
                    fontSize = 14.sp,
                    fontFamily = AppFonts.brownFontFamily,
                    fontWeight = FontWeight.Bold
                )
                // The settings action is added only when enabled, and its 30dp start padding
                // separates it from the dismiss text within the centered row.
                if (isSettingButtonEnabled) {
                    Text(
                        text = stringResource(id = R.string.join_go_to_settings),
                        modifier = Modifier
                            .padding(start = 30.dp)
                            .clickable { onClickSettings() },
                        color = AppColors.primaryBlue,
                        fontSize = 14.sp,
                        fontFamily = AppFonts.brownFontFamily,
                        fontWeight = FontWeight.Bold
                    )
                }
            }
        }
    }
}

/**
 * Network-loss preset and the only caller here that enables the settings button, letting the user
 * jump to wireless settings from the panel.
 */
@Composable
fun NoConnectionLayout(modifier: Modifier = Modifier) {
    ErrorLayout(
        errorTitle = stringResource(id = R.string.join_connection_lost),
        errorDescription = stringResource(id = R.string.network_not_available_please_try_again),
        icon = R.drawable.ic_no_connection,
        modifier = modifier,
        isSettingButtonEnabled = true
    )
}
