package core.callback

/**
 * What ResultHandler.handleResult carries: a chosen notification sound (NotificationSoundValue) or
 * none (EmptyNotificationSoundStore).
 */
interface SoundCallback
