/*
 * Orders invitations by group name, with a missing group or name sorted first.
 */
package jp.co.prirevia.join.domain.usecase.invitation

import invitation.Invitation

internal class InvitationNameComparator : Comparator<Invitation> {

    override fun compare(o1: Invitation, o2: Invitation): Int {
        return compareValues(o1.group?.name, o2.group?.name)
    }
}
