package app.evmeria.addupdatestep

/** Represents a validation error for a field being updated in [AddUpdateStepViewModel]. */
data class ValidationError (
    val messageResId: Int,
    val formatParam: List<String>
) {
    val errorCode get() = messageResId
    val placeHolders get() = formatParam
}
