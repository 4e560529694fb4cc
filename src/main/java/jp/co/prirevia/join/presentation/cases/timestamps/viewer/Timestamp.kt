/*
 * Wraps a case event for display, lazily resolving a localised description resource and formatting
 * the event time with the supplied formatter.
 */
package jp.co.prirevia.join.presentation.cases.timestamps.viewer

import java.text.DateFormat
import java.util.concurrent.TimeUnit

import jp.co.prirevia.join.R
import jp.co.prirevia.join.infrastructure.service.api.model.EmergencyCaseEvent
import jp.co.prirevia.join.presentation.model.EmergencyProtocol

data class Timestamp(val event: EmergencyCaseEvent, val dateFormatter: DateFormat) {

    val descriptionResId: Int by lazy {
        // Event types with no matching protocol event fall back to R.string.unknown.
        EmergencyProtocol.findEvent(event.eventType)?.localisedDescriptionResId ?: R.string.unknown
    }

    val datetime: String by lazy {
        // The event timestamp is in seconds, while DateFormat expects milliseconds, so 5 becomes
        // 5000.
        dateFormatter.format(TimeUnit.MILLISECONDS.convert(event.timestamp, TimeUnit.SECONDS))
    }

    /**
     * The identifier of the event, used as the stable id of the item.
     */
    val eventIdentifier: Long
        get() = event.identifier

}
