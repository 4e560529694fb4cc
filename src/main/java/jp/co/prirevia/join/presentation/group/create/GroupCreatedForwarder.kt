/*
 * Adapts the group-created event for the observer, dropping a null identifier and passing any
 * other one to onGroupCreated.
 */
package jp.co.prirevia.join.presentation.group.create

import app.shared.core.client.presentation.group.create.CreateGroupEventHandler

class GroupCreatedForwarder(private val observer: CreateGroupEventHandler.Observer) : (String?) -> Unit {
    override fun invoke(identifier: String?) {
        identifier?.let {
            observer.onGroupCreated(it)
        }
    }
}
