package jp.co.prirevia.join.infrastructure.service.api.model.evmeria

import androidx.annotation.Keep
import tg.JsonField

/**
 * - Request body for registering the location of a case.
 *
 * @property latitude 緯度。
 * @property longitude 経度。
 * @property accuracy 精度。
 * @property timestamp 位置情報を取得した時間。
 */
@Keep
data class CaseLocationRegisterBody(

    /**
     * - 緯度。
     */
    @JsonField("latitude")
    val latitude: Double,

    /**
     * - 経度。
     */
    @JsonField("longitude")
    val longitude: Double,

    /**
     * - 精度。
     */
    @JsonField("accuracy")
    val accuracy: Double,

    /**
     * - 位置情報を取得した時間。
     */
    @JsonField("timestamp")
    val timestamp: String?,
)
