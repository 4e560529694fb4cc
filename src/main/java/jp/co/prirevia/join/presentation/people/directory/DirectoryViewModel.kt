/*
 * Drives a directory screen: it loads the directory list, selects the first directory, and pages
 * through that directory's users, filtered by a debounced search query. All user fetches run
 * through fetchUsers, whose mutex makes them run one at a time. A directory switch or a query
 * refetch bumps fetchGeneration, so a fetch begun earlier drops its result. hasNextPage decides
 * whether a result replaces or extends the user list.
 */
package jp.co.prirevia.join.presentation.people.directory

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import directory.Directory
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import result.getSuccessData
import result.hasData
import app.di.datasource.DirectoryFetcher as GetDirectoriesUseCase
import app.di.datasource.DirectoryLoader as GetDirectoryUsersUseCase
import user.User
import app.ui.TimerScheduler
import app.messages.ScopedViewModel

class DirectoryViewModel(
    private val getDirectoriesUseCase: GetDirectoriesUseCase,
    private val getDirectoryUsersUseCase: GetDirectoryUsersUseCase
): ScopedViewModel() {

    private val fetchMutex = Mutex()
    private val timer = TimerScheduler()

    val screenState = mutableStateOf(DirectoryScreenState.LOADING_DIRECTORIES)
    val directories = mutableStateOf(listOf<Directory>())
    var selectedDirectory = mutableStateOf<Directory?>(null)
    val users = mutableStateOf(listOf<User>())
    val canLoadMore = mutableStateOf(false)
    val isLoading = mutableStateOf(false)
    /**
     * False makes the next fetch replace users, and true appends to them; it turns true only after
     * a full page.
     */
    private var hasNextPage = false
    /**
     * fetchUsers reads this under the mutex before the call and compares it again after the call
     * returns.
     */
    private var fetchGeneration = 0
    var query = mutableStateOf("")
    /**
     * While false, updateQuery only stores the text and starts no fetch.
     */
    var searchEnabled = false

    companion object {
        private const val PAGE_SIZE = 100
        private const val DELAY_DURATION = 600L
    }


    fun updateQuery(newValue: String) {
        query.value = newValue
        if (!searchEnabled) return
        // A cleared query refetches at once and cancels any pending search, while typed text waits
        // 600 ms before fetching.
        if (newValue.isBlank()) {
            timer.cancelTimer()
            fetchUsersAfterQueryChanged()
        } else {
            timer.scheduleAction(DELAY_DURATION) {
                fetchUsersAfterQueryChanged()
            }
        }
    }

    /**
     * Resetting hasNextPage makes the result replace the list. A stale fetch returns before
     * clearing isLoading, so the newer fetch clears it.
     */
    fun fetchUsersAfterQueryChanged() {
        isLoading.value = true
        canLoadMore.value = false
        hasNextPage = false
        fetchGeneration++
        viewModelScope.launch {
            fetchUsers()
        }
    }

    /**
     * Cancels a pending debounced search, and an IllegalStateException from cancelling is ignored.
     */
    override fun onCleared() {
        try {
            timer.cancelTimer()
        } catch (e: IllegalStateException) { }
    }

    fun fetchDirectories() {
        viewModelScope.launch {
            val result = getDirectoriesUseCase()
            if (result.hasData()) {
                val directoryList = result.getSuccessData()
                screenState.value = if (directoryList.isEmpty()) {
                    DirectoryScreenState.NO_DIRECTORY
                } else {
                    // Users kept from an earlier load show READY instead of a loading state.
                    if (users.value.isEmpty()) {
                        DirectoryScreenState.LOADING_USERS
                    } else {
                        DirectoryScreenState.READY
                    }
                }
                directories.value = directoryList
                // This path waits for the mutex inline and does not bump the generation.
                directoryList.firstOrNull()?.let {
                    selectedDirectory.value = it
                    hasNextPage = false
                    fetchUsers()
                }
            } else if (directories.value.isEmpty()) {
                // With no directories to show, a failed fetch shows the no-connection placeholder.
                screenState.value = DirectoryScreenState.NO_CONNECTION
            }
        }
    }

    /**
     * Appends only if the last fetch filled a page and left hasNextPage true.
     */
    fun fetchNextUsers() {
        viewModelScope.launch {
            fetchUsers()
        }
    }

    fun updateSelectedDirectory(directory: Directory) {
        // Only another directory than the displayed one is fetched, from its first page.
        if (directory.id == selectedDirectory.value?.id) return
        selectedDirectory.value = directory
        hasNextPage = false
        fetchGeneration++
        viewModelScope.launch {
            fetchUsers()
        }
    }

    private suspend fun fetchUsers() = fetchMutex.withLock {
        val directoryId = selectedDirectory.value?.id ?: return@withLock
        val generation = fetchGeneration
        val result =
            getDirectoryUsersUseCase(directoryId = directoryId, query = query.value, hasNextPage = hasNextPage)
        // A fetch started before the directory or query changed is discarded.
        if (generation != fetchGeneration) return@withLock
        if (result.hasData()) {
            val fetchUsers = result.getSuccessData()
            // For example, a 100-user first page followed by a 40-user page gives 140 users, with
            // canLoadMore false.
            users.value = if (hasNextPage) {
                users.value.toMutableList().apply {
                    addAll(fetchUsers)
                }.toList()
            } else { fetchUsers }
            // A full page means more users may follow
            canLoadMore.value = fetchUsers.size == PAGE_SIZE
            hasNextPage = fetchUsers.size == PAGE_SIZE
            // The no-user result is shown only for a non-empty query, and an empty directory with
            // no query still shows READY.
            screenState.value = if (query.value.isNotEmpty() && users.value.isEmpty()) {
                DirectoryScreenState.SEARCH_NO_USER
            } else {
                DirectoryScreenState.READY
            }
        }
        // Also reached when the result has no data, which leaves users and screenState unchanged.
        isLoading.value = false
    }
}
