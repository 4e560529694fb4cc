package jp.co.prirevia.join.presentation.evmeria.addupdatestep

import app.messages.OneTimeUiEvent
import jp.co.prirevia.join.domain.model.evmeria.ProtocolStepFieldEntry
import result.Result2
import result.hasData

/**
 * Sends the section values to the repository and clears isSavingState afterwards, whether the save
 * succeeded or failed.
 */
suspend fun AddUpdateStepViewModel.updateStep() {
    val dataFields = sections.value.map { section ->

        val field = section.field

        ProtocolStepFieldEntry(
            fieldId = field.fieldId,
            fieldName = field.fieldName,
            values = section.values.map { it.trim() },
            dataType = "",
            fillType = "",
            parentType = field.fieldType
        )
    }

    // With no sections the repository is not called and error code 64 is reported.
    val result = if (dataFields.isEmpty()) {
        Result2.Error(errorCode = 64)
    } else {
        useCases.caseSearch.caseRepository.updateProtocolStep(
            dataFields = dataFields,
            caseId = this.caseId,
            protocolId = this.protocolId,
            stepId = this.protocolStepId
        )
    }

    if (result.hasData()) {
        val originalValues = job?.fields?.any { it.values.isNotEmpty() } == true

        // 1002 when the step already had values, 1001 when fields were added
        this.replaceItem(
            OneTimeUiEvent(
                code = if (originalValues) 1002 else 1001,
                errorCode = null
            )
        )
    } else {
        val error = result as Result2.Error
        this.replaceItem(
            OneTimeUiEvent(
                code = 1003,
                errorCode = error.errorCode,
            )
        )
    }

    isSavingState.value = false
}
