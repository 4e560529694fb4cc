package app.di

import javax.inject.Inject
import javax.inject.Singleton
import media.upload.api.MediaUploadApi

/**
 * One instance per component graph exposes the injected MediaUploadApi.
 */
@Singleton
class MediaServiceHolder @Inject constructor(
    val mediaService: MediaUploadApi,
)
