package jp.co.prirevia.join.domain.usecase.evmeria.event

import app.data.api.AppApi
import javax.inject.Inject

class EventsUseCase @Inject constructor(
    @JvmField val caseRepository: AppApi
) {

    enum class SortOrder(val value: String) {
        ASC("ASC"),
        DESC("DESC");

        /**
         * Lowercases only the string form, so ASC prints as "asc" while value stays "ASC".
         */
        override fun toString(): String = value.lowercase()

        companion object {
            // Sort orders keyed by their value
            private val map = values().associateBy(SortOrder::value)

            /** The sort order with this value, null for any other text. */
            fun fromType(type: String?): SortOrder? = map[type]
        }
    }

    /**
     * The case's timeline, paged: events of one type (null: all) in the given order ("asc" or
     * "desc").
     */
    fun observeEvents(caseId: String, filter: String?, sortBy: String?) =
        caseRepository.observeSearch(caseId, filter, sortBy)
}
