/*
 * Device record in which only deviceId, token, osVersion and deviceModel have no default.
 */
package app.device

data class DeviceInfo(
  val deviceId: String,
  val platform: String = "fcm",
  val token: String,
  val osType: String = "android",
  val osVersion: String,
  val clientVersion: String = "2.42.2",
  val deviceModel: String
)
