package filtering

import app.cases2.CaseFilter

/**
 * How many of the case list's filters are set (tenant, protocol, gender, period start, period
 * end); the search keyword is not one of them. The filter icon shows this count.
 */
fun countSetFilters(filter: CaseFilter): Int =
    listOfNotNull(filter.tenantId, filter.protocolId, filter.gender, filter.startDate, filter.endDate).size
