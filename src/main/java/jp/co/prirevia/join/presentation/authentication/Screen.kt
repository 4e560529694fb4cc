/*
 * Lists the destinations that the navigation streams tag their events with.
 */
package jp.co.prirevia.join.presentation.authentication

enum class Screen {
    ACCOUNT_CREATION,
    EMAIL_VERIFICATION,
    LOGIN,
    MAIN,
    ENTERPRISE_LOGIN,
    PASSWORD_RESET,
    PASSCODE_SETTING,
    TERMS_OF_SERVICE
}
