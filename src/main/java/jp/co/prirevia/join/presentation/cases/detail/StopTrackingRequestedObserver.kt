package jp.co.prirevia.join.presentation.cases.detail

import kotlin.jvm.internal.Lambda

internal class `StopTrackingRequestedObserver`(
  private val observer: `CaseDetailEventHandler`.`CaseDetailObserver`
) : Lambda<Unit>(1), Function1<Unit?, Unit> {
  /**
   * Ignores the payload, so every emission, even null, asks to stop tracking.
   */
  public override operator fun invoke(unit: Unit?) {
    observer.onStopTrackingRequested()
  }
}
