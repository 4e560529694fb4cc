/*
 * Adapts a nullable-Unit event callback to the observer, calling onOpenRequested on every
 * invocation whatever the argument.
 */
package jp.co.prirevia.join.presentation.home.medicalinformation

import app.mobile.client.core.presentation.home.medicalinformation.MedicalInformationContract

class MedicalInformationEventHandlerObserve1(private val observer: MedicalInformationContract.Observer) : (Unit?) -> Unit {
    override fun invoke(unit: Unit?) {
        observer.onOpenRequested()
    }
}
