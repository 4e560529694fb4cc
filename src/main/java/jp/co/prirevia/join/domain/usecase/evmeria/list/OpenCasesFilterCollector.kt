/*
 * Narrows each case list from upstream to the cases that meet every set criterion of a CaseFilter.
 * It then sorts them with CaseDescendingComparator and passes them to the wrapped collector.
 * OpenCasesFilterFlow creates one of these for each collection, so the filter runs again on every
 * emission.
 */
package jp.co.prirevia.join.domain.usecase.evmeria.list

import app.cases.Case
import app.cases2.CaseDescendingComparator
import app.cases2.CaseFilter
import kotlinx.coroutines.flow.FlowCollector

class OpenCasesFilterCollector(
    private val collector: FlowCollector<List<Case>>,
    private val filter: CaseFilter
) : FlowCollector<List<Case>> {

    /**
     * Each step filters the previous step's output, so all set criteria must hold together; an
     * unset or blank criterion is skipped, and an empty input still emits an empty list.
     */
    override suspend fun emit(value: List<Case>) {
        var cases = value
        val search = filter.search
        // Search is a case-sensitive substring match on sequential id, name or identifier.
        if (!search.isNullOrBlank()) {
            cases = cases.filter {
                val idMatch = it.sequentialId.toString().let { id ->
                    id.isNotBlank() && id.contains(search)
                }
                // A null name or identifier counts as no match.
                val firstNameMatch = it.information.name?.let { firstName ->
                    firstName.isNotBlank() && firstName.contains(search)
                } == true
                val lastNameMatch = it.information.identifier?.let { lastName ->
                    lastName.isNotBlank() && lastName.contains(search)
                } == true
                idMatch || firstNameMatch || lastNameMatch
            }
        }

        filter.tenantId?.let {
            if (it.isNotBlank()) {
                cases = cases.filter { case ->
                    case.ownerTenantId.isNotBlank() && it == case.ownerTenantId
                }
            }
        }

        filter.protocolId?.let {
            if (it.isNotBlank()) {
                cases = cases.filter { case ->
                    case.protocols.any { protocol -> protocol.protocolId == it }
                }
            }
        }

        // Unlike the other criteria, gender has no blank check: any non-null value filters by
        // equality.
        filter.gender?.let {
            cases = cases.filter { case ->
                case.information.gender == it
            }
        }

        // Both date bounds are exclusive string comparisons: a case whose last event occurredAt
        // equals startDate or endDate is dropped.
        filter.startDate?.let {
            if (it.isNotBlank()) {
                cases = cases.filter { case ->
                    it < case.lastEvent.occurredAt
                }
            }
        }

        filter.endDate?.let {
            if (it.isNotBlank()) {
                cases = cases.filter { case ->
                    case.lastEvent.occurredAt < it
                }
            }
        }

        // Sort once all filters have been applied
        cases = cases.sortedWith(CaseDescendingComparator())

        collector.emit(cases)
    }
}
