package jp.co.prirevia.join.infrastructure.service.api.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** One entry of GET v5/blocked_users: the blocked user. */
@Keep
data class BlockedUserResponse(@SerializedName("user") val user: UserResponse)
