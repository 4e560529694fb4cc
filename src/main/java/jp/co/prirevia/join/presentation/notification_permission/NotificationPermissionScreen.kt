/*
 * Asks the user for the notification posting permission and then moves on to the home activity.
 * NotificationPermissionScreen holds the permission state and decides whether to show the asking
 * layout or the denied layout. NotificationPermissionContent holds no state and picks its
 * headline, body and skip label from that one flag. Tapping skip, or granting the permission from
 * the system prompt, starts HomeActivity and then calls finish.
 */
package jp.co.prirevia.join.presentation.notification_permission

import android.Manifest
import android.annotation.SuppressLint
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.size
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionStatus
import com.google.accompanist.permissions.rememberPermissionState
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import jp.co.prirevia.join.R
import jp.co.prirevia.join.presentation.common.compose.JoinButton
import jp.co.prirevia.join.presentation.home.HomeActivity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import app.theme.AppFonts

@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun NotificationPermissionScreen(
    finish: () -> Unit = {},
) {
    val context = LocalContext.current

    val isLightTheme = MaterialTheme.colors.isLight
    val systemUiController = rememberSystemUiController()

    // SideEffect runs after every successful composition, so the bar colors follow a theme change.
    // The bars are always white, and the icons are dark only when the theme is light.
    SideEffect {
        systemUiController.setSystemBarsColor(color = Color.White, darkIcons = isLightTheme)
    }

    // Both the skip button and the grant callback use this. It starts HomeActivity first and only
    // then calls finish.
    val openHomeActivity: () -> Unit = {
        HomeActivity.start(context)
        finish()
    }

    // rememberSaveable lets the flag survive configuration changes. Without it, rotating the
    // screen after a refusal would bring back the asking layout.
    var hasRequested by rememberSaveable { mutableStateOf(false) }

    // The callback receives the grant result. Any answer marks a request as made, but only a grant
    // leaves the screen. A denial keeps the user here, where the layout may switch to the denied
    // variant.
    val permission = rememberPermissionState(Manifest.permission.POST_NOTIFICATIONS) {
        hasRequested = true
        if (it) {
            openHomeActivity()
        }
    }

    // After a request, denied without a rationale means the system will no longer show the prompt
    val isPermissionDenied by remember {
        // Both permission.status and hasRequested are snapshot state, so the value is recomputed
        // when either one changes. For example, on a first visit the status is Denied with
        // shouldShowRationale false, but hasRequested is false, so the result is false and the
        // asking layout is shown.
        derivedStateOf {
            when (val status = permission.status) {
                is PermissionStatus.Denied -> hasRequested && !status.shouldShowRationale
                is PermissionStatus.Granted -> false
            }
        }
    }

    Scaffold {
        // The Scaffold's content padding is passed on as the modifier. Accepting launches the
        // system permission dialog directly from the permission state.
        NotificationPermissionContent(
            modifier = Modifier.padding(it),
            isPermissionDenied = isPermissionDenied,
            onSkipClicked = openHomeActivity,
            onAcceptClicked = permission::launchPermissionRequest,
        )
    }
}

@SuppressLint("ModifierParameter")
@Composable
fun NotificationPermissionContent(
    modifier: Modifier,
    isPermissionDenied: Boolean,
    onSkipClicked: () -> Unit,
    onAcceptClicked: () -> Unit,
) {
    // All three labels switch on the same flag. When the permission is denied, the screen shows
    // the disabled title, the disabled body and the continue label together.
    val headline = if (isPermissionDenied) {
        R.string.join_android_notification_disabled_title
    } else {
        R.string.join_android_enable_notification_title
    }

    val descriptionText = if (isPermissionDenied) {
        R.string.join_android_notification_disabled_body
    } else {
        R.string.join_android_enable_notification_body
    }

    val skipText = if (isPermissionDenied) {
        R.string.continue_
    } else {
        R.string.join_skip
    }

    Column(
        modifier = modifier
            .safeDrawingPadding()
            .padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Spacer(modifier = Modifier.height(48.dp))

        Text(
            text = stringResource(headline),
            fontSize = 24.sp,
            fontFamily = AppFonts.brownFontFamily,
            fontWeight = FontWeight.Bold
        )

        Spacer(modifier = Modifier.height(16.dp))

        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_message_placeholder),
                contentDescription = null,
                modifier = Modifier.size(150.dp)
            )

            Image(
                painter = painterResource(id = R.drawable.ic_calls_loading_empty),
                contentDescription = null,
                modifier = Modifier.size(150.dp)
            )
        }

        Spacer(modifier = Modifier.height(24.dp))

        // weight(1f) inside the Column gives the body all leftover height, which pushes the button
        // row to the bottom of the screen.
        Text(
            text = stringResource(descriptionText),
            modifier = Modifier.fillMaxSize().weight(1f),
            fontSize = 18.sp,
            fontFamily = AppFonts.brownFontFamily
        )

        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            TextButton(
                onClick = onSkipClicked,
                colors = ButtonDefaults.textButtonColors(contentColor = MaterialTheme.colors.secondary)
            ) {
                Text(stringResource(skipText))
            }

            // The enable button is shown only while asking is still possible. The weighted spacer
            // pushes it to the end and leaves skip at the start. In the denied state only the
            // continue button remains, centred by Arrangement.Center.
            if (!isPermissionDenied) {
                Spacer(modifier = Modifier.weight(1f))

                JoinButton(
                    textRes = R.string.join_enable,
                    onClick = onAcceptClicked
                )
            }
        }
    }
}
