package app.evmeria.addupdatestep

import jp.co.prirevia.join.domain.model.evmeria.ProtocolStepField

/** Represents a field to update during [AddUpdateStepViewModel] setup. */
data class StepField (
    val field: ProtocolStepField,
    val values: List<String>,
    val isExpanded: Boolean,
    val validationError: ValidationError?
)
