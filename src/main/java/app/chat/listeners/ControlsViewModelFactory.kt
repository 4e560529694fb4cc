/*
 * Builds ControlsViewModel instances from dependencies supplied through constructor injection, and
 * supports only that one view model class.
 */
package app.chat.listeners

import android.app.Application
import account.AccountRegistry
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.analytics.AnalyticsTracker
import app.cache.CacheFileManager
import app.domain.provider.UserByPhoneFetcher
import app.domain.stamp.GetStampUseCase
import javax.inject.Inject
import jp.co.prirevia.join.activities.chat.controls.ControlsViewModel

/**
 * The application is passed both to the superclass and on to the model.
 */
class ControlsViewModelFactory @Inject constructor(
	private val application: Application,
	private val joinAccountManager: AccountRegistry,
	private val fileManager: CacheFileManager,
	private val getUserByIdUseCase: UserByPhoneFetcher,
	private val getStampByContentIdUseCase: GetStampUseCase,
	private val analyticsTracker: AnalyticsTracker
) : ViewModelProvider.AndroidViewModelFactory(application) {
	
	/**
	 * Any other requested class fails with an AssertionError instead of falling back to the
	 * AndroidViewModelFactory default.
	 */
	override fun <T : ViewModel> create(modelClass: Class<T>): T {
		if (modelClass != ControlsViewModel::class.java) throw AssertionError("Unsupported class.")
		
		// The cast cannot fail because modelClass was checked to be ControlsViewModel above.
		@Suppress("UNCHECKED_CAST")
		return ControlsViewModel(
			application, joinAccountManager, fileManager,
			getUserByIdUseCase, getStampByContentIdUseCase, analyticsTracker
		) as T
	}
	
}
