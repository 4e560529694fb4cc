/*
 * Defines the kinds of case event, each with a numeric string code and an event name. Lookups from
 * either form return null when nothing matches.
 */
package jp.co.prirevia.join.domain.model.evmeria

enum class CaseEventType(val value: String, val eventName: String) {
    CREATE("0", "CaseCreated"),
    INFORMATION_UPDATE("1", "CaseInfoUpdated"),
    PROTOCOL_ADD("2", "ProtocolAdded"),
    STEP_UPDATE("3", "StepUpdated"),
    SHARE("4", "CaseShared"),
    TRANSFER("5", "CaseTransferred"),
    MAIN_PROTOCOL_UPDATE("6", "MainProtocolUpdated"),
    TRACKING_START("7", "TrackingStarted"),
    TRACKING_END("8", "TrackingEnded"),
    NOTE_ADD("9", "NoteAdded"),
    STEP_ADD("10", "StepAdded"),
    NOTE_UPDATE("11", "NoteUpdated"),
    CLOSE("12", "CaseClosed"),
    REOPEN("13", "CaseOpened"),
    LINK_EXAM("14", "ExamAttached")
    ;

    val hasInfo: Boolean
        get() {
            // Only CLOSE and REOPEN give false. Every other constant, including any new one, gives
            // true unless it is excluded here.
            return this != CLOSE && this != REOPEN
        }

    companion object {
        /**
         * Both maps are built once from all constants. If two constants shared a code or name,
         * associateBy would keep only the last one.
         */
        private val typeMap = values().associateBy(CaseEventType::value)
        private val nameMap = values().associateBy(CaseEventType::eventName)

        fun fromValue(type: String): CaseEventType? {
            return typeMap[type]
        }

        fun fromEventName(name: String): CaseEventType? {
            return nameMap[name]
        }
    }
}
