/*
 * Optional criteria for selecting cases, where every field defaults to null; dates are kept as
 * strings.
 */
package app.cases2

import jp.co.prirevia.join.domain.model.patient.Gender

data class CaseFilter(
    val search: String? = null,
    val tenantId: String? = null,
    val protocolId: String? = null,
    val gender: Gender? = null,
    val startDate: String? = null,
    val endDate: String? = null
)
