/*
 * Reads the groupname and group extras, throwing InvalidDataException when either is absent.
 */
package jp.co.prirevia.xmpp.i18n

class GroupInfoMessage(extras: Map<String, String>) : I18nMessage() {
    val groupName = extras.require("groupname")
    val group = extras.require("group")
}
