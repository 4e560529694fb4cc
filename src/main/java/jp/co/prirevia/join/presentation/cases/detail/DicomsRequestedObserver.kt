/*
 * Calls onDicomsRequested with the case's tenant and patient ids; a null case, or one lacking
 * either id, returns early with no call.
 */
package jp.co.prirevia.join.presentation.cases.detail

import jp.co.prirevia.joindatabase.model.EmgCase
import kotlin.jvm.internal.Lambda

internal class `DicomsRequestedObserver`(
  private val observer: `CaseDetailEventHandler`.`CaseDetailObserver`
) : Lambda<Unit>(1), Function1<EmgCase?, Unit> {
  public override operator fun invoke(ec: EmgCase?) {
    if (ec == null) return
    val tenantId: String = ec.tenantId ?: return
    val patientId: String = ec.patientId ?: return
    observer.onDicomsRequested(tenantId, patientId)
  }
}
