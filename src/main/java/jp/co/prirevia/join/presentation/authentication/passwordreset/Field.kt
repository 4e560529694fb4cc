/*
 * Lists the form fields that a focus request can scroll to; only email exists.
 */
package jp.co.prirevia.join.presentation.authentication.passwordreset

enum class Field {
    EMAIL
}
