/*
 * Hands every Date it receives, null included, straight to the observer's onDateChanged with no
 * filtering.
 */
package jp.co.prirevia.join.presentation.cases.detail

import java.util.Date
import kotlin.jvm.internal.Lambda

internal class `DateChangedObserver`(
  private val observer: `CaseDetailEventHandler`.`CaseDetailObserver`
) : Lambda<Unit>(1), Function1<Date?, Unit> {
  public override operator fun invoke(date: Date?) {
    observer.onDateChanged(date)
  }
}
