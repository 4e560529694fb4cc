/*
 * Links each case event type to the string resource ID of its chat reply text, so a caller can
 * look up the reply text for an event.
 */
package caseevent

import jp.co.prirevia.join.R
import jp.co.prirevia.join.domain.model.evmeria.CaseEventType

object CaseEventMessages {

    /**
     * Fifteen event types are listed, each mapped to its own resource; get returns null for any
     * CaseEventType not listed here, so callers must handle a missing entry.
     */
    val caseEventMessages: Map<CaseEventType, Int> = mapOf(
        CaseEventType.CREATE to R.string.join_chat_reply_case_created,
        CaseEventType.INFORMATION_UPDATE to R.string.join_chat_reply_case_updated,
        CaseEventType.PROTOCOL_ADD to R.string.join_chat_reply_case_protocol_added,
        CaseEventType.STEP_UPDATE to R.string.join_chat_reply_case_step_updated,
        CaseEventType.SHARE to R.string.join_chat_reply_case_shared,
        CaseEventType.TRANSFER to R.string.join_chat_reply_case_transferred,
        CaseEventType.MAIN_PROTOCOL_UPDATE to R.string.join_chat_reply_case_protocol_updated,
        CaseEventType.TRACKING_START to R.string.join_chat_reply_case_tracking_started,
        CaseEventType.TRACKING_END to R.string.join_chat_reply_case_tracking_ended,
        CaseEventType.NOTE_ADD to R.string.join_chat_reply_case_note_added,
        CaseEventType.STEP_ADD to R.string.join_chat_reply_case_step_added,
        CaseEventType.NOTE_UPDATE to R.string.join_chat_reply_case_note_updated,
        CaseEventType.CLOSE to R.string.join_chat_reply_case_closed,
        CaseEventType.REOPEN to R.string.join_chat_reply_case_reopened,
        CaseEventType.LINK_EXAM to R.string.join_chat_reply_case_exam_linked,
    )
}
