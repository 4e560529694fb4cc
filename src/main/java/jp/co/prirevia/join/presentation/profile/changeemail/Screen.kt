/*
 * Keys the two change-email screens, and ChangeEmailActions pairs each with its own PairLiveData.
 */
package jp.co.prirevia.join.presentation.profile.changeemail

enum class Screen {
    CONFIRMATION, FORM
}
