/*
 * Builds ReadByViewModel from the message identifier injected under the name "messageIdentifier",
 * the message service and the use cases. A request for any other class ends in an AssertionError.
 */
package app.inject.message

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import javax.inject.Named
import jp.co.prirevia.join.application.service.message.MessageApplicationService

private const val errorMessage = "Unsupported class."

class ReadByViewModelFactory
    @Inject
    constructor(
        @Named("messageIdentifier") private val messageIdentifier: String,
        private val messageService: MessageApplicationService,
        private val useCases: ReadByViewModelUseCases
    ) :
    ViewModelProvider.Factory {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Matches the exact class only, so a subclass of ReadByViewModel is rejected too; this
            // check is what makes the cast below hold.
            if (modelClass == ReadByViewModel::class.java) {
                return ReadByViewModel(
                    messageIdentifier,
                    messageService,
                    useCases
                ) as T
            }

            throw AssertionError(errorMessage)
        }
    }
