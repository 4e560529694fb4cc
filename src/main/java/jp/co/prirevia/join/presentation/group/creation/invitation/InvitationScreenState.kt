/*
 * Phases of the invitation screen: fetching contacts, showing them, or none found.
 */
package jp.co.prirevia.join.presentation.group.creation.invitation

enum class InvitationScreenState {
    LOADING, READY, EMPTY
}
