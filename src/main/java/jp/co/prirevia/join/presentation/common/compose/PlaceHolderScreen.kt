/*
 * Draws a centered empty-state screen: an image, then an optional title and an optional
 * description. Each text comes from a string resource when its id is given, or else from a plain
 * string. PlaceHolderItemScreen unpacks a PlaceHolderItem into the resource-based parameters only.
 */
package jp.co.prirevia.join.presentation.common.compose

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppFonts

@Composable
fun PlaceHolderScreen(
    @DrawableRes imageRes: Int,
    @StringRes titleRes: Int? = null,
    @StringRes descriptionRes: Int? = null,
    titleString: String? = null,
    descriptionString: String? = null,
) {
    // A resource id takes priority over the plain string, and when both are null the title is left
    // out. For example, titleRes null with titleString "Empty" shows "Empty".
    val title = titleRes?.let { stringResource(id = titleRes) } ?: titleString
    val description = descriptionRes?.let { stringResource(id = descriptionRes) } ?: descriptionString

    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 48.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // A null contentDescription marks the image as decorative for accessibility services.
        Image(
            painter = painterResource(id = imageRes),
            contentDescription = null
        )

        if (title != null) {
            Spacer(modifier = Modifier.height(16.dp))

            Text(
                title,
                fontFamily = AppFonts.brownFontFamily,
                fontWeight = FontWeight.Bold,
            )
        }

        // This spacer is added even when the description is null, so an image with no text still
        // has 16dp of space below it.
        Spacer(modifier = Modifier.height(16.dp))

        description?.let {
            Text(
                it,
                color = Color(0xFF8D97A1),
                lineHeight = 22.sp,
                textAlign = TextAlign.Center,
            )
        }
    }
}

@Composable
fun PlaceHolderItemScreen(
    placeHolderItem: PlaceHolderItem,
) {
    with(placeHolderItem) {
        // Only resource ids are passed here and the plain-string parameters stay null, so a
        // PlaceHolderItem with a null titleRes or descriptionRes shows no title or no description.
        PlaceHolderScreen(
            imageRes = imageRes,
            titleRes = titleRes,
            descriptionRes = descriptionRes,
        )
    }
}
