package app.presentation.chip

/**
 * All three colors are held as Long values, not Int.
 */
class ChipColors(
    val backgroundColor: Long,
    val contentColor: Long,
    val borderColor: Long
)
