package jp.co.prirevia.join.infrastructure.service.api

import jp.co.prirevia.join.infrastructure.service.api.internal.JoinRestApi
import jp.co.prirevia.join.infrastructure.service.api.model.ConfirmChangeEmail
import jp.co.prirevia.join.infrastructure.service.api.model.EmailChangeConfirmation
import yw.v_2

/** Confirms a change of the e-mail address with the given code. */
internal fun confirmEmailBlock(
    code: String,
    email: String
): suspend JoinRestApi.JoinApi.() -> v_2<EmailChangeConfirmation> = {
    confirmEmailChange(
        ConfirmChangeEmail(
            code,
            email
        )
    )
}
