/*
 * Read receipt that Gson fills from seq_id and user_id; the setters are private, so code outside
 * the class cannot change either field.
 */
package app.group

import com.google.gson.annotations.SerializedName

class ReadBy {
    @SerializedName("seq_id")
    var sequenceId: Int = 0
        private set

    /**
     * Reading this before it is assigned throws, because it is lateinit; equals, hashCode and
     * toString all read it.
     */
    @SerializedName("user_id")
    lateinit var userId: String
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ReadBy) return false

        if (sequenceId != other.sequenceId) return false
        if (userId != other.userId) return false

        return true
    }

    /**
     * Combines the same two fields that equals compares; for example, sequenceId 2 and a userId
     * hash h give 62 + h.
     */
    override fun hashCode(): Int {
        var result = sequenceId
        result = 31 * result + userId.hashCode()
        return result
    }

    override fun toString(): String {
        return "ReadBy(sequenceId=$sequenceId, userId=$userId)"
    }
}
