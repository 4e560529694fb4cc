/*
 * Builds StampViewModel through ViewModelProvider.Factory from the two injected use cases, with
 * the bundle use case first and the stamp listing second.
 */
package stamp.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.domain.stamp.ListStampsUseCase
import app.domain.stamp.StampLocaleUseCase
import javax.inject.Inject
import jp.co.prirevia.join.presentation.chat.room.stamp.StampViewModel

class StampViewModelFactory @Inject constructor(
    private val getStampBundlesUseCase: StampLocaleUseCase,
    private val getStampsUseCase: ListStampsUseCase,
) :
    ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The requested class must equal StampViewModel::class.java exactly, and every other
        // class, subclasses included, ends in an AssertionError.
        return when (modelClass) {
            StampViewModel::class.java -> StampViewModel(
                getStampBundlesUseCase,
                getStampsUseCase
            )
            else -> {

                throw AssertionError("Unsupported class.")
            }
        } as T
    }
}
