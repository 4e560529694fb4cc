/*
 * Maps stored sound identifiers to enum entries. from() resolves a string by exact match and falls
 * back to UNKNOWN, and isValid() tells whether that lookup matched.
 */
package jp.co.prirevia.join.domain.model.settings

/**
 * 設定画面になる通知音。
 */
enum class NotificationSound(val identifier: String, val soundResourceName: String?) {
    BELL("bell", "bell"),
    CHIME("chime", "chime"),
    /**
     * DEVICE_DEFAULT and UNKNOWN carry no sound resource name, so callers get null for them.
     */
    DEVICE_DEFAULT("device_default", null),
    KALIMBA("kalimba", "kalimba"),
    MARIMBA("marimba", "marimba"),
    MOISTURE("moisture", "moisture"),
    WALKER("walker", "walker"),
    ALARM1("alarm1", "alarm1"),
    ALARM2("alarm2", "alarm2"),
    PAGER("pager", "pager"),
    UNKNOWN("unknown", null);

    companion object {
        @JvmStatic fun from(identifier: String): NotificationSound {
            return values().firstOrNull { it.identifier == identifier } ?: UNKNOWN
        }
    }

    fun isValid(): Boolean {
        return this != UNKNOWN
    }
}
