package app.evmeria.addupdatestep

/** Represents a validation error for a field being updated in [AddUpdateStepViewModel]. */
data class ValidationError (
    val error: Int,
    val placeHolders: List<String>
)
