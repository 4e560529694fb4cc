/*
 * Creates AppLabelInfoProvider view models, handing each one the injected AppInfo; any other
 * requested class ends in an AssertionError.
 */
package appinfo

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import jp.co.prirevia.join.application.AppInfo

class AppLabelInfoProviderFactory @Inject constructor(
    private val applicationInformation: AppInfo,
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Matches by exact class equality, which is what lets the unchecked cast hold.
        return when (modelClass) {
            AppLabelInfoProvider::class.java -> {
                AppLabelInfoProvider(applicationInformation) as T
            }
            else -> throw AssertionError("Unsupported class.")
        }
    }
}
