/*
 * Saves one location fix as the case's status and stops tracking on error code 71.
 */
package jp.co.prirevia.join.service.evmeria

import android.location.Location
import app.cases.Case
import app.cases.CaseLocation
import app.location.CaseLocationTracker
import result.Result2 as Result

internal suspend fun CaseLocationTracker.onLocationChanged(case: Case, location: Location) {
    val result = registerCaseLocationUseCase.caseRepository.updateStatus(
        caseId = case.id,
        location = CaseLocation.LocationRegistrationInfo(
            location.latitude,
            location.longitude,
            java.lang.Double.parseDouble(
                String.format(java.util.Locale.US, "%.4f", location.accuracy)
            )
        )
    )
    if (result is Result.Error && result.errorCode == 71) {
        stopTracking()
    }
}
