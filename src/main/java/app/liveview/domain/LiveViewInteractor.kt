package app.liveview.domain

import app.data.api.TokenProvider
import javax.inject.Inject

/**
 * Built by injection. It exposes a TokenProvider under the name liveViewRepository.
 */
class LiveViewInteractor @Inject constructor(
    val liveViewRepository: TokenProvider
)
