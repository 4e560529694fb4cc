/*
 * Forwards each non-null EmgCase it receives to the observer's onCaseCreated; a null value is
 * dropped and nothing is called.
 */
package jp.co.prirevia.join.presentation.cases.detail

import jp.co.prirevia.joindatabase.model.EmgCase
import kotlin.jvm.internal.Lambda

internal class `CaseCreatedObserver`(
  private val observer: `CaseDetailEventHandler`.`CaseDetailObserver`
) : Lambda<Unit>(1), Function1<EmgCase?, Unit> {
  public override operator fun invoke(ec: EmgCase?) {
    if (ec != null) {
      observer.onCaseCreated(ec)
    }
  }
}
