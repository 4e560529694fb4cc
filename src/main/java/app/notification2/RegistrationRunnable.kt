/*
 * Runnable that, each time it runs, asks the given service's registrationManager to register the
 * device.
 */
package app.notification2

import jp.co.prirevia.join.infrastructure.service.notification.PushNotificationService

class RegistrationRunnable(
    val service: PushNotificationService
) : Runnable {

    override fun run() {
        service.registrationManager.registerDevice()
    }
}
