/*
 * Abstract NotificationBase subtype that declares no members of its own.
 */
package group;

import notification.NotificationBase;

public abstract class GroupItemBase extends NotificationBase {

}
