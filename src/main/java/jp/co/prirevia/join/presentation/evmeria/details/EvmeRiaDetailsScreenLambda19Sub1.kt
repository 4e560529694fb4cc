/*
 * Wraps a navigation callback so that invoking this object just calls it.
 */
package jp.co.prirevia.join.presentation.evmeria.details

private class EvmeRiaDetailsScreenLambda19Sub1 (
  private val navigateToAddProtocolScreen: () -> Unit
) : Function0<Unit> {

  override fun invoke() {
    navigateToAddProtocolScreen()
  }
}
