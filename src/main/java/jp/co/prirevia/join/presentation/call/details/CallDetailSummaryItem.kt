/*
 * Lazy-list item content that renders the call summary for the held call detail, passed as
 * callDetail.
 */
package jp.co.prirevia.join.presentation.call.details

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.mivalia.CallDetail

class CallDetailSummaryItem(private val detail: CallDetail) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(item: LazyItemScope) {
        CallSummary(callDetail = detail)
    }
}
