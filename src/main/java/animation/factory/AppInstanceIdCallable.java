/*
 * Returns the app instance id for the given app info, or null when a consent check applies and
 * storage consent is not granted; otherwise the owner's per-app instance supplies the id.
 */
package animation.factory;

import com.google.android.gms.measurement.internal.zzn;

import java.util.concurrent.Callable;

public final class AppInstanceIdCallable implements Callable {
    public final MeasurementDelegate owner;
    public final zzn appInfo;

    @Override
    public final Object call() throws Exception {
        boolean consentDenied;
        boolean consentCheckAvailable = com.google.android.gms.internal.measurement.u0_2.a();
        String instanceId = null;
        // Consent blocks the id only when the check is available and the flag is on. Then either
        // ungranted consent stored by the owner for appInfo.a, or ungranted consent derived from
        // appInfo.C, is enough to deny it.
        if (consentCheckAvailable && this.owner.config.flags.isEnabled(null, ConfigConstants.CONSENT_CHECK) && (!this.owner.getConsentStorage(this.appInfo.a).isGranted() || !InviteViewState.consentFor(this.appInfo.C).isGranted())) {
            this.owner.logger().info.log("Analytics storage consent denied. Returning null app instance id");
            consentDenied = true;
        } else {
            consentDenied = false;
        }
        if (!consentDenied) {
            instanceId = this.owner.getAppInstance(this.appInfo).getInstanceId();
        }
        return instanceId;
    }

    public AppInstanceIdCallable(MeasurementDelegate measurementDelegate, zzn appInfo) {
        this.owner = measurementDelegate;
        this.appInfo = appInfo;
    }
}
