/*
 * Holds the state of the read-by screen for one message. The local user name is fetched once, at
 * construction, and readCount backs data binding. The reader list is published as LiveData, and
 * loading runs on a coroutine in the view model's scope.
 */
package app.inject.message

import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.messages.ScopedViewModel
import jp.co.prirevia.join.application.service.message.MessageApplicationService
import jp.co.prirevia.join.presentation.chat.room.readby.loadReadUsers as loadReadUsersFromDatabase
import kotlinx.coroutines.launch
import user.User

class ReadByViewModel(
    val messageIdentifier: String,
    private val messageService: MessageApplicationService,
    val useCases: ReadByViewModelUseCases
) : ScopedViewModel() {

    val localUserJid = useCases.getLocalUserJid.getLocalUserName()
    @JvmField
    val readCount = ObservableField<Int>()
    val mutableReadByList = MutableLiveData<List<User>>()
    /**
     * Read-only view of mutableReadByList for observers.
     */
    val readByList: LiveData<List<User>> = mutableReadByList

    /** Lists the [readBy] readers of the message; readers no longer found show as [deletedUserName]. */
    fun loadReadUsers(readBy: Int, deletedUserName: String) {
        launch { loadReadUsersFromDatabase(readBy, deletedUserName) }
    }
}
