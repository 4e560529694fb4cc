/*
 * Names the three password inputs that validation errors and focus changes refer to.
 */
package jp.co.prirevia.join.presentation.profile.changepassword

enum class Field {
    CURRENT_PASSWORD,

    NEW_PASSWORD,

    NEW_PASSWORD_CONFIRMATION
}
