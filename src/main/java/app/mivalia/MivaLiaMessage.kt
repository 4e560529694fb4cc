/*
 * Carries eleven non-null string fields as one message value, with data-class equality and copy.
 */
package app.mivalia

data class MivaLiaMessage(
    val type: String,
    val userId: String,
    val callId: String,
    val mediaType: String,
    val userName: String,
    val userAvatarUrl: String,
    val participantId: String,
    val chatId: String,
    val groupJid: String,
    val callStatus: String,
    val recordId: String
)
