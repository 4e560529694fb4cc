/*
 * Maps each case event type to the string resource for its title and to a drawable resource for
 * its icon. Timeline views use a variant of the icon map. All three maps are built once, when the
 * object is first accessed. A lookup for an event type that has no entry returns null, so callers
 * must handle a missing resource.
 */
package app.prileto

import jp.co.prirevia.join.R
import jp.co.prirevia.join.domain.model.evmeria.CaseEventType

internal object CaseEventMappings {

    /**
     * Holds one title per listed type. Each of the 15 entries has its own string.
     */
    val eventTitles: Map<CaseEventType, Int> = mapOf(
        CaseEventType.CREATE to R.string.join_cases_event_created,
        CaseEventType.INFORMATION_UPDATE to R.string.join_cases_event_updated,
        CaseEventType.PROTOCOL_ADD to R.string.join_cases_event_protocol_added,
        CaseEventType.STEP_UPDATE to R.string.join_cases_event_step_updated,
        CaseEventType.SHARE to R.string.join_cases_event_shared,
        CaseEventType.TRANSFER to R.string.join_cases_event_transferred,
        CaseEventType.MAIN_PROTOCOL_UPDATE to R.string.join_cases_event_protocol_updated,
        CaseEventType.TRACKING_START to R.string.join_cases_event_tracking_started,
        CaseEventType.TRACKING_END to R.string.join_cases_event_tracking_ended,
        CaseEventType.NOTE_ADD to R.string.join_cases_event_note_added,
        CaseEventType.STEP_ADD to R.string.join_cases_event_step_added,
        CaseEventType.NOTE_UPDATE to R.string.join_cases_event_note_updated,
        CaseEventType.CLOSE to R.string.join_cases_event_case_closed,
        CaseEventType.REOPEN to R.string.join_cases_event_case_reopened,
        CaseEventType.LINK_EXAM to R.string.join_cases_event_case_exam_linked
    )

    /**
     * Several types share an icon: CREATE and INFORMATION_UPDATE both use ic_cases, and the two
     * tracking events both use ic_case_event_track.
     */
    val eventIcons: Map<CaseEventType, Int> = mapOf(
        CaseEventType.CREATE to R.drawable.ic_cases,
        CaseEventType.INFORMATION_UPDATE to R.drawable.ic_cases,
        CaseEventType.PROTOCOL_ADD to R.drawable.ic_case_event_protocol,
        CaseEventType.STEP_UPDATE to R.drawable.ic_case_event_step,
        CaseEventType.SHARE to R.drawable.ic_case_event_share,
        CaseEventType.TRANSFER to R.drawable.ic_case_event_transfer,
        CaseEventType.MAIN_PROTOCOL_UPDATE to R.drawable.ic_case_event_protocol,
        CaseEventType.TRACKING_START to R.drawable.ic_case_event_track,
        CaseEventType.TRACKING_END to R.drawable.ic_case_event_track,
        CaseEventType.NOTE_ADD to R.drawable.ic_case_event_note,
        CaseEventType.STEP_ADD to R.drawable.ic_case_event_step,
        CaseEventType.NOTE_UPDATE to R.drawable.ic_case_event_note,
        CaseEventType.CLOSE to R.drawable.ic_case_event_close,
        CaseEventType.REOPEN to R.drawable.ic_case_event_reopen,
        CaseEventType.LINK_EXAM to R.drawable.ic_case_event_link_exam
    )

    /**
     * Map plus a list of pairs lets later pairs replace existing keys. The result matches
     * eventIcons except that PROTOCOL_ADD and MAIN_PROTOCOL_UPDATE get the timeline-only icon.
     * This must stay below eventIcons, because property initializers run in order.
     */
    val timelineIcons: Map<CaseEventType, Int> = eventIcons +
            listOf(
                CaseEventType.PROTOCOL_ADD to R.drawable.ic_case_event_protocol_timeline_only,
                CaseEventType.MAIN_PROTOCOL_UPDATE to R.drawable.ic_case_event_protocol_timeline_only
            )
}
