/*
 * Renders the case information section title as a CommonTitle inside a lazy list item. It reads
 * its text from the join_cases_case_info_title string resource and adds 8dp of top padding.
 */
package jp.co.prirevia.join.presentation.evmeria.update

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import jp.co.prirevia.join.R
import jp.co.prirevia.join.presentation.people.components.CommonTitle

@Composable
fun LazyItemScope.CaseInfoUpdateTitleItem() {
    CommonTitle(
        title = stringResource(id = R.string.join_cases_case_info_title),
        modifier = Modifier.padding(top = 8.dp)
    )
}
