/*
 * Composes the terms-of-use update banner as a lazy list item, with a localized title, body and
 * action label.
 */
package jp.co.prirevia.join.presentation.home.chats

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import jp.co.prirevia.join.R
import jp.co.prirevia.join.presentation.common.compose.CommonActionBanner

class ChatsListTermsBannerLambda(
    private val onViewTermsOfUse: () -> Unit,
) {
    /**
     * The action button forwards straight to onViewTermsOfUse. The banner holds no state, so
     * whether it appears depends only on whether this item is emitted.
     */
    @Composable
    operator fun invoke(item: LazyItemScope) = CommonActionBanner(
        title = stringResource(R.string.join_tou_update_title),
        message = stringResource(R.string.join_tou_update_body),
        actionText = stringResource(R.string.join_action_view),
        onActionClick = onViewTermsOfUse,
    )
}
