/*
 * Groups the two injected providers that ReadByViewModel needs, so they pass as one constructor
 * argument.
 */
package app.inject.message

import app.domain.provider.UserByPhoneFetcher
import app.domain.provider.UserTokenProvider
import javax.inject.Inject

data class ReadByViewModelUseCases
    @Inject
    constructor(
        val getLocalUserJid: UserTokenProvider,
        val getUserById: UserByPhoneFetcher
    )
