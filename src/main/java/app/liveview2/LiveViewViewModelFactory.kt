/*
 * Builds LiveViewViewModel from the injected group ID and LiveViewInteractor when the
 * ViewModelProvider asks for that exact class, and rejects any other class.
 */
package app.liveview2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.liveview.domain.LiveViewInteractor
import javax.inject.Inject
import javax.inject.Named
import jp.co.prirevia.join.presentation.liveview.LiveViewViewModel

/**
 * LiveViewViewModel を生成する ViewModelProvider.Factory。
 *
 * 引数:
 * - groupId: 文字列 (Inject された @Named("groupId")).
 * - getLiveViewUseCase: ライブビュー取得用の Use Case
 */
class LiveViewViewModelFactory @Inject constructor(
    @Named("groupId") val groupId: String,
    val getLiveViewUseCase: LiveViewInteractor
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Exact class match only: a subclass or another ViewModel throws AssertionError.
        if (modelClass != LiveViewViewModel::class.java) {
            throw AssertionError("Unsupported class.")
        }
        // The cast to T is unchecked but holds once the check above has passed.
        return LiveViewViewModel(
            groupId,
            getLiveViewUseCase
        ) as T
    }
}
