/*
 * Provides the top bar: a JoinAppBar titled with the join_select_group string and using
 * appBarActionContent as its actions.
 */
package jp.co.prirevia.join.presentation.group.selection

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import jp.co.prirevia.join.R
import jp.co.prirevia.join.presentation.common.compose.JoinAppBar

@get:Composable
internal val topBarContent: @Composable() () -> Unit
    get() {
        return {
            JoinAppBar(
                title = stringResource(id = R.string.join_select_group),
                actions = appBarActionContent
            )
        }
    }
