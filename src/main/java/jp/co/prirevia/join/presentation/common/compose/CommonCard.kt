/*
 * Builds a titled card and the icon-and-text rows that go inside it. commonCard wraps a full-width
 * JoinCard around a Column that shows a bold title and then runs the caller's content, so any
 * commonCardItem rows passed in stack below the title. Each row lays out a fixed 48dp icon slot, a
 * text column that takes the remaining width, and a fixed 48dp trailing slot. A row reacts to taps
 * only when isClickable is true.
 */
package jp.co.prirevia.join.presentation.common.compose

import android.os.Build
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.Row
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors
import app.theme.AppFonts
import jp.co.prirevia.join.theme.themedBackground

/**
 * fontFamily styles only the title, not the content. Passing null leaves the Text's default font
 * in place.
 */
@Composable
fun commonCard(
    title: String,
    fontFamily: FontFamily? = AppFonts.brownFontFamily,
    content: @Composable ColumnScope.() -> Unit
) {
    JoinCard(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp),
        backgroundColor = MaterialTheme.colors.themedBackground,
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = title,
                modifier = Modifier.padding(16.dp),
                color = MaterialTheme.colors.primary,
                fontSize = 18.sp,
                fontFamily = fontFamily,
                fontWeight = FontWeight.Bold
            )
            // Content runs in the same ColumnScope as the title, so its children stack below the
            // title and align to the start without any extra padding.
            content()
        }
    }
}

/**
 * leftIcon is a drawable resource id for painterResource. The titleColor default reads the theme,
 * so it resolves during composition.
 */
@Composable
fun commonCardItem(
    title: String,
    leftIcon: Int,
    rightAction: @Composable () -> Unit = {},
    detail: String? = null,
    isClickable: Boolean = false,
    iconColor: Color = AppColors.secondaryGray,
    titleColor: Color = MaterialTheme.colors.onBackground,
    detailColor: Color = AppColors.secondaryGray,
    fontFamily: FontFamily? = null,
    onClick: () -> Unit = {},
) {
    // clickable comes before padding, so the touch and ripple area includes the padding. When
    // isClickable is false, onClick never fires.
    Row(
        modifier = Modifier
            .clickable(enabled = isClickable) { onClick() }
            .wrapContentHeight()
            .padding(start = 4.dp, top = 8.dp, bottom = 8.dp)
            .defaultMinSize(minWidth = 48.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // The 48dp box centers the 24dp icon, which keeps the icon column the same width in every
        // row.
        Box(modifier = Modifier.size(48.dp), contentAlignment = Alignment.Center) {
            // On API 29 and above the tint uses an explicit SrcIn blend mode, and below that it
            // uses the default tint. Both recolor the icon with iconColor. The null
            // contentDescription leaves the icon without an accessibility label.
            Image(
                painter = painterResource(leftIcon),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                colorFilter = if (Build.VERSION.SDK_INT >= 29) ColorFilter.tint(
                    iconColor,
                    BlendMode.SrcIn
                ) else ColorFilter.tint(iconColor)
            )
        }
        // weight(1f) takes all the width left after the two 48dp boxes. Its CenterVertically
        // alignment overrides the row's Top alignment for the text column only.
        Column(
            modifier = Modifier
                .weight(1f)
                .align(Alignment.CenterVertically),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = title,
                color = titleColor,
                fontFamily = fontFamily
            )
            // Only null skips the detail line. An empty string still adds a Text with 4dp of top
            // padding.
            if (detail != null) {
                Text(
                    text = detail,
                    color = detailColor,
                    fontFamily = fontFamily,
                    modifier = Modifier.padding(top = 4.dp),
                )
            }
        }
        // This slot always reserves 48dp, even with the default empty rightAction.
        Box(
            modifier = Modifier.size(48.dp),
            contentAlignment = Alignment.Center,
        ) {
            rightAction()
        }
    }
}
