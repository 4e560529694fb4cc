/*
 * Value holder for a call type and user ID that compares and hashes by both fields, so equal
 * actions match.
 */
package jp.co.prirevia.join.presentation.chat.room.action

class CallAction(val type: Type, val userId: String) {

  enum class Type { AUDIO, VIDEO }

  override fun equals(other: Any?): Boolean {
    return if (this === other) true
    else other is CallAction &&
        type == other.type &&
        userId == other.userId
  }

  /**
   * Combines the two field hashes with multiplier 31, matching equals.
   */
  override fun hashCode(): Int {
    var result = type.hashCode()
    result = 31 * result + userId.hashCode()
    return result
  }


  override fun toString(): String {
    return "CallAction(type=$type, userId=$userId)"
  }


}
