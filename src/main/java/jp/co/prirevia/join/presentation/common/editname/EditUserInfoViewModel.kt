/*
 * Holds the edit state for one profile field, chosen by userInfo, and validates changes to
 * inputText. onStarted registers the observer first and then seeds inputText with initialValue, so
 * setting the initial text can already run validation. Each validation writes either a message or
 * null to errorText. saveEnabled then mirrors whether errorText is null.
 */
package jp.co.prirevia.join.presentation.common.editname

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import app.messages.ErrorPresenter
import app.messages.LiveEvent
import app.messages.PresentationComponentFactory
import app.bootstrap.StringResourceProvider
import app.ui.InputValidators
import app.ui.util.observeProperty
import jp.co.prirevia.join.R
import jp.co.prirevia.join.presentation.common.LegacyBaseViewModel

/**
 * ViewModel for editing profile properties like display name and position.
 *
 */
class EditUserInfoViewModel(
    val initialValue: String?,
    val userInfo: UserInfo,
    resourceManager: StringResourceProvider,
    errorPresenter: ErrorPresenter,
    presentationComponentFactory: PresentationComponentFactory

) : LegacyBaseViewModel(
    resourceManager,
    errorPresenter,
    presentationComponentFactory
) {
    /**
     * This when is exhaustive over UserInfo, so adding an enum entry stops compilation until that
     * entry is given a title here.
     */
    val titleResId = when (userInfo) {
        UserInfo.NAME -> R.string.name
        UserInfo.POSITION -> R.string.join_user_position
    }
    val inputText = ObservableField<String>()
    val errorText = ObservableField<String>()
    val messageEvent = LiveEvent<String>()
    val saveEnabled = MutableLiveData<Boolean>()

    override fun onStarted() {
        observeProperty(inputText) { _, _ ->
            val inputValues = inputText.get()
            val errorMessage = when (userInfo) {
                UserInfo.NAME -> when {
                    // A name is required. Null or blank input is caught first, so "   " reports
                    // name_required rather than the blank error below.
                    inputValues.isNullOrBlank() -> getString(R.string.name_required)
                    InputValidators.containsInvalidNameChars(inputValues) -> getString(R.string.err_msg_display_name_invalid_character)
                    // Rejects leading or trailing whitespace and embedded newlines. For example,
                    // "ab " differs from its trimmed form and fails this check.
                    inputValues.trim() != inputValues || inputValues.contains("\n") || inputValues.isBlank() -> getString(
                        R.string.name_blank_error
                    )
                    else -> null
                }
                UserInfo.POSITION -> when {
                    // A position is optional, so null or empty input is valid. Whitespace-only
                    // input such as "  " is not empty, so it still fails the trim check below.
                    inputValues.isNullOrEmpty() -> null
                    InputValidators.containsInvalidNameChars(inputValues) -> getString(R.string.err_msg_display_name_invalid_character)
                    inputValues.trim() != inputValues || inputValues.contains("\n") || inputValues.isBlank() -> getString(
                        R.string.join_error_position_blank
                    )
                    else -> null
                }
            }
            errorText.set(errorMessage)
            // Save is allowed only when the validation above produced no message.
            saveEnabled.value = errorText.get() == null
        }
        inputText.set(initialValue)
    }


}
