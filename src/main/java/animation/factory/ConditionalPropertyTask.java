/*
 * A Runnable that does one of two unrelated jobs, chosen by which constructor built it. Kind 1
 * creates a trace from a timer and adds it to the registry's trace list. Kind 0 validates a
 * conditional-property bundle, builds a property and triggered, timed-out and expired events from
 * it, and stores the combined record in the manager's session store. Both kinds share the payload
 * and target fields with different types, so run casts them according to kind.
 */
package animation.factory;

import android.os.Bundle;

import com.google.android.gms.measurement.internal.zzar;
import com.google.android.gms.measurement.internal.zzkr;
import com.google.android.gms.measurement.internal.zzw;
import com.google.firebase.perf.util.Timer;

import java.util.Objects;

import checks.Preconditions;
import perf.TraceRegistry;

public final class ConditionalPropertyTask implements Runnable {
    /**
     * 0 selects the conditional-property branch and any other value selects the trace branch; only
     * the two constructors set it.
     */
    public final int kind;
    public final Object payload;
    public final Object target;

    /**
     * Builds a kind 1 task, with target holding the registry and payload holding the timer.
     */
    public ConditionalPropertyTask(TraceRegistry traceRegistry, Timer timer) {
        this.kind = 1;
        this.target = traceRegistry;
        this.payload = timer;
    }

    @Override
    public final void run() {
        // Each branch casts payload and target in the roles its constructor assigned, so a kind
        // that does not match its fields would fail on the cast.
        switch (this.kind) {
            default: {
                TraceRegistry traceRegistry = (TraceRegistry) this.target;
                Timer timer = (Timer) this.payload;
                TraceRegistry instance = TraceRegistry.INSTANCE;
                com.google.firebase.perf.v1.b_2 trace = traceRegistry.create(timer);
                // A null result from create is skipped, so the trace list never gets a null entry.
                if (trace != null) {
                    traceRegistry.traces.add(trace);
                }
                return;
            }
            case 0: {
                MeasurementManager manager = (MeasurementManager) this.payload;
                Bundle bundle = (Bundle) this.target;
                manager.checkThread();
                manager.ensureInitialized();
                // The bundle must carry a non-empty name and origin and a non-null value; if any
                // is missing the checks fail and nothing is stored.
                Objects.requireNonNull(bundle, "null reference");
                Preconditions.checkNotEmpty(bundle.getString("name"));
                Preconditions.checkNotEmpty(bundle.getString("origin"));
                Preconditions.checkNotNull(bundle.get("value"));
                // When measurement is disabled, the task only logs and stores nothing.
                if (!((MeasurementFlags) manager.measurement).isEnabled()) {
                    manager.logger().info.log("Conditional property not set since app measurement is disabled");
                    return;
                }
                // triggered_timestamp is read with getLong, so a bundle without it gives 0.
                zzkr property = new zzkr(bundle.getString("name"), bundle.getLong("triggered_timestamp"), bundle.get("value"), bundle.getString("origin"));
                zzar triggeredEvent;
                zzar timedOutEvent;
                zzar expiredEvent;
                // All three events are built the same way from their own name and params keys,
                // sharing app_id and origin, with a zero timestamp. Each call reads the flag again
                // just before it.
                try {
                    EventService events = manager.getEvents();
                    String appId = bundle.getString("app_id");
                    String eventName = bundle.getString("triggered_event_name");
                    Bundle eventParams = bundle.getBundle("triggered_event_params");
                    String origin = bundle.getString("origin");
                    com.google.android.gms.internal.measurement.n0_2.a();
                    boolean triggeredFlag = manager.config().isEnabled(null, ConfigConstants.CREATE_EVENT_FLAG);
                    triggeredEvent = events.createEvent(appId, eventName, eventParams, origin, 0L, true, triggeredFlag);
                    EventService events2 = manager.getEvents();
                    String appId2 = bundle.getString("app_id");
                    String eventName2 = bundle.getString("timed_out_event_name");
                    Bundle eventParams2 = bundle.getBundle("timed_out_event_params");
                    String origin2 = bundle.getString("origin");
                    com.google.android.gms.internal.measurement.n0_2.a();
                    boolean timedOutFlag = manager.config().isEnabled(null, ConfigConstants.CREATE_EVENT_FLAG);
                    timedOutEvent = events2.createEvent(appId2, eventName2, eventParams2, origin2, 0L, true, timedOutFlag);
                    EventService events3 = manager.getEvents();
                    String appId3 = bundle.getString("app_id");
                    String eventName3 = bundle.getString("expired_event_name");
                    Bundle eventParams3 = bundle.getBundle("expired_event_params");
                    String origin3 = bundle.getString("origin");
                    com.google.android.gms.internal.measurement.n0_2.a();
                    boolean expiredFlag = manager.config().isEnabled(null, ConfigConstants.CREATE_EVENT_FLAG);
                    expiredEvent = events3.createEvent(appId3, eventName3, eventParams3, origin3, 0L, true, expiredFlag);
                }
                catch (IllegalArgumentException illegalArgumentException) {
                    // If any of the three creations throws IllegalArgumentException, the whole
                    // conditional property is dropped silently, including events already built.
                    return;
                }
                // The creation timestamp, trigger timeout and time to live are read with getLong,
                // so any missing key becomes 0. The timed-out event is passed before the triggered
                // one.
                zzw conditionalProperty = new zzw(bundle.getString("app_id"), bundle.getString("origin"), property,
                        bundle.getLong("creation_timestamp"), false, bundle.getString("trigger_event_name"), timedOutEvent,
                        bundle.getLong("trigger_timeout"), triggeredEvent, bundle.getLong("time_to_live"), expiredEvent);
                manager.getSessionStore().addConditionalProperty(conditionalProperty);
                return;
            }
        }
    }

    /**
     * Builds a kind 0 task, with payload holding the manager and target holding the bundle, the
     * reverse of the kind 1 roles.
     */
    public ConditionalPropertyTask(MeasurementManager measurementManager, Bundle bundle) {
        this.kind = 0;
        this.payload = measurementManager;
        this.target = bundle;
    }
}
