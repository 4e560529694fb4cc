/*
 * Zoom strategy that sets the camera's zoom ratio control directly, within the ratio range the
 * camera reports. setZoomRatio records the ratio as current and pending and keeps the caller's
 * completer, failing any earlier one. applyRequiredOptions writes the current ratio into every
 * capture request. onCaptureResult completes the completer when a result's request carries the
 * pending ratio. clear resets the ratio to 1 and fails a waiting completer.
 */
package w;

import android.graphics.Rect;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;
import android.util.Range;

import androidx.camera.core.CameraControl;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.util.Objects;

import v.CaptureOptions;
import x.CameraCharacteristicsWrapper;

public final class ZoomRatioController implements ZoomController.Strategy {
   public CallbackToFutureAdapter.Completer<Void> pendingCompleter;
   public float currentZoomRatio = 1.0F;
   public float pendingZoomRatio = 1.0F;
   public final CameraCharacteristicsWrapper characteristics;
   public final Range<Float> zoomRange;

   public ZoomRatioController(CameraCharacteristicsWrapper characteristics) {
      this.characteristics = characteristics;
      // Read once and reused by getMinZoom and getMaxZoom, which unbox its bounds and so need it
      // to be non-null.
      this.zoomRange = characteristics.get(CameraCharacteristics.CONTROL_ZOOM_RATIO_RANGE);
   }

   @Override
   public final void onCaptureResult(TotalCaptureResult result) {
      if (this.pendingCompleter != null) {
         CaptureRequest request = result.getRequest();
         Float zoomRatio;
         if (request == null) {
            zoomRatio = null;
         } else {
            zoomRatio = request.get(CaptureRequest.CONTROL_ZOOM_RATIO);
         }

         // A result whose request is missing or has no zoom ratio leaves the completer waiting.
         if (zoomRatio == null) {
            return;
         }

         // The check uses exact float equality, so only a request carrying the very value passed
         // to setZoomRatio completes it.
         float zVal = zoomRatio;
         // Complete the pending request once the requested ratio shows up in a capture result.
         if (this.pendingZoomRatio == zVal) {
            this.pendingCompleter.set(null);
            this.pendingCompleter = null;
         }
      }
   }

   @Override
   public final void setZoomRatio(float zoomRatio, CallbackToFutureAdapter.Completer<Void> completer) {
      this.currentZoomRatio = zoomRatio;
      CallbackToFutureAdapter.Completer<Void> previous = this.pendingCompleter;
      if (previous != null) {
         previous.setException(new CameraControl.OperationCanceledException("There is a new zoomRatio being set"));
      }

      this.pendingZoomRatio = this.currentZoomRatio;
      this.pendingCompleter = completer;
   }

   @Override
   public final Rect getCurrentCropRect() {
      // This strategy sets no crop region, so it always reports the full active array.
      Rect rect = this.characteristics.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE);
      Objects.requireNonNull(rect);
      return rect;
   }

   @Override
   public final void clear() {
      // After clear, requests carry ratio 1.0 again, because applyRequiredOptions always writes
      // currentZoomRatio.
      this.currentZoomRatio = 1.0F;
      CallbackToFutureAdapter.Completer<Void> completer = this.pendingCompleter;
      if (completer != null) {
         completer.setException(new CameraControl.OperationCanceledException("Camera is not active."));
         this.pendingCompleter = null;
      }
   }

   @Override
   public final float getMaxZoom() {
      return this.zoomRange.getUpper().floatValue();
   }

   @Override
   public final float getMinZoom() {
      return this.zoomRange.getLower().floatValue();
   }

   @Override
   public final void applyRequiredOptions(CaptureOptions.Builder builder) {
      builder.setCaptureRequestOption(CaptureRequest.CONTROL_ZOOM_RATIO, this.currentZoomRatio);
   }
}
