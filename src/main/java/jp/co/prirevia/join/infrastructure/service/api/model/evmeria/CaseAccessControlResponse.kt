package jp.co.prirevia.join.infrastructure.service.api.model.evmeria

import androidx.annotation.Keep
import tg.b_2

/**
 * Describes one case and group pair, with owner, read and write as independent flags.
 */
@Keep
data class CaseAccessControlResponse(
    @b_2("case_id")
    val caseId: String,
    @b_2("group_id")
    val groupId: String,
    @b_2("owner")
    val owner: Boolean,
    @b_2("read")
    val read: Boolean,
    @b_2("write")
    val write: Boolean,
)
