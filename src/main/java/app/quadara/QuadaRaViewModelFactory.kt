package app.quadara

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import jp.co.prirevia.join.presentation.home.quadara.QuadaRaViewModel

class QuadaRaViewModelFactory @Inject constructor(
    private val useCases: QuadaRaViewModelUseCases
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Only QuadaRaViewModel is supported; any other requested class fails fast with
        // AssertionError instead of returning a wrong type.
        if (modelClass != QuadaRaViewModel::class.java) {
            throw AssertionError("Unsupported class.")
        }

        return QuadaRaViewModel(useCases = useCases) as T
    }
}
