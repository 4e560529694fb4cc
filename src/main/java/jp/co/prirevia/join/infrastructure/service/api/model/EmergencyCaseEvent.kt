/*
 * Gson model of an emergency case event whose equality rests on the id alone, ignoring the type
 * codes and timestamp.
 */
package jp.co.prirevia.join.infrastructure.service.api.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class EmergencyCaseEvent(
    @field:SerializedName("id") val identifier: Long,
    @field:SerializedName("emg_type") val caseType: Int,
    @field:SerializedName("event_type") val eventType: Int,
    @field:SerializedName("timestamp") val timestamp: Long
) {

    /**
     * Sets all four fields to -1.
     */
    constructor() : this(-1, -1, -1, -1)

    override fun equals(other: Any?): Boolean {
        return other is EmergencyCaseEvent && (other.identifier == identifier)
    }

    /**
     * Folds the 64-bit id into 32 bits by XOR of its high and low halves, which keeps it
     * consistent with equals.
     */
    override fun hashCode(): Int {
        return (identifier xor (identifier ushr 32)).toInt()
    }
}
