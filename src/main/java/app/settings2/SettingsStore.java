/*
 * Central access point for persisted app settings, spread over four SharedPreferences files. They
 * are the app-wide file opened from the injected context, a JOIN_PREFS file opened from the
 * application context, the Settings file held by SettingsPreferences and the XMPP file held by
 * XmppPreferences. Getters substitute defaults or sentinel values when a key was never written,
 * and setters write asynchronously through apply(). clearAll() wipes all four files.
 */
package app.settings2;

import android.content.Context;
import android.content.SharedPreferences;

import javax.inject.Inject;
import javax.inject.Singleton;

import jp.co.prirevia.join.domain.model.notification.RemindMeLaterPeriod;
import jp.co.prirevia.join.domain.model.settings.NotificationSound;

@Singleton
public final class SettingsStore {
    /**
     * Two contexts are kept: context opens the app-wide file, while appContextHolder's application
     * context opens JOIN_PREFS.
     */
    public final AppContextHolder appContextHolder;
    public final Context context;
    public final SettingsPreferences settingsPreferences;
    public final XmppPreferences xmppPreferences;

    @Inject
    public SettingsStore(Context context, SettingsPreferences settingsPreferences, AppContextHolder appContextHolder, XmppPreferences xmppPreferences) {
        this.context = context;
        this.appContextHolder = appContextHolder;
        this.settingsPreferences = settingsPreferences;
        this.xmppPreferences = xmppPreferences;
    }

    /**
     * Clears every file this store touches. apply() updates memory immediately and writes to disk
     * in the background, so reads right after already see empty files.
     */
    public final void clearAll() {
        getAppPreferences().edit().clear().apply();
        this.appContextHolder.context.getSharedPreferences("JOIN_PREFS", 0).edit().clear().apply();
        this.settingsPreferences.preferences.edit().clear().apply();
        this.xmppPreferences.preferences.edit().clear().apply();
    }

    /** Whether photos are sent in high quality (the profile's photo quality; the media sender reads it). */
    public final boolean getUploadHDPhotos() {
        return this.settingsPreferences.preferences.getBoolean("uploadHDPhotos", false);
    }

    public final void setUploadHDPhotos(boolean upload) {
        this.settingsPreferences.preferences.edit().putBoolean("uploadHDPhotos", upload).apply();
    }

    /** Whether videos are sent in high quality (the profile's video quality; the upload task reads it). */
    public final boolean getUploadHDVideos() {
        return this.settingsPreferences.preferences.getBoolean("uploadHDVideos", false);
    }

    public final void setUploadHDVideos(boolean upload) {
        this.settingsPreferences.preferences.edit().putBoolean("uploadHDVideos", upload).apply();
    }

    public final RemindMeLaterPeriod getRemindMeLaterPeriod() {
        // A stored -1 is read as an absent key and yields RemindMeLaterPeriod.DEFAULT; any other
        // stored long goes through RemindMeLaterPeriod.from.
        long j = getAppPreferences().getLong("notification_remind_me_later_period", -1);
        if (j != -1) {
            return RemindMeLaterPeriod.from(j);
        }
        return RemindMeLaterPeriod.DEFAULT;
    }

    public final NotificationSound getNotificationSound() {
        // A missing identifier falls back to NotificationSound.DEVICE_DEFAULT; a stored one is
        // mapped through NotificationSound.from.
        String string = getAppPreferences().getString("notification_sound_identifier", null);
        if (string != null) {
            return NotificationSound.from(string);
        }
        return NotificationSound.DEVICE_DEFAULT;
    }

    public final long getPasscodeSessionTimeout() {
        // Reads from JOIN_PREFS via the application context. Long.MIN_VALUE comes back when no
        // timeout has been stored, so callers must treat it as unset rather than as a duration.
        SharedPreferences sharedPreferences = this.appContextHolder.context.getSharedPreferences("JOIN_PREFS", 0);
        sharedPreferences.getLong("passcodeSessionTimeout", Long.MIN_VALUE);
        return sharedPreferences.getLong("passcodeSessionTimeout", Long.MIN_VALUE);
    }

    public final void setVersionUpdateLastNotification(long j) {
        this.settingsPreferences.preferences.edit().putLong("versionUpdateLastNotification", j).apply();
    }

    public final long getVersionUpdateLastNotification() {
        // Returns 0 until the setter above has recorded a notification time.
        return this.settingsPreferences.preferences.getLong("versionUpdateLastNotification", 0L);
    }

    /** The version the back end last offered (0: none), with its name, message and deadline. */
    public final int getAvailableVersionCode() {
        return this.settingsPreferences.preferences.getInt("availableVersionCode", 0);
    }

    public final void setAvailableVersionCode(int versionCode) {
        this.settingsPreferences.preferences.edit().putInt("availableVersionCode", versionCode).apply();
    }

    public final void setAvailableVersionName(String versionName) {
        this.settingsPreferences.preferences.edit().putString("availableVersionName", versionName).apply();
    }

    public final String getAvailableVersionMessage() {
        return this.settingsPreferences.preferences.getString("availableVersionMessage", null);
    }

    public final void setAvailableVersionMessage(String message) {
        this.settingsPreferences.preferences.edit().putString("availableVersionMessage", message).apply();
    }

    /** In seconds since the epoch; 0 means no deadline. */
    public final long getVersionUpdateExpiration() {
        return this.settingsPreferences.preferences.getLong("versionUpdateExpiration", 0L);
    }

    public final void setVersionUpdateExpiration(long expiration) {
        this.settingsPreferences.preferences.edit().putLong("versionUpdateExpiration", expiration).apply();
    }

    /**
     * Opened anew on each call from the injected context rather than the application context.
     * getRemindMeLaterPeriod, getNotificationSound and clearAll all go through it.
     */
    public final SharedPreferences getAppPreferences() {
        Context context = this.context;
        return context.getSharedPreferences("jp.co.prirevia.join.application", 0);
    }
}
