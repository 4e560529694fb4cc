/*
 * Immutable value holding one terms document's id, URL, update time, postponability, status and
 * visibility.
 */
package app.terms.model

import jp.co.prirevia.join.domain.model.terms.TermsOfUseStatus

data class TermsOfUse(
    val termsId: String,
    val url: String,
    val updatedAt: String,
    val allowPostpone: Boolean,
    val status: TermsOfUseStatus,
    val isPublic: Boolean
)
