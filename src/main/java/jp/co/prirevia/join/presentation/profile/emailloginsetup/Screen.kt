package jp.co.prirevia.join.presentation.profile.emailloginsetup

/**
 * Screens whose value decides how next and back get enabled.
 */
enum class Screen {
    CONFIRMATION,
    REGISTRATION
}
