/*
 * Zoom strategy that zooms by narrowing the sensor crop rectangle. setZoomRatio computes a
 * centered crop from the active array, stores it as both the current and the pending rectangle,
 * and keeps the caller's completer. applyRequiredOptions writes the current rectangle into capture
 * requests. onCaptureResult completes the completer once a result's request carries exactly the
 * pending rectangle. A newer setZoomRatio or a clear fails any completer still waiting, so at most
 * one is outstanding.
 */
package w;

import android.graphics.Rect;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;

import androidx.camera.core.CameraControl;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.util.Objects;

import v.CaptureOptions;
import x.CameraCharacteristicsWrapper;

public final class CropRegionZoomController implements ZoomController.Strategy {
   public CallbackToFutureAdapter.Completer<Void> pendingCompleter;
   public Rect currentCropRect = null;
   public Rect pendingCropRect = null;
   public final CameraCharacteristicsWrapper characteristics;

   public CropRegionZoomController(CameraCharacteristicsWrapper cameraCharacteristics) {
      this.characteristics = cameraCharacteristics;
   }

   @Override
   public final void onCaptureResult(TotalCaptureResult result) {
      if (this.pendingCompleter != null) {
         CaptureRequest request = result.getRequest();
         // A result without a request, or whose request has no crop region, yields null; null
         // never equals the pending rectangle, so the wait continues.
         Rect cropRegion = request == null ? null : request.get(CaptureRequest.SCALER_CROP_REGION);
         Rect pending = this.pendingCropRect;
         if (pending != null && pending.equals(cropRegion)) {
            this.pendingCompleter.set(null);
            this.pendingCompleter = null;
            this.pendingCropRect = null;
         }
      }
   }

   @Override
   public final void setZoomRatio(float zoomRatio, CallbackToFutureAdapter.Completer<Void> completer) {
      Rect activeRegion = this.characteristics.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE);
      Objects.requireNonNull(activeRegion);
      // Example: a 4000x3000 active array at ratio 2.0 gives a 2000x1500 crop offset by (1000,
      // 750), so the rectangle is (1000, 750, 3000, 2250).
      float cropWidth = activeRegion.width() / zoomRatio;
      float cropHeight = activeRegion.height() / zoomRatio;
      // Center the cropped region inside the active sensor area.
      float left = (activeRegion.width() - cropWidth) / 2.0F;
      float top = (activeRegion.height() - cropHeight) / 2.0F;
      // Casting to int truncates toward zero, so fractional edges are dropped.
      this.currentCropRect = new Rect((int) left, (int) top, (int) (left + cropWidth), (int) (top + cropHeight));
      CallbackToFutureAdapter.Completer<Void> previous = this.pendingCompleter;
      if (previous != null) {
         previous.setException(new CameraControl.OperationCanceledException("There is a new zoomRatio being set"));
      }

      this.pendingCropRect = this.currentCropRect;
      this.pendingCompleter = completer;
   }

   @Override
   public final float getMaxZoom() {
      Float maxZoom = this.characteristics.get(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM);
      // Falls back to 1.0 when the camera reports no maximum digital zoom or a value below 1, so
      // the maximum never falls under the fixed minimum of 1.
      if (maxZoom == null) {
         return 1.0F;
      }
      if (maxZoom < 1.0F) {
         return 1.0F;
      }
      return maxZoom;
   }

   @Override
   public final void applyRequiredOptions(CaptureOptions.Builder builder) {
      Rect cropRect = this.currentCropRect;
      if (cropRect != null) {
         builder.setCaptureRequestOption(CaptureRequest.SCALER_CROP_REGION, cropRect);
      }
   }

   @Override
   public final Rect getCurrentCropRect() {
      Rect cropRect = this.currentCropRect;
      // Before any zoom is set, or after clear, the whole active array counts as the crop.
      if (cropRect == null) {
         cropRect = this.characteristics.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE);
         Objects.requireNonNull(cropRect);
      }
      return cropRect;
   }

   @Override
   public final void clear() {
      // With both rectangles cleared, later requests get no crop option from this strategy.
      this.pendingCropRect = null;
      this.currentCropRect = null;
      CallbackToFutureAdapter.Completer<Void> completer = this.pendingCompleter;
      if (completer != null) {
         completer.setException(new CameraControl.OperationCanceledException("Camera is not active."));
         this.pendingCompleter = null;
      }
   }

   @Override
   public final float getMinZoom() {
      return 1.0F;
   }
}
