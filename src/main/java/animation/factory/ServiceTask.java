/*
 * Defers registration of one app info with the owner's service, calling prepare on that service
 * before register.
 */
package animation.factory;

import com.google.android.gms.measurement.internal.zzn;

public final class ServiceTask implements Runnable {
    public final NotificationSoundsBaseBinding owner;
    public final zzn appInfo;

    @Override
    public final void run() {
        this.owner.service.prepare();
        this.owner.service.register(this.appInfo);
    }

    public ServiceTask(NotificationSoundsBaseBinding notificationSoundsBaseBinding, zzn appInfo) {
        this.owner = notificationSoundsBaseBinding;
        this.appInfo = appInfo;
    }
}
