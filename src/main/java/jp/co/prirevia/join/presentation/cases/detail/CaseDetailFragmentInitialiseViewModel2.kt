/*
 * Refills the fragment's tenant adapter when a tenant list arrives. Change notification is paused
 * around clear, and a null list leaves the adapter untouched.
 */
package jp.co.prirevia.join.presentation.cases.detail

import jp.co.prirevia.join.domain.model.tenant.Tenant
import kotlin.jvm.internal.Lambda

internal class `CaseDetailFragmentInitialiseViewModel2`(
  private val fragment: CaseDetailFragment
) : Lambda<Unit>(1), Function1<List<Tenant>?, Unit> {
  public override operator fun invoke(list: List<Tenant>?) {
    if (list != null) {
      with(fragment.`tenantsAdapter`) {
        setNotifyOnChange(false)
        clear()
        setNotifyOnChange(true)
        addAll(list)
      }
    }
  }
}
