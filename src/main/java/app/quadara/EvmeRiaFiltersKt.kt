package app.quadara

import app.cases2.CaseFilter

/**
 * Number of filter fields that are set.
 */
val CaseFilter.evmeRiaFilters: Int
    get() = (if (tenantId != null) 1 else 0) +
            (if (protocolId != null) 1 else 0) +
            (if (gender != null) 1 else 0) +
            (if (startDate != null) 1 else 0) +
            (if (endDate != null) 1 else 0)
