/*
 * Serves one kind of view model: create compares the requested class exactly and passes both
 * look-ups to DirectoryViewModel.
 */
package directory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.di.datasource.DirectoryFetcher
import app.di.datasource.DirectoryLoader
import jp.co.prirevia.join.presentation.people.directory.DirectoryViewModel

/** Builds the people screen's directory tab view model from the directories' and the users' look-ups. */
class DirectoryViewModelFactory(
    private val getDirectoriesUseCase: DirectoryFetcher,
    private val getDirectoryUsersUseCase: DirectoryLoader,
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Uses equality rather than isAssignableFrom, so a request for a subclass of
        // DirectoryViewModel is refused as well.
        if (modelClass == DirectoryViewModel::class.java) {
            return DirectoryViewModel(getDirectoriesUseCase, getDirectoryUsersUseCase) as T
        }
        // A request for any other class fails at once instead of returning null.
        throw AssertionError("Unsupported class.")
    }
}
