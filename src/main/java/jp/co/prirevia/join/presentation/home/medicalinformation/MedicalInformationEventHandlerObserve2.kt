/*
 * Turns each nullable-Unit event into a call to the observer's onRefreshRequested, ignoring the
 * event value itself.
 */
package jp.co.prirevia.join.presentation.home.medicalinformation

import app.mobile.client.core.presentation.home.medicalinformation.MedicalInformationContract

class MedicalInformationEventHandlerObserve2(private val observer: MedicalInformationContract.Observer) : (Unit?) -> Unit {
    override fun invoke(event: Unit?) {
        observer.onRefreshRequested()
    }
}
