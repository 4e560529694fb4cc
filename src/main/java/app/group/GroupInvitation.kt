/*
 * Pairs a group id with the id of an invitation to it.
 */
package app.group

class GroupInvitation(val groupId: String, val invitationId: String)
