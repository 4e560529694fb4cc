/*
 * Relays each non-null Boolean to the observer's onLoadingChanged; a null value is ignored and
 * triggers nothing.
 */
package jp.co.prirevia.join.presentation.cases.detail

import kotlin.jvm.internal.Lambda

internal class `LoadingObserver`(
  private val observer: `CaseDetailEventHandler`.`CaseDetailObserver`
) : Lambda<Unit>(1), Function1<Boolean?, Unit> {
  public override operator fun invoke(b: Boolean?) {
    if (b != null) {
      observer.onLoadingChanged(b)
    }
  }
}
