/*
 * Builds an invitation from four required extras plus the inviter jid, which comes from the second
 * template argument; any missing value throws InvalidDataException during construction.
 */
package jp.co.prirevia.xmpp.i18n

class GroupInvitationMessage(extras: Map<String, String>, templateArgs: List<String>) : I18nMessage() {
    val jid = extras.require("jid")
    val groupName = extras.require("groupname")
    val userName = extras.require("user_name")
    val invitationId = extras.require("invitation_id")
    val inviterJid = templateArgs.getOrNull(1) ?: throw InvalidDataException("Notification is missing the 2nd argument for the inviter jid")
}
