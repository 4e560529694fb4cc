/*
 * Passes a non-null group invitation to the observer's onDialogResult; null values are ignored.
 */
package jp.co.prirevia.join.presentation.home

import app.group.GroupInvitation

internal class DialogResultHandler(public val observer: HomeEvents.Observer) : (GroupInvitation?)-> Unit {
    override fun invoke(value: GroupInvitation?) {
        if (value != null)  observer.onDialogResult(value)
    }
}
