package jp.co.prirevia.join.infrastructure.service.api.model.evmeria

import androidx.annotation.Keep
import tg.JsonField

/**
 * Kept from shrinking; closeAfter and defaultProtocolId may be null, allowReopen may not.
 */
@Keep
data class GroupCaseSettingsUpdateBody(
    @JsonField("close_after")
    val closeAfter: Int?,
    @JsonField("allow_reopen")
    val allowReopen: Boolean,
    @JsonField("default_protocol_id")
    val defaultProtocolId: String?
)
