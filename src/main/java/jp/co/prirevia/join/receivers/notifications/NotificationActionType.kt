/*
 * Names two notification action kinds: starting an activity or sending a broadcast.
 */
package jp.co.prirevia.join.receivers.notifications

public enum class NotificationActionType {
  START_ACTIVITY,
  START_BROADCAST
}
