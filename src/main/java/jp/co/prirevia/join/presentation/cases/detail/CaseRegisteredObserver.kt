package jp.co.prirevia.join.presentation.cases.detail

import kotlin.jvm.internal.Lambda

internal class `CaseRegisteredObserver`(
  private val observer: `CaseDetailEventHandler`.`CaseDetailObserver`
) : Lambda<Unit>(1), Function1<String?, Unit> {
  public override operator fun invoke(s: String?) {
    // Null emissions are dropped, so the observer only receives non-null case ids.
    if (s != null) {
      observer.onCaseRegistered(s)
    }
  }
}
