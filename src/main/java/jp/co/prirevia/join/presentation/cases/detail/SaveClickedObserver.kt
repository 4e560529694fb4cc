/*
 * Calls the observer's onSaveClicked on every invocation, ignoring the payload, so even a null
 * emission triggers it.
 */
package jp.co.prirevia.join.presentation.cases.detail

import kotlin.jvm.internal.Lambda

internal class `SaveClickedObserver`(
  private val observer: `CaseDetailEventHandler`.`CaseDetailObserver`
) : Lambda<Unit>(1), Function1<Unit?, Unit> {
  public override operator fun invoke(unit: Unit?) {
    observer.onSaveClicked()
  }
}
