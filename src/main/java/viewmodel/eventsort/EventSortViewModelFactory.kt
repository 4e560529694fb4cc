/*
 * Builds EventSortViewModel from a SavedStateHandle taken from the creation extras; any other
 * class ends in an AssertionError.
 */
package viewmodel.eventsort

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import javax.inject.Inject

class EventSortViewModelFactory @Inject constructor() : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        // Runs before the class check and requires the extras to carry the saved-state registry
        // and view model store owners.
        val handle: SavedStateHandle = extras.createSavedStateHandle()
        if (modelClass == EventSortViewModel::class.java) {
            val t = EventSortViewModel(handle)
            return t as T
        }
        throw AssertionError("Unsupported class.")
    }
}
