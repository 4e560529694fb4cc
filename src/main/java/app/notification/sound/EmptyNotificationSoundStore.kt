/*
 * A SoundCallback with no state or members of its own.
 */
package app.notification.sound

import core.callback.SoundCallback

class EmptyNotificationSoundStore : SoundCallback
