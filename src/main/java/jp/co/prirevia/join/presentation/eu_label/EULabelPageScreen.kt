/*
 * Builds a scrollable label screen that shows the app name, version, product code, a notice text,
 * and distributor, manufacturer and representative entries. The entry composable gets an
 * AppLabelInfo from a view model and passes it, with the back callback, to a content composable
 * that takes plain data. Every row below the title goes through CommonInfoBlock, which puts a
 * fixed 90dp left cell beside a right cell that fills the remaining width. TextInfo and
 * NameWithAddress fill those cells with text. AppNameWithType draws the heading row, and the only
 * state kept is the scroll position.
 */
package jp.co.prirevia.join.presentation.eu_label

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import jp.co.prirevia.join.R
import jp.co.prirevia.join.presentation.common.compose.JoinAppBar
import jp.co.prirevia.join.presentation.common.compose.JoinAppBarTheme
import jp.co.prirevia.join.theme.themedOnSurface
import appinfo.AppLabelInfo
import appinfo.AppLabelInfoProvider
import app.theme.AppColors
import app.theme.AppFonts

/**
 * The default viewModel() gets the provider from the current ViewModelStoreOwner, so the same
 * instance is returned across recompositions; a caller can pass its own provider instead.
 */
@Composable
fun EuropeLabelPageScreen(
    viewModel: AppLabelInfoProvider = viewModel(),
    onBackPressed: () -> Unit
) {
    val appInfo = viewModel.appLabelInfo
    EULabelPageContent(appInfo, onBackPressed)
}

/**
 * Takes plain data and a callback, so it can be rendered without any view model.
 */
@Composable
fun EULabelPageContent(
    appInfo: AppLabelInfo,
    onBackPressed: () -> Unit
) {
    // rememberScrollState keeps the scroll offset across recompositions, so the list does not jump
    // back to the top when the screen recomposes.
    val scrollState = rememberScrollState()
    // In the Column modifier chain, contentPadding comes first so the content starts below the app
    // bar. The 20dp horizontal and 50dp vertical padding come after verticalScroll, so that
    // padding scrolls together with the rows.
    Scaffold(
        topBar = {
            JoinAppBar(
                title = stringResource(id = R.string.join_menu_eu_label),
                navigationIcon = {
                    IconButton(
                        onClick = {
                            onBackPressed()
                        },
                        content = {
                            Icon(
                                painterResource(id = R.drawable.ic_back),
                                contentDescription = null
                            )
                        }
                    )
                },
                theme = JoinAppBarTheme.White,
            )
        }, content = { contentPadding ->
            Column(
                modifier = Modifier
                    .padding(contentPadding)
                    .verticalScroll(scrollState)
                    .fillMaxWidth()
                    .padding(20.dp, 50.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Only the name and the two text blocks (version, info text) come from appInfo;
                // the remaining values come from string resources.
                AppNameWithType(appInfo.appName, R.drawable.ic_medical_device)
                TextInfo(
                    title = stringResource(R.string.join_eu_ver_no),
                    value = appInfo.versionNumber,
                )
                // The product code comes from a string resource, not from appInfo, so it does not
                // change with the provided label info.
                TextInfo(
                    title = stringResource(R.string.join_eu_code),
                    value = stringResource(id = R.string.join_utils_android_prod_code),
                )
                // The icon sits in the fixed 90dp cell, and the info text wraps at 12sp within the
                // remaining width.
                CommonInfoBlock(
                    leftContent = {
                         IconButton(onClick = { }) {
                             Icon(painter = painterResource(id = R.drawable.ic_eu_instruct_warning), contentDescription = null)
                         } },
                    rightContent = {
                        Text(
                            text = appInfo.infoText,
                            color = MaterialTheme.colors.themedOnSurface,
                            fontSize = 12.sp
                        )
                    }
                )
                CommonInfoBlock(
                    leftContent = {
                         IconButton(onClick = { }) {
                             Icon(painter = painterResource(id = R.drawable.ic_iso_13485), contentDescription = null)
                         } },
                    rightContent = {
                        NameWithAddress(
                            name = stringResource(R.string.join_eu_distributor_name),
                            address = stringResource(R.string.join_eu_distributor_address)
                        )
                    }
                )
                CommonInfoBlock(
                    leftContent = {
                         IconButton(onClick = { }) {
                             Icon(painter = painterResource(id = R.drawable.ic_manufacturer), contentDescription = null)
                         } },
                    rightContent = {
                        NameWithAddress(
                            name = stringResource(R.string.join_eu_manufacturer_name),
                            address = stringResource(R.string.join_eu_manufacturer_address)
                        )
                    }
                )
                // With rightContent set to null, the right cell is still laid out and takes its
                // weight but draws nothing, so this row shows only the icon and its 32dp bottom
                // spacing.
                CommonInfoBlock(
                    leftContent = {
                         IconButton(onClick = { }) {
                             Icon(painter = painterResource(id = R.drawable.ic_authorised_representative), contentDescription = null)
                         } },
                    rightContent = null
                )
            }
        }
    )
}

/**
 * rightContent is nullable and defaults to null, so a caller can show a row with only the left
 * cell.
 */
@Composable
fun CommonInfoBlock(leftContent: @Composable () -> Unit, rightContent: (@Composable () -> Unit)? = null) {
    Row(modifier = Modifier
        .fillMaxWidth()
        .padding(bottom = 32.dp)
    ) {
        // size fixes both width and height at 90dp, so the right cells of all rows line up at the
        // same x. Each row is at least 90dp tall, or 122dp including the bottom padding.
        Box(
            modifier = Modifier
                .size(90.dp)
        ) {
            leftContent()
        }
        Box(
            modifier = Modifier
                .weight(1f, true)
        ) {
            rightContent?.invoke()
        }
    }
}

/**
 * ColorFilter.tint uses the theme's primary colour, so it replaces the drawable's own colours and
 * the icon follows the current theme.
 */
@Composable
fun LabelIcon(@DrawableRes drawable: Int) {
    Image(
        painterResource(id = drawable),
        contentDescription = null,
        colorFilter = ColorFilter.tint(MaterialTheme.colors.primary)
    )
}

@Composable
fun AppNameWithType(appName: String, typeIcon: Int) {
    // SpaceBetween pushes the type icon to the far end of the row. Because the name is drawn at
    // 64sp, a long name can wrap or leave little room before the icon.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 32.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            appName,
            color = AppColors.primaryBlue,
            fontSize = 64.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = AppFonts.brownFontFamily,
        )
        LabelIcon(typeIcon)
    }
}

@Composable
fun NameWithAddress(name: String, address: String) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            name,
            color = MaterialTheme.colors.themedOnSurface,
            fontSize = 12.sp,
            fontWeight = FontWeight.Bold,
        )
        Text(
            address,
            color = MaterialTheme.colors.themedOnSurface,
            fontSize = 12.sp,
        )
    }

}

/**
 * Uses the same two-cell layout as the icon rows, with the title at 15sp bold in the 90dp cell and
 * the value at 12sp beside it.
 */
@Composable
fun TextInfo(title: String, value: String) {
    CommonInfoBlock(
        leftContent = {
            Text(
                text = title,
                fontSize = 15.sp,
                fontWeight = FontWeight.Bold
            )
        },
        rightContent = {
            Text(
                text = value,
                color = MaterialTheme.colors.themedOnSurface,
                fontSize = 12.sp
            )
        }
    )
}
