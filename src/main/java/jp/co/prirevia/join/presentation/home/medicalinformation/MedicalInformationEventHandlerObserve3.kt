/*
 * Forwards each nullable-Unit event to the observer's onCloseRequested; the event argument is
 * never read, so null behaves the same.
 */
package jp.co.prirevia.join.presentation.home.medicalinformation

import app.mobile.client.core.presentation.home.medicalinformation.MedicalInformationContract

class MedicalInformationEventHandlerObserve3(private val observer: MedicalInformationContract.Observer) : (Unit?) -> Unit {
    override fun invoke(event: Unit?) {
        observer.onCloseRequested()
    }
}
