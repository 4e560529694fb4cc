/*
 * Adapts a media server client and an XMPP client to the MediaService interface. Key-pair URL
 * lookups go straight to the media server client, while lookup by media identifier runs as a task
 * on the XMPP connection.
 */
package jp.co.prirevia.join.infrastructure.service.media

import app.shared.lib.core.domain.model.ApiResult
import app.shared.lib.core.domain.model.ErrorResult
import app.shared.lib.core.domain.model.service.MediaService
import app.shared.lib.core.infra.client.media.MediaErrorConverter
import app.shared.lib.core.infra.client.xmpp.XmppClient
import net.elrivex.joinmediasdk.MediaServerClient
import net.elrivex.joinmediasdk.MediaServerException

class MediaServerMediaService(
        private val mediaServerClient: MediaServerClient,
        private val xmppClient: XmppClient
) : MediaService {

    /**
     * Wraps the redirect URL in ApiResult. A MediaServerException is turned into an error by
     * MediaErrorConverter, and a null URL falls through to ErrorResult(-1).
     */
    override fun getCanonicalMediaUrl(accessKey: String, secretKey: String): ApiResult<String> {
        val errorConverter = MediaErrorConverter()
        try {
            val url: String? = mediaServerClient.getRedirectMediaUrl(secretKey, accessKey)
            if (url != null) {
                return ApiResult(url)
            }
        } catch (e: MediaServerException) {
            return ApiResult(errorConverter.convert(e))
        }
        // URL が取得できなかった場合はエラーを返す
        return ApiResult(ErrorResult(-1))
    }

    override fun getMediaUrl(
            accessKey: String, secretKey: String
    ): String = mediaServerClient.getMediaURL(secretKey, accessKey)

    /**
     * Passes size as both width and height, so the requested thumbnail is square; for example, 120
     * asks for 120 by 120.
     */
    override fun getMediaThumbUrl(
            accessKey: String, secretKey: String, size: Int
    ): String = mediaServerClient.getMediaThumbURL(secretKey, accessKey, size, size)

    override fun getMediaUrlByIdentifier(mediaIdentifier: String): ApiResult<String> =
            xmppClient.runTask { binder ->
                binder.getMediaIdentifier(mediaIdentifier)
            }
}
