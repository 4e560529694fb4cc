/*
 * Hands the lifecycle framework a GroupPickerViewModel wired to the injected group-loading use
 * case, and serves no other view model class.
 */
package join.group

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import jp.co.prirevia.join.domain.usecase.group.GetGroupsUseCase
import jp.co.prirevia.join.presentation.group.picker.GroupPickerViewModel

/**
 * Creates [GroupPickerViewModel] instances using the injected constructor dependencies.
 */
class GroupPickerViewModelFactory @Inject constructor(
  private val getGroupsUseCase: GetGroupsUseCase
) : ViewModelProvider.Factory {

  override fun <T : ViewModel> create(modelClass: Class<T>): T {
    // The class must match exactly, so any other class, even a subclass, gets an AssertionError.
    if (modelClass != GroupPickerViewModel::class.java) throw AssertionError("Unsupported class.")

    @Suppress("UNCHECKED_CAST")
    return GroupPickerViewModel(getGroupsUseCase) as T
  }
}
