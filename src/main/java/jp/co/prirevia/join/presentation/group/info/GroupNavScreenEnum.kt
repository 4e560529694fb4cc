/*
 * Screens of the group navigation graph, each paired with a destination string.
 */
package jp.co.prirevia.join.presentation.group.info

enum class GroupNavScreenEnum(val destination: String) {
    INFO("info"),
    MEMBER("member"),
    INVITE("invite"),
    CASE_SETTINGS("case_settings"),
    DEFAULT_PROTOCOL("default_protocol"),
    CASE_LIST("case_list")
}
