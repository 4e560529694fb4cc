/*
 * Passed by GroupLinksActivity as the onComplete callback, it hides the loading indicator shown
 * before the request.
 */
package jp.co.prirevia.join.presentation.group.links

import app.core.base.client.ui.group.links.GroupLinksViewModel

class GenerateStreamUrlRetry(private val viewModel : GroupLinksViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.loadingState.hideLoading()
    }
}
