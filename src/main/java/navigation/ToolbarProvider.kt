package navigation

import app.bootstrap.FragmentStackController
import jp.co.prirevia.join.presentation.BaseActivity

/**
 * The navigation listener of a FragmentStackController: it hands the controller the activity whose
 * toolbar follows the fragment on top.
 */
class ToolbarProvider(val activity: BaseActivity) : FragmentStackController.NavigationListener
