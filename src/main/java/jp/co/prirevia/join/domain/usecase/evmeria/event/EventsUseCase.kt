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
        }
    }
}
