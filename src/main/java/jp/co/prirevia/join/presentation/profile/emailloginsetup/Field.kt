/*
 * Names the three inputs that submit can report as failing.
 */
package jp.co.prirevia.join.presentation.profile.emailloginsetup

enum class Field {
    EMAIL,
    PASSWORD,
    PASSWORD_CONFIRMATION
}
