/*
 * One user's recorded position on a case, with accuracy and accumulated distance; the nested type
 * carries submitted coordinates, timestamp optional.
 */
package app.cases

data class CaseLocation(
    val id: String,
    val latitude: Double,
    val longitude: Double,
    val accuracy: Double,
    val userId: String,
    val userName: String,
    val caseId: String,
    val createdAt: String,
    val accumulatedDistance: Float
) {
    data class LocationRegistrationInfo (
        val latitude: Double,
        val longitude: Double,
        val accuracy: Double,
        val timestamp: String? = null,
    )
}
