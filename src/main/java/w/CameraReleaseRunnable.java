/*
 * Runnable that carries two untyped arguments plus an action code, and run casts the arguments
 * according to that code. Code 0 treats them as a Camera2CameraImpl and a list of capture
 * configurations, and code 1 as a CameraRegistry and a CameraInternal to drop from the registry's
 * releasing set. Any other code treats them as an EglRenderer and a CountDownLatch passed to
 * EglRenderer.g.
 */
package w;

import androidx.camera.camera2.internal.Camera2CameraImpl;
import androidx.camera.core.impl.CameraInternal;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;

import c0.CameraRegistry;
import tvi.webrtc.EglRenderer;

public final class CameraReleaseRunnable implements Runnable {
   public final int action;
   public final Object first;
   public final Object second;

   @Override
   public final void run() {
      switch (action) {
         case 0: {
            Camera2CameraImpl camera = (Camera2CameraImpl) first;
            List captureConfigs = (List) second;
            try {
               camera.C(captureConfigs);
            } finally {
               camera.h.n();
            }
            return;
         }
         case 1: {
            CameraRegistry registry = (CameraRegistry) first;
            CameraInternal camera = (CameraInternal) second;
            // The set update and the completer reset happen under the registry lock, so they stay
            // atomic toward other code that holds the same lock.
            synchronized (registry.lock) {
               registry.releasingCameras.remove(camera);
               // The last released camera completes the pending release.
               if (registry.releasingCameras.isEmpty()) {
                  // If the set empties while no release is pending, this throws
                  // NullPointerException instead of completing.
                  Objects.requireNonNull(registry.releaseCompleter);
                  registry.releaseCompleter.set(null);
                  registry.releaseCompleter = null;
                  registry.releaseFuture = null;
               }
               return;
            }
         }
         default:
            EglRenderer.g((EglRenderer) first, (CountDownLatch) second);
            return;
      }
   }

   /**
    * The arguments must match the code, or the cast in run throws ClassCastException.
    */
   public CameraReleaseRunnable(Object first, Object second, int action) {
      this.action = action;
      this.first = first;
      this.second = second;
   }
}
