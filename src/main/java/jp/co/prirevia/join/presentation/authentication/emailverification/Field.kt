/*
 * Names form fields an error dialog can ask the fragment to focus.
 */
package jp.co.prirevia.join.presentation.authentication.emailverification

enum class Field {
    VERIFICATION_CODE
}
