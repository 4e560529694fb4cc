/*
 * Reports whether any capture request asks for AE mode 2 or 3, but only on devices that have
 * FlashAeModeQuirk.
 */
package app.media;

import android.hardware.camera2.CaptureRequest;

import java.util.List;

import quirks.DeviceQuirks;
import quirks.FlashAeModeQuirk;

public final class AeModeChecker {

	/**
	 * This is fixed when the object is built and does not change afterwards.
	 */
	public final boolean aeAvailable = DeviceQuirks.get(FlashAeModeQuirk.class) != null;

	public final boolean containsFlashAeMode(List<CaptureRequest> captureRequests, boolean supportsFlash) {
		if (aeAvailable && supportsFlash) {
			for (CaptureRequest request : captureRequests) {
	
				int aeMode = request.get(CaptureRequest.CONTROL_AE_MODE);
	
				// The first matching request ends the scan.
				if (aeMode == 2 || aeMode == 3) {
					return true;
				}
			}
		}
		return false;
	}
}
