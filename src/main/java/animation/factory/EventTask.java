/*
 * Defers logging of one event with its origin to the owner's service, and calls prepare on that
 * service first so logging always follows it.
 */
package animation.factory;

import com.google.android.gms.measurement.internal.zzar;

public final class EventTask implements Runnable {
    public final NotificationSoundsBaseBinding owner;
    public final zzar event;
    public final String origin;

    @Override
    public final void run() {
        this.owner.service.prepare();
        this.owner.service.logEvent(this.event, this.origin);
    }

    public EventTask(NotificationSoundsBaseBinding notificationSoundsBaseBinding, zzar event, String origin) {
        this.owner = notificationSoundsBaseBinding;
        this.event = event;
        this.origin = origin;
    }
}
