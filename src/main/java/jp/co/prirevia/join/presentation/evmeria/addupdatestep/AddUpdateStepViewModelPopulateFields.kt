/*
 * Loads the case and its protocol, finds the step with protocolStepId in both, and fills
 * sectionsState with the protocol's fields paired with the case's stored values. The case is
 * fetched first, and the protocol only when the case has data. Any failure sends a code 1000
 * OneTimeUiEvent through replaceItem instead of touching the state.
 */
package jp.co.prirevia.join.presentation.evmeria.addupdatestep

import app.cases.Protocol
import app.cases.ProtocolStepData
import app.evmeria.addupdatestep.StepField
import app.messages.OneTimeUiEvent
import result.Result2
import result.getSuccessData
import result.hasData

internal suspend fun AddUpdateStepViewModel.populateStepFields() {
    val caseResult = useCases.fetchCaseUseCase.getCase(this.caseId)

    if (caseResult.hasData()) {
        val protocolResult = useCases.getProtocol.caseRepository.fetchTag(this.protocolId)

        if (protocolResult.hasData()) {
            val protocol = protocolResult as Result2.Success<Protocol>
            // Step definition from the protocol; null when no step has this id, which sends the
            // code 1000 event below.
            val protocolFields = protocol.data.steps.firstOrNull {
                it.protocolStepId == this.protocolStepId
            }

            val aCase = caseResult.getSuccessData()
            val step: ProtocolStepData? = aCase.protocols
                .firstOrNull { it.protocolId == this.protocolId }?.steps
                ?.firstOrNull { it.protocolStepId == this.protocolStepId }

            if (protocolFields != null && step != null) {
                this.job = step

                // One StepField per protocol field, in protocol order. Values are matched by
                // fieldId, so if the protocol has fields A and B and the case stored only B, then
                // A gets an empty list.
                this.sectionsState.value =
                    protocolFields.fields.map { protocolStepField ->
                        val valuesForField = step.fields.firstOrNull {
                            it.fieldId == protocolStepField.fieldId
                        }

                        StepField(
                            field = protocolStepField,
                            values = valuesForField?.values.orEmpty(),
                            false,
                            null
                        )
                    }

                // Keeps only fields that have at least one value, keyed by fieldId. Matching keys
                // are overwritten and other keys are left as they are.
                this.job?.fields?.filter {
                    it.values.isNotEmpty()
                }
                    ?.forEach {
                        originalValues[it.fieldId] = it.values
                    }
            } else {
                // The step is missing from the protocol or from the case
                this.replaceItem(OneTimeUiEvent(code = 1000, content = -1))
            }
        } else {
            // Uses the same event code as a case failure, but carries the protocol error's code.
            val error = protocolResult as Result2.Error
            this.replaceItem(
                OneTimeUiEvent(
                    code = 1000,
                    content = error.errorCode,
                )
            )
        }
    } else {
        val error = caseResult as Result2.Error

        this.replaceItem(
            OneTimeUiEvent(
                code = 1000,
                content = error.errorCode,
            )
        )
    }
}
