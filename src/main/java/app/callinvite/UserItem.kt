/*
 * Holds one invite-list row: the jid, name, optional avatar and status.
 */
package app.callinvite

import jp.co.prirevia.join.presentation.call.invite.UserItemStatus

data class UserItem(val jid: String, val name: String, val avatarUrl: String?, val status: UserItemStatus)
