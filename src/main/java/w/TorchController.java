/*
 * Tracks torch on/off requests for one camera. enableTorch checks for a flash unit and an active
 * camera, tells the CaptureController to switch the torch, publishes 1 or 0 through torchState and
 * keeps the caller's completer. The FlashResultListener registered in the constructor completes
 * that completer when a capture result reflects the requested state. Each new request fails the
 * one still pending.
 */
package w;

import android.hardware.camera2.CameraCharacteristics;

import androidx.camera.core.CameraControl;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.lifecycle.MutableLiveData;

import compat.MainThreadUtil;
import x.CameraCharacteristicsWrapper;

public final class TorchController {
   /**
    * Starts false, and enableTorch rejects every request until it is true.
    */
   public boolean isActive;
   public CallbackToFutureAdapter.Completer<Void> pendingCompleter;
   public boolean torchEnabled;
   public final CaptureController cameraControl;
   public final boolean hasFlashUnit;
   public final MutableLiveData<Integer> torchState;

   public TorchController(CaptureController camera, CameraCharacteristicsWrapper cameraCharacteristics) {
      this.cameraControl = camera;
      Boolean flashAvailable = cameraCharacteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
      this.hasFlashUnit = flashAvailable != null && flashAvailable;
      this.torchState = new MutableLiveData<>(Integer.valueOf(0));
      camera.addCaptureResultListener(new FlashResultListener(this));
   }

   public final void enableTorch(CallbackToFutureAdapter.Completer<Void> completer, boolean enabled) {
      if (!this.hasFlashUnit) {
         if (completer != null) {
            completer.setException(new IllegalStateException("No flash unit"));
         }
         return;
      }

      // An inactive camera also forces the published torch state back to 0 before the request
      // fails.
      if (!this.isActive) {
         this.setLiveDataValue(this.torchState, 0);
         if (completer != null) {
            completer.setException(new CameraControl.OperationCanceledException("Camera is not active."));
         }
         return;
      }

      this.torchEnabled = enabled;
      this.cameraControl.setTorch(enabled);
      this.setLiveDataValue(this.torchState, enabled ? 1 : 0);
      CallbackToFutureAdapter.Completer<Void> previous = this.pendingCompleter;
      if (previous != null) {
         previous.setException(new CameraControl.OperationCanceledException("There is a new enableTorch being set"));
      }

      this.pendingCompleter = completer;
   }

   /**
    * On the main thread the value is set at once; from other threads it is posted, which defers
    * delivery to the main thread.
    */
   public final <T> void setLiveDataValue(MutableLiveData<T> liveData, T value) {
      if (MainThreadUtil.isMainThread()) {
         liveData.setValue(value);
      } else {
         liveData.postValue(value);
      }
   }
}
