/*
 * Turns the current sections into field entries with trimmed values, saves them to the repository
 * and reports the outcome through replaceItem. Success codes depend on the earlier state of job,
 * and failure sends code 1003. isSavingState is cleared after either outcome.
 */
package jp.co.prirevia.join.presentation.evmeria.addupdatestep

import app.messages.OneTimeUiEvent
import jp.co.prirevia.join.domain.model.evmeria.ProtocolStepFieldEntry
import result.Result2
import result.hasData

internal suspend fun AddUpdateStepViewModel.saveStep() {
    val dataFields = sections.value.map { section ->

        val field = section.field

        ProtocolStepFieldEntry(
            fieldId = field.fieldId,
            name = field.fieldName,
            values = section.values.map { it.trim() },
            authorId = "",
            updatedAt = "",
            type = field.fieldType
        )
    }

    // An empty section list never reaches the repository and fails with error code 64.
    val result = if (dataFields.isEmpty()) {
        Result2.Error(errorCode = 64)
    } else {
        useCases.updateStep.caseRepository.saveStep(
            fields = dataFields,
            caseId = this.caseId,
            protocolId = this.protocolId,
            stepId = this.protocolStepId
        )
    }

    if (result.hasData()) {
        // Looks at job as it was loaded, so a step that had any non-empty value gives 1002.
        val originalValues = job?.fields?.any { it.values.isNotEmpty() } == true

        // 1002 when the step already had values, 1001 when fields were added
        this.replaceItem(
            OneTimeUiEvent(
                code = if (originalValues) 1002 else 1001,
                content = null
            )
        )
    } else {
        val error = result as Result2.Error
        this.replaceItem(
            OneTimeUiEvent(
                code = 1003,
                content = error.errorCode,
            )
        )
    }

    // This is not reached if saveStep throws, because the reset is not in a finally block.
    isSavingState.value = false
}
