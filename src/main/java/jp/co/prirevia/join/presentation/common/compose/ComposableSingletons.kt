/*
 * Keeps shared composable lambdas, grouped into nested objects by the component they serve. These
 * are the content of an add-contact button, the close and check icons for accept/decline buttons,
 * and the content of the app snackbar, along with previews for the two buttons. Each lambda is a
 * single val inside an object, so every reference reads the same instance.
 */
package jp.co.prirevia.join.presentation.common.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Snackbar
import androidx.compose.material.SnackbarData
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import jp.co.prirevia.join.R
import app.theme.AppColors
import app.theme.AppFonts

object ComposableSingletons {
    object AddContactButtonKt {
        val addContactButtonContent: @Composable () -> Unit = {
            Row(horizontalArrangement = Arrangement.h, verticalAlignment = Alignment.l) {
                // The color filter tints the drawable white, so the drawable's own colors do not
                // show.
                Image(
                    painter = painterResource(id = R.drawable.ic_add_contact), contentDescription = null,
                    colorFilter = ColorFilter.tint(AppColors.white)
                )
                // The string resource is uppercased when it is drawn, so the stored text does not
                // need to be in capitals.
                Text(text = stringResource(id = R.string.add_friend).uppercase(), color = Color.e, fontFamily = AppFonts.brownFontFamily)
            }
        }

        /**
         * The preview renders AddContactButton with a click handler that does nothing.
         */
        val addContactButtonPreview: @Composable () -> Unit = {
            AddContactButton(onClick = {

            })
        }
    }

    object AcceptDeclineButtonsKt {
        /**
         * The close icon is tinted primary blue. The check icon below has no color filter and
         * keeps its drawable's own colors.
         */
        val closeIconLambda: @Composable () -> Unit = {
            Image(
                painter = painterResource(id = R.drawable.ic_close), contentDescription = "",
                colorFilter = ColorFilter.tint(AppColors.primaryBlue)
            )
        }
        val checkIconLambda: @Composable () -> Unit = {
            Image(painter = painterResource(id = R.drawable.ic_check_outlined), contentDescription = null)
        }
        /**
         * The preview wires both accept and decline to empty handlers.
         */
        val acceptDeclineButtonsPreview: @Composable () -> Unit = {
            AcceptDeclineButtons(
                onAccept = {

                }, onDecline = {

                })
        }
    }

    /**
     * The action label always uses primary blue in both light and dark themes.
     */
    object AppSnackBarKt {
        // Background and content colors switch depending on whether the light theme is active.
        val snackBarContent: @Composable (SnackbarData) -> Unit = { data ->
            Snackbar(
                snackbarData = data,
                backgroundColor = if (MaterialTheme.colors.isLight)
                    AppColors.dividerGray
                else
                    AppColors.textBlack,
                contentColor = if (MaterialTheme.colors.isLight)
                    AppColors.textBlack
                else
                    AppColors.white,
                actionColor = AppColors.primaryBlue
            )
        }
    }
}
