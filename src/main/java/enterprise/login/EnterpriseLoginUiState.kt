package enterprise.login

import app.ui.InputValidators
import jp.co.prirevia.join.R
import jp.co.prirevia.join.domain.model.region.Region

/**
 * EnterpriseLoginUiState Model
 *
 * EnterpriseLoginUiState consists of following properties
 * - tenantCode: Entered tenant code.
 * - tenantCodeErrorRes: Resource Id of tenant code error message if any.
 * - regions: List of selectable regions.
 * - selectedRegion: Currently selected region.
 * - canDetermineLocation : True if location can be used to determine the region.
 * - isDeterminingLocation: True if location is being determined.
 * - canSubmit : True if submission is available
 **/
data class EnterpriseLoginUiState(
  val tenantCode: String = "",
  val tenantCodeErrorRes: Int? = null,
  val regions: List<Region> = emptyList(),
  val selectedRegion: Region? = null,
  val canDetermineLocation: Boolean = true,
  val isDeterminingLocation: Boolean = false,
  val canSubmit: Boolean = false,
) {

  companion object {
    /**
     * Returns the string resource of the tenant code error, or null if the tenant code is valid.
     */
    fun validate(tenantCode: String): Int? {
      // Checks run in order and only the first failure is reported, so a blank code always yields
      // the required message, never a format error.
      return when {
        tenantCode.isBlank() -> R.string.required
        // Length counts UTF-16 chars: 20 characters pass, 21 fail.
        tenantCode.length > 20 -> R.string.err_msg_tenant_code_invalid_format
        // Surrounding whitespace fails via trim; a newline inside the code fails via the contains
        // check.
        tenantCode.trim() != tenantCode || tenantCode.contains("\n") -> R.string.join_error_tenant_code_incorrect
        InputValidators.containsInvalidNameChars(tenantCode) -> R.string.err_msg_display_name_invalid_character
        else -> null
      }
    }
  }
}
