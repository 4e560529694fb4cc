/*
 * Backs a screen for editing either a group name or a user name. On start it watches the name
 * field and maps each new value to an error string resource or to none. It then sets whether
 * saving is allowed from that result. The title resource and some error messages depend on
 * nameType.
 */
package jp.co.prirevia.join.presentation.common.editname

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import app.messages.ErrorPresenter
import app.messages.PresentationComponentFactory
import livedata.SingleLiveEvent
import app.bootstrap.StringResourceProvider
import jp.co.prirevia.join.R
import jp.co.prirevia.join.presentation.common.LegacyBaseViewModel
import app.ui.util.observeProperty

class EditNameViewModel(
  private val initialName: String?,
  private val nameType: NameType,
  resourceManager: StringResourceProvider,
  errorPresenter: ErrorPresenter,
  presentationComponentFactory: PresentationComponentFactory
) : LegacyBaseViewModel(resourceManager, errorPresenter, presentationComponentFactory) {

  val titleResId = when (nameType) {
    NameType.GROUP -> R.string.group_name
    NameType.USER -> R.string.name
  }

  val nameText = ObservableField<String?>()
  val errorResId = ObservableField<Int?>()
  val canSave = MutableLiveData<Boolean>()
  val resultEvent = SingleLiveEvent<String?>()

  override fun onStarted() {
    // Re-validates the name on every change and updates the error and save state
    observeProperty(nameText) { _, _ ->
      nameText.get().run {
        // Checks run in order and the first failing one wins; e.g. a string of 25 spaces reports
        // the required error, not the length error.
        when {
          isNullOrBlank() -> {
            when (nameType) {
              NameType.GROUP -> R.string.group_name_required
              NameType.USER -> R.string.name_required
            }
          }
          length > 20 -> {
            when (nameType) {
              NameType.GROUP -> R.string.err_msg_group_name_invalid_format
              NameType.USER -> R.string.err_msg_name_invalid_format
            }
          }
          // The non-null assertion holds because the blank branch above already caught null.
          INVALID_CHARS.containsMatchIn(this!!) -> {
            R.string.err_msg_display_name_invalid_character
          }
          // Catches leading or trailing whitespace; e.g. "  Bob" passes the character check but
          // differs from its trimmed form.
          trim() != this || contains("\n") -> {
            R.string.name_blank_error
          }
          else -> null
        }
      }.let { errorResId.set(it) }

      canSave.value = errorResId.get() == null
    }
    // Set only after the observer is registered, so this change goes through the same validation.
    nameText.set(initialName)
  }

  companion object {
    // Matches any character other than letters, half- and full-width digits,
    // ideographic and ASCII spaces, '.', '_', '&' and '-'
    val INVALID_CHARS = "[^\\p{L}0-9　０-９ ._&-]".toRegex()
  }

}
