/*
 * Builds the enterprise login content as three composable lambdas created once in an object.
 * contentLambda wraps scaffoldContent in JoinTheme, scaffoldContent puts screenContent in a
 * Scaffold, and screenContent pads EnterpriseLoginScreen by the padding values the Scaffold
 * supplies.
 */
package jp.co.prirevia.join.presentation.authentication.enterprise_login

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import jp.co.prirevia.join.presentation.authentication.enterprise_login.composables.EnterpriseLoginScreen
import jp.co.prirevia.join.theme.JoinTheme

internal object ComposableSingletonsEnterpriseLoginFragmentKt {
  val screenContent: @Composable (PaddingValues) -> Unit = { paddingValues ->
    EnterpriseLoginScreen(Modifier.padding(paddingValues))
  }

  val scaffoldContent: @Composable () -> Unit = {
    Scaffold(content = screenContent)
  }

  val contentLambda: @Composable () -> Unit = {
    JoinTheme { scaffoldContent() }
  }
}
