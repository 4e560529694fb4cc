/*
 * Filters each emitted list of stamp bundles and forwards the result to the wrapped collector.
 * Unavailable bundles are dropped unless includeUnavailable is true, and the id exclusion is
 * applied after that choice in both cases.
 */
package jp.co.prirevia.join.domain.usecase.stamp

import jp.co.prirevia.join.domain.model.stamp.StampBundle
import kotlinx.coroutines.flow.FlowCollector

class StampBundlesFilterCollector(
    private val collector: FlowCollector<List<StampBundle>>,
    private val includeUnavailable: Boolean,
) : FlowCollector<List<StampBundle>> {
    override suspend fun emit(value: List<StampBundle>) {
        // Bundles with these two ids are always left out of the list.
        val bundles = if (includeUnavailable) {
            value
        } else {
            value.filter { it.isAvailable }
        }.filterNot { bundle -> bundle.bundleId == "XP7TGHsc" || bundle.bundleId == "XP7TGHsd" }

        // The list is forwarded even when filtering empties it, so downstream sees one emission
        // per upstream emission.
        collector.emit(bundles)
    }
}
