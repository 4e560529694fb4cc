/*
 * Wraps one page of data with nullable previous and next cursor strings.
 */
package jp.co.prirevia.join.infrastructure.service.api.model

data class PagedData<T>(
    val data: T,
    val previousCursor: String?,
    val nextCursor: String?,
)
