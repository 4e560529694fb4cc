/*
 * Draws a full-width row with a decline button on the left and an accept button on the right, and
 * each takes an equal share of the width through weight(1f). AcceptDeclineButtons chooses the
 * colors, labels and icons and passes the caller's two callbacks straight through.
 * AcceptDeclineButton draws one raised Material button with an optional leading icon and an
 * upper-cased label. The row's 16dp padding and each button's 16dp end padding mean the accept
 * button ends 32dp from the right edge, while the decline button starts 16dp from the left.
 */
package jp.co.prirevia.join.presentation.common.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import jp.co.prirevia.join.R
import app.theme.AppColors

@Composable
fun AcceptDeclineButtons(
    modifier: Modifier = Modifier,
    onAcceptClick: () -> Unit,
    onDeclineClick: () -> Unit,
) {
    // Read once so the row background and the decline button's surface come from the same theme.
    val colors = MaterialTheme.colors
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(color = colors.background)
            .padding(16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Declared first, so decline sits on the left; with equal weights each button gets half of
        // what is left after padding.
        AcceptDeclineButton(
            modifier = Modifier.weight(1f),
            buttonColors = ButtonDefaults.buttonColors(backgroundColor = colors.surface),
            text = stringResource(R.string.join_action_decline),
            textColor = AppColors.declineTextColor,
            leftImage = { Icon(imageVector = Icons.Default.Close, contentDescription = null) },
            onClick = onDeclineClick
        )

        // White text is fixed here, so it relies on the accept background colour being dark enough
        // to read.
        AcceptDeclineButton(
            modifier = Modifier.weight(1f),
            buttonColors = ButtonDefaults.buttonColors(backgroundColor = AppColors.acceptBackgroundColor),
            text = stringResource(R.string.join),
            textColor = Color.White,
            leftImage = { Icon(imageVector = Icons.Default.Check, contentDescription = null) },
            onClick = onAcceptClick
        )
    }
}

/**
 * When no textColor is passed, it takes the theme's onBackground colour.
 */
@Composable
fun AcceptDeclineButton(
    modifier: Modifier = Modifier,
    buttonColors: ButtonColors = ButtonDefaults.buttonColors(),
    text: String,
    textColor: Color = MaterialTheme.colors.onBackground,
    leftImage: (@Composable () -> Unit)? = null,
    onClick: () -> Unit,
) {
    Button(
        onClick = onClick,
        modifier = modifier.padding(end = 16.dp),
        elevation = ButtonDefaults.elevation(defaultElevation = 4.dp),
        colors = buttonColors,
        content = {
            Row(
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // If leftImage is null nothing is drawn, but the text still keeps its 16dp start
                // padding.
                leftImage?.invoke()
                Text(
                    text = text.uppercase(),
                    modifier = Modifier.padding(start = 16.dp),
                    color = textColor,
                )
            }
        },
    )
}
