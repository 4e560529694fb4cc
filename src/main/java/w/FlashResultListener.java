/*
 * Capture result listener that completes the TorchController's pending completer once a result's
 * request shows a flash mode matching the torch state last requested.
 */
package w;

import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;

public final class FlashResultListener implements CaptureController.CaptureResultListener {
   public final TorchController torchController;

   @Override
   public final boolean onCaptureResult(TotalCaptureResult result) {
      TorchController controller = this.torchController;
      if (controller.pendingCompleter != null) {
         Integer flashMode = result.getRequest().get(CaptureRequest.FLASH_MODE);
         // 2 is the torch flash mode.
         if ((flashMode != null && flashMode.intValue() == 2) == controller.torchEnabled) {
            controller.pendingCompleter.set(null);
            controller.pendingCompleter = null;
         }
      }

      return false;
   }

   public FlashResultListener(TorchController torchController) {
      this.torchController = torchController;
   }
}
