/*
 * Exposes the stamp bundles and the stamps of the chosen bundle as LiveData. The repository's
 * bundle flow feeds both outputs. stamps combines it with the selection, falls back to the first
 * bundle when nothing is selected, and looks up that bundle's stamps. selectBundle changes the
 * selection, which reruns the lookup.
 */
package jp.co.prirevia.join.presentation.chat.room.stamp

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import jp.co.prirevia.join.domain.model.stamp.Stamp
import jp.co.prirevia.join.domain.model.stamp.StampBundle
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import app.ui.SharingConfig
import app.domain.stamp.ListStampsUseCase
import app.domain.stamp.StampLocaleUseCase

class StampViewModel(
    getStampBundlesUseCase: StampLocaleUseCase,
    private val getStampsUseCase: ListStampsUseCase,
) : ViewModel() {

    private var selectedBundle =
        MutableStateFlow<StampBundle?>(null)

    private val bundleFlow = getStampBundlesUseCase.stampRepository.observeBundles()

    val bundles: LiveData<List<StampBundle>> =
        bundleFlow
            .asLiveData(context = viewModelScope.coroutineContext)

    val stamps: LiveData<List<Stamp>> =
        selectedBundle
            .combine(bundleFlow) { selectedBundle, bundles ->
                val selectedOrFirstBundleId = selectedBundle?.bundleId
                    ?: bundles.firstOrNull()?.bundleId
                    ?: return@combine emptyList()

                getStampsUseCase.stampRepository.findStamps(selectedOrFirstBundleId).orEmpty()
            }.stateIn(viewModelScope, SharingConfig.sharingPolicy, emptyList())
            .asLiveData(context = viewModelScope.coroutineContext)

    fun selectBundle(bundle: StampBundle) {
        selectedBundle.value = bundle
    }
}
