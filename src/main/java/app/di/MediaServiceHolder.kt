package app.di

import javax.inject.Inject
import javax.inject.Singleton
import jp.co.prirevia.join.infrastructure.service.api.JoinRestPrivateApiClient

/**
 * One instance per component graph exposes the REST client that media uploads go through.
 */
@Singleton
class MediaServiceHolder @Inject internal constructor(
    internal val api: JoinRestPrivateApiClient,
)
