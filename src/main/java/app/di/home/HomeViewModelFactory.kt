/*
 * Builds the home screen's view model for the lifecycle library's ViewModelProvider, handing it
 * the constructor-injected services, the optional starting page and the bundled use cases. The
 * injector supplies every dependency once per factory, and each create call passes those same
 * instances into a new HomeViewModel.
 */
package app.di.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.casemodule.CaseController
import app.messages.UiMessageFactory
import app.persistence.EventBusHelper
import javax.inject.Inject
import jp.co.prirevia.join.infrastructure.service.ApplicationUpdateManager
import jp.co.prirevia.join.infrastructure.service.notification.PushNotificationRegistrationManager
import jp.co.prirevia.join.presentation.home.HomeEvents
import jp.co.prirevia.join.presentation.home.HomePage
import jp.co.prirevia.join.presentation.home.HomeViewModel
import jp.co.prirevia.util.notification.JoinNotificationManager

/**
 * initialPage may be null when the launching intent names no page; it is passed through unchanged.
 */
class HomeViewModelFactory @Inject constructor(
    private val initialPage: HomePage?,
    private val eventHandler: HomeEvents,
    private val applicationUpdateManager: ApplicationUpdateManager,
    private val pushNotificationRegistrationManager: PushNotificationRegistrationManager,
    private val joinNotificationManager: JoinNotificationManager,
    private val dataEventSource: EventBusHelper,
    private val messageBuilder: UiMessageFactory,
    private val caseService: CaseController,
    private val useCases: HomeViewModelUseCases
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(
        modelClass: Class<T>
    ): T {
        // The match is on exact class equality, so a subclass of HomeViewModel or any other class
        // falls to the else branch.
        return when (modelClass) {
            HomeViewModel::class.java -> {
                // Argument order differs from the factory's own fields: eventHandler comes first,
                // then initialPage; the unchecked cast to T holds because this branch runs only
                // when modelClass is HomeViewModel::class.java.
                HomeViewModel(
                    eventHandler,
                    initialPage,
                    applicationUpdateManager,
                    pushNotificationRegistrationManager,
                    joinNotificationManager,
                    dataEventSource,
                    messageBuilder,
                    caseService,
                    useCases
                ) as T
            }
            else -> {
                // Any other requested class fails loudly instead of returning null.
                throw AssertionError("Unsupported class.")
            }
        }
    }
}
