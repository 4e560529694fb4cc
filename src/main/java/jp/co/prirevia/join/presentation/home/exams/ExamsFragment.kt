/*
 * Shows the exams screen inside a fragment by returning a ComposeView that draws ExamsScreen
 * within JoinTheme and a Scaffold. The view model is built by the injected factory, so injection
 * must fill viewModelFactory before viewModel is first read.
 */
package jp.co.prirevia.join.presentation.home.exams

import android.view.LayoutInflater
import android.view.ViewGroup
import android.os.Bundle
import android.view.View
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import app.exams.ExamsViewModelFactory
import jp.co.prirevia.join.theme.JoinTheme
import javax.inject.Inject
import ui.InjectedFragment

class ExamsFragment : InjectedFragment() {

    @Inject lateinit var viewModelFactory: ExamsViewModelFactory

    /**
     * The viewModels delegate is lazy, so the factory is only read on first access, which happens
     * during composition.
     */
    private val viewModel: ExamsViewModel by viewModels { viewModelFactory }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            // The composition is disposed with the fragment's view lifecycle, so it is rebuilt
            // whenever the fragment's view is.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

            setContent {
                JoinTheme {
                    Scaffold {
                        ExamsScreen(
                            modifier = Modifier.padding(it),
                            viewModel = viewModel
                        )
                    }
                }
            }
        }
    }
}
