/*
 * Fills a PushNotificationService's fields from JoinAppComponent providers: the logger, account
 * registry and push registration manager, plus a group helper built by
 * JoinAppComponent.createGroupHelper.
 */
package app.injection2

import app.data.api.UserApi
import jp.co.prirevia.join.infrastructure.service.notification.PushNotificationService
import kotlin.jvm.internal.Intrinsics

class PushNotificationMembersInjector(private val component: JoinAppComponent) :
  dagger.android.AndroidInjector<Any> {

  override fun inject(instance: Any) {
    // The cast throws ClassCastException for any instance that is not a PushNotificationService.
    with(instance as PushNotificationService) {
      logger = component.logger.get()
      accountManager = component.accountRegistry.get()
      registrationManager = component.pushRegistrationManager.get()
      // The user repository has to be available before the group helper is built.
      Intrinsics.checkNotNullParameter(component.userRepository.get() as UserApi?, "userRepository")
      getGroupByIdUseCase = JoinAppComponent.createGroupHelper(component)
    }
  }
}
