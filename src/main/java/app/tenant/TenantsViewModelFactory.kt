package app.tenant

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import jp.co.prirevia.join.presentation.profile.tenant.TenantsViewModel

/**
 * TenantsViewModel を生成する ViewModelProvider.Factory。
 *
 * コンストラクタ注入で Use Case を受け取り、
 * create() 内で ViewModel を生成して返します。
 */
class TenantsViewModelFactory @Inject constructor(
    val useCases: TenantsViewModelUseCases
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Any class other than TenantsViewModel throws AssertionError. The unchecked cast below
        // relies on this check.
        if (modelClass != TenantsViewModel::class.java) {
            throw AssertionError("Unsupported class.")
        }

        // 実際の ViewModel 生成処理
        return TenantsViewModel(
            useCases = useCases
        ) as T
    }
}
