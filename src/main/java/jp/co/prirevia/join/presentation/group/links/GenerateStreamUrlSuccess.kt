/*
 * Publishes a generated stream URL to its observers; a null result is dropped, so nothing is
 * posted.
 */
package jp.co.prirevia.join.presentation.group.links

import app.core.base.client.ui.group.links.GroupLinksViewModel

class GenerateStreamUrlSuccess(private val viewModel : GroupLinksViewModel) : (String?) -> Unit {
    override fun invoke(result : String?) {

        if (result != null) {
            viewModel.streamUrl.post(result)
        }
    }
}
