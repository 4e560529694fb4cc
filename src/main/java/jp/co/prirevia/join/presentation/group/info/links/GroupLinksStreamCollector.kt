/*
 * Merges each emitted stream list into the view model's links, so stream updates refresh or extend
 * the shown list.
 */
package jp.co.prirevia.join.presentation.group.info.links

import app.group.links.toGroupLink
import kotlinx.coroutines.flow.FlowCollector
import app.group.Stream

class GroupLinksStreamCollector(private val activity: GroupLinksActivity) : FlowCollector<List<Stream>> {

    override suspend fun emit(value: List<Stream>) {
        val viewModel = activity.viewModel
        // Emissions are dropped while links is null. A stream whose id matches a link replaces
        // that link, and other streams are appended: [A, B] with streams [B', C] becomes [A, B',
        // C].
        viewModel.links.value?.toMutableList()?.let { remoteLinks ->
            value.forEach { stream ->
                val groupLink = stream.toGroupLink()
                val index = remoteLinks.indexOfFirst { it.id == groupLink.id }
                if (index != -1) { // existing stream
                    remoteLinks[index] = groupLink
                } else { // new stream
                    remoteLinks.add(groupLink)
                }
            }
            viewModel.links.setValue(remoteLinks)
        }
    }
}
