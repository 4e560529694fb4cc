package jp.co.prirevia.join.infrastructure.service.api.model.evmeria

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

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
    @SerializedName("latitude")
    val latitude: Double,

    /**
     * - 経度。
     */
    @SerializedName("longitude")
    val longitude: Double,

    /**
     * - 精度。
     */
    @SerializedName("accuracy")
    val accuracy: Double,

    /**
     * - 位置情報を取得した時間。
     */
    @SerializedName("timestamp")
    val timestamp: String?,
)
