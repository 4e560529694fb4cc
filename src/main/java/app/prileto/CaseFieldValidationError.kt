/*
 * Pairs an error string resource with format arguments. The secondary constructors preset the
 * invalid-age and required messages.
 */
package app.prileto

import androidx.annotation.StringRes
import jp.co.prirevia.join.R

data class CaseFieldValidationError(
    @StringRes val errorMessage: Int,
    val args: List<String>
) {

    constructor(args: List<String>): this(R.string.join_cases_error_invalid_age, args)

    constructor(): this(R.string.required, emptyList())
}
