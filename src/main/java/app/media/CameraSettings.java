package app.media;

import com.google.android.gms.internal.measurement.s0_2;

import animation.factory.ConfigConstants;
import animation.factory.SettingsState;
import animation.factory.ValueSupplier;

import events.Callback;
import events.Event;

import java.util.List;

import settings.Settings2;

/**
 * A shared singleton that supplies an int settings value on request and, as an event callback,
 * completes each event when it ends.
 */
public final class CameraSettings implements Callback, ValueSupplier {
	/**
	 * Static and volatile, so a replacement is visible to every thread.
	 */
	public static volatile SettingsState settings = new SettingsState();

	public static final CameraSettings INSTANCE;
	
    static {
        INSTANCE = new CameraSettings();
    }

	@Override
	public Object get() {
		List list = ConfigConstants.ENTRIES;
		// Casting value() to int means callers receive a boxed Integer.
		return (int) ((Settings2) s0_2.b.zza()).value();
	}

	@Override
	public void onBegin(Event event) {}

	@Override
	public void onEnd(Event event) {
		event.complete();
	}
}
