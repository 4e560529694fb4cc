package jp.co.prirevia.join.presentation.authentication.login

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.ui.util.observeProperty
import jp.co.prirevia.join.domain.model.region.Region

/**
 * Provides reactive form state and validation for the login screen.
 */
class LoginForm {

    /**
     * Not observable: assigning it does not recompute isSubmitEnabled, so call updateSubmitState
     * afterwards.
     */
    var selectedRegion: Region? = null

    val usernameField = ObservableField<String>("")
    val passwordField = ObservableField<String>("")
    val usernameError = ObservableField<Int>()
    val passwordError = ObservableField<Int>()
    val isInputEnabled = ObservableBoolean(true)
    /**
     * Starts false, matching empty fields and no selected region.
     */
    val isSubmitEnabled = ObservableBoolean(false)
    val isLoading = ObservableBoolean(false)

    init {
        // Every username or password edit recomputes the submit state, so the button follows
        // typing.
        observeProperty(usernameField) { _, _ -> updateSubmitState() }
        observeProperty(passwordField) { _, _ -> updateSubmitState() }
    }

    /**
     * Recalculates whether the submit button should be enabled based on the current validation state.
     */
    fun updateSubmitState() {
        isSubmitEnabled.set(isFormValid())
    }

    /**
     * Returns true when the provided observable contains a non-empty value.
     */
    private fun isFieldFilled(field: ObservableField<String>): Boolean {
        // A null value counts as empty, so an unset field blocks submission.
        return !field.get().isNullOrEmpty()
    }

    /**
     * Validates the complete form before allowing submission.
     *
     * @return `true` when all required fields contain data and the region is selected.
     */
    fun isFormValid(): Boolean = isFieldFilled(usernameField)
            && isFieldFilled(passwordField)
            && isRegionSelected()

    /**
     * Returns true when a region has been selected for the form. */
    private fun isRegionSelected(): Boolean {
        return selectedRegion != null
    }
}
