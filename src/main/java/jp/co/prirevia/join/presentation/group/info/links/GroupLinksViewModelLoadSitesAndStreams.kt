/*
 * Builds the group's link list from both of its site and stream fetches, with site links placed
 * before stream links. A fetch without data counts as an empty list. If both lists are empty, a
 * no-data message is set instead. updateStreams runs only when there is at least one stream link.
 */
package jp.co.prirevia.join.presentation.group.info.links

import app.group.Site
import app.group.Stream
import app.group.links.Link as GroupLink
import app.group.links.GroupLinksViewModel
import app.group.links.toGroupLink
import jp.co.prirevia.join.R
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import result.Result2
import result.hasData
import app.ui.util.getLocalPart

internal suspend fun GroupLinksViewModel.loadSitesAndStreams(
    updateStreams: () -> Unit,
) {
    val groupJid = groupIdentifier.getLocalPart()

    // Sites and streams are fetched in parallel.
    val (siteLinks, streamLinks) = coroutineScope {
        val sites = async {
            val result = getSitesUseCase.siteRepository.fetchCatalog(groupJid)
            if (result.hasData()) {
                (result as Result2.Success<List<Site>>).data.map { site ->
                    GroupLink(id = site.id, type = LinkType.SITE, text = site.text, contentUrl = site.url)
                }
            } else {
                // This fallback keeps one failed fetch from discarding the other list.
                emptyList()
            }
        }

        val streams = async {
            val result = getStreamsUseCase.streamRepository.fetchTags(groupJid)
            if (result.hasData()) {
                (result as Result2.Success<List<Stream>>).data.map { stream ->
                    stream.toGroupLink()
                }
            } else {
                emptyList()
            }
        }

        // The pair order stays sites then streams, whichever fetch finishes first.
        sites.await() to streams.await()
    }
    if (siteLinks.isEmpty() && streamLinks.isEmpty()) {
        progress.set(R.string.data_does_not_exist)
        // Returning here leaves links.value as it was and skips updateStreams.
        return
    }
    links.value = siteLinks + streamLinks
    if (streamLinks.isEmpty()) {
        return
    }

    updateStreams()
}
