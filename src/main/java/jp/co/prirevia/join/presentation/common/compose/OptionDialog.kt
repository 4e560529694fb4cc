/*
 * Shows a modal dialog with a header, an optional sub-header and a list of selectable items.
 * OptionDialog resolves the header texts, checks that item ids are unique, and then hosts
 * OptionDialogContent inside a Dialog that calls onDismiss on a dismiss request. The content
 * stacks the header, the sub-header and each visible item as a clickable row that reports that
 * item's id through onItemClick.
 */
package jp.co.prirevia.join.presentation.common.compose

import androidx.annotation.StringRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import app.theme.AppColors

@Suppress("LongParameterList")
@Composable
fun OptionDialog(
    options: List<OptionDialogItem>,
    onItemClick: (id: String) -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
    @StringRes headerRes: Int? = null,
    headerString: String? = null,
    @StringRes subHeaderRes: Int? = null,
    subHeaderString: String? = null,
    contentPadding: Float = 16F,
) {
    // The resource id takes priority over the plain string, and the header falls back to "" when
    // both are null, so the header Text is always laid out.
    val header = headerRes?.let { stringResource(id = it) } ?: headerString ?: ""
    // Unlike the header, this stays null when both sources are absent, which skips the sub-header
    // Text entirely.
    val subHeader = subHeaderRes?.let { stringResource(id = it) } ?: subHeaderString
    // Runs on every recomposition before the Dialog is built, so duplicate ids throw instead of
    // rendering.
    options.check()
    Dialog(onDismissRequest = onDismiss) {
        OptionDialogContent(
            header = header,
            subHeader = subHeader,
            options = options,
            onItemClick = onItemClick,
            contentPadding = contentPadding,
            modifier = modifier,
        )
    }
}

@Composable
internal fun OptionDialogContent(
    header: String,
    subHeader: String? = null,
    options: List<OptionDialogItem>,
    contentPadding: Float = 16F,
    onItemClick: (id: String) -> Unit,
    modifier: Modifier,
) {
    JoinCard(
        modifier = modifier,
        backgroundColor = MaterialTheme.colors.background,
    ) {
        // contentPadding, in dp, spaces the header and sub-header below them and pads each item
        // above and below, so 16 gives 32dp between adjacent items' content.
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = header,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = contentPadding.dp),
                fontSize = 24.sp,
                color = MaterialTheme.colors.onBackground,
                fontWeight = FontWeight.Bold,
            )
            subHeader?.let {
                Text(
                    text = it,
                    modifier = Modifier
                        .padding(bottom = contentPadding.dp)
                        .wrapContentHeight(),
                    fontSize = 10.sp,
                    color = AppColors.strongGray,
                )
            }
            // The return@forEach skips hidden items like a continue; disabled items are still
            // drawn but ignore clicks.
            options.forEach { item ->
                if (!item.isVisible) return@forEach
                Box(
                    modifier = Modifier
                        .clickable(enabled = item.isEnabled) { onItemClick(item.id) }
                        .wrapContentHeight()
                        .padding(top = contentPadding.dp, bottom = contentPadding.dp),
                    contentAlignment = Alignment.CenterStart,
                ) { item.content() }
            }
        }
    }
}

private fun List<OptionDialogItem>.check() {
    // Compares the count of distinct ids with the list size: ids a, b, a give 2 against 3 and
    // throw. An empty list passes.
    val isUnique = distinctBy { it.id }.size == size
    if (!isUnique) {
        throw IllegalStateException("All id must be unique")
    }
}
