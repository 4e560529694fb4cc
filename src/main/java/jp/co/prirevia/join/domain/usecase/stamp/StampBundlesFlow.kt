/*
 * Wraps a source flow of stamp bundle lists so that every collect call collects the source again
 * through StampBundlesFilterCollector, using the same includeUnavailable flag.
 */
package jp.co.prirevia.join.domain.usecase.stamp

import jp.co.prirevia.join.domain.model.stamp.StampBundle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class StampBundlesFlow(
    private val source: Flow<List<StampBundle>>,
    private val includeUnavailable: Boolean,
) : Flow<List<StampBundle>> {
    override suspend fun collect(collector: FlowCollector<List<StampBundle>>) {
        source.collect(StampBundlesFilterCollector(collector, includeUnavailable))
    }
}
