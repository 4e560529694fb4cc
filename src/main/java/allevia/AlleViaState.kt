/*
 * Immutable snapshot of the participant list and whether controls are visible.
 */
package allevia

import app.mivalia.Participant

data class AlleViaState(
    val participants: List<Participant> = emptyList(),
    val areControlsVisible: Boolean = true,
)
