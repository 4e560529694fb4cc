package core.callback

/**
 * What ResultHandler.post carries: a chosen notification sound (NotificationSoundValue) or
 * none (EmptyNotificationSoundStore).
 */
interface SoundCallback
