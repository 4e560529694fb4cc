/*
 * Models the DICOM browser list screen as one of three states: loading, initial, or a loaded
 * result with tenants and DICOM entries.
 */
package jp.co.prirevia.join.presentation.dicom.browser.list

import dicom.Dicom
import jp.co.prirevia.join.domain.model.tenant.Tenant

sealed interface BrowserState {
    object Loading : BrowserState

    object Initial : BrowserState

    /**
     * Success has its own isLoading flag, separate from the Loading object, so a loading status
     * can be set while the loaded data is kept.
     */
    data class Success(
        val isLoading: Boolean,
        val tenants: List<Tenant>,
        val selectedTenant: Tenant,
        val dicoms: List<Dicom>,
        val hasMore: Boolean,
        val filterCount: Int,
        val isUserSearchDisabled: Boolean,
    ) : BrowserState
}
