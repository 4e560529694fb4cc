/*
 * Describes one case form field: its identity, label resource, current value, control type and an
 * optional validation error.
 */
package app.prileto

import androidx.annotation.StringRes
import jp.co.prirevia.join.presentation.evmeria.common.CaseField
import jp.co.prirevia.join.presentation.evmeria.common.FieldControl

data class CaseFieldState(
    val field: CaseField,
    @StringRes val name: Int,
    val value: String?,
    val type: FieldControl,
    val error: CaseFieldValidationError?
) {

    /**
     * Use this when there is nothing to report, because it sets error to null.
     */
    constructor(field: CaseField,
                @StringRes name: Int,
                value: String?,
                type: FieldControl): this(field, name, value, type, null)
}
