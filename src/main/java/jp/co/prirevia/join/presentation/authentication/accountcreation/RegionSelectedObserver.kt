/*
 * Forwards each non-null selected Region to the navigator's onRegionSelected and silently drops
 * null emissions.
 */
package jp.co.prirevia.join.presentation.authentication.accountcreation

import jp.co.prirevia.join.domain.model.region.Region

internal class RegionSelectedObserver(
    private val observer: AccountCreationEvents.Navigator
) : (Region?) -> Unit {
    override fun invoke(it: Region?) {
        if (it != null) observer.onRegionSelected(it)
    }
}
