package app.media;

import android.annotation.SuppressLint;
import android.hardware.camera2.CaptureRequest;

import capture.CaptureOptions;

import quirks.DeviceQuirks;
import quirks.ZslQuirk;

public final class ZslController {
	@SuppressLint("NewApi")
	public final void applyZsl(int mode, CaptureOptions.Builder builder){
		ZslQuirk zsl = (ZslQuirk) DeviceQuirks.get(ZslQuirk.class);
		// Devices without the ZSL quirk keep the builder unchanged.
		if (zsl == null) return;
		switch (mode) {
			case 0:
				builder.setOption(CaptureRequest.CONTROL_ENABLE_ZSL, true);
				return;
	
			case 1:
				builder.setOption(CaptureRequest.CONTROL_ENABLE_ZSL, false);
				return;
	
			// Modes other than 0 and 1 leave the ZSL option unset.
			default:
				return;
		}
	}
}
