/*
 * Names the two change-email inputs that focus requests can target, and ChangeEmailFragment maps
 * each one to an input.
 */
package jp.co.prirevia.join.presentation.profile.changeemail

enum class Field {
    NEW_EMAIL, PASSWORD
}
