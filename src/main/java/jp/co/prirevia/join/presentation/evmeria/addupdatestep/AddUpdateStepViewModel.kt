/*
 * Holds the state of a screen that adds or updates one protocol step. Each piece of state sits in
 * an internal mutable flow and is exposed as a read-only StateFlow. Construction launches
 * populateStepFields in viewModelScope, and updateStep launches saveStep the same way, so both
 * finish after the caller returns and stop when the ViewModel is cleared. hasChanges compares the
 * current section values with originalValues.
 */
package jp.co.prirevia.join.presentation.evmeria.addupdatestep

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.messages.OneTimeUiEvent as StepItem
import app.evmeria.addupdatestep.StepField as FieldSection
import app.evmeria.addupdatestep.AddUpdateStepViewModelUseCases as StepUseCases

class AddUpdateStepViewModel(
    savedStateHandle: SavedStateHandle,
    internal val caseId: String,
    internal val useCases: StepUseCases,
) : ViewModel() {

    /**
     * checkNotNull throws IllegalStateException during construction if the saved state lacks
     * either key, and this happens before the init block calls populateFields.
     */
    val protocolId: String = checkNotNull(savedStateHandle["protocolId"])
    val protocolStepId: String = checkNotNull(savedStateHandle["protocolStepId"])

    private val _items = MutableStateFlow<List<StepItem>>(emptyList())
    val items: StateFlow<List<StepItem>> = _items.asStateFlow()

    internal val sectionsState = MutableStateFlow<List<FieldSection>>(emptyList())
    val sections: StateFlow<List<FieldSection>> = sectionsState.asStateFlow()

    internal val isSavingState = MutableStateFlow(false)
    val isSaving: StateFlow<Boolean> = isSavingState.asStateFlow()

    internal val isValidState = MutableStateFlow(false)
    val isValid: StateFlow<Boolean> = isValidState.asStateFlow()

    internal var originalValues: LinkedHashMap<String, List<String>> = LinkedHashMap()
    internal var job: app.cases.ProtocolStepData? = null

    init {
        populateFields()
    }

    private fun populateFields() {
        viewModelScope.launch {
            populateStepFields()
        }
    }

    fun updateStep() { viewModelScope.launch { saveStep() } }

    /**
     * Drops every item whose code matches, so all duplicates of one code go at once.
     */
    fun removeItem(code: Int) = _items.update { items -> items.filter { it.code != code } }

    internal fun replaceItem(item: StepItem) = replaceItem(this, item)

    /**
     * Whether the non-empty field values differ from the original ones.
     */
    fun hasChanges(): Boolean {
        // Sections with empty values are left out, so with original {a=[x]} and section a cleared,
        // current is {} and the result is true. Map equality ignores insertion order.
        val current = LinkedHashMap<String, List<String>>()
        sections.value.filter { it.values.isNotEmpty() }.forEach { item ->
            current[item.field.fieldId] = item.values
        }

        return originalValues != current
    }

    companion object {
        private fun
                replaceItem(
            viewModel: AddUpdateStepViewModel,
            item: StepItem,
        ) {
            // Removing by code before appending leaves one item with that code and moves it to the
            // end, so codes [1,2,3] with a new 2 give [1,3,2].
            viewModel._items.update { items -> items.filter { it.code != item.code } + item }
        }
    }
}
