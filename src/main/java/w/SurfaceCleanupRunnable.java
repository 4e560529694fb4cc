/*
 * Runnable that takes two untyped arguments and an action code. Code 0 releases a Surface and then
 * its SurfaceTexture. Any other code passes an EglRenderer and a Looper to EglRenderer.a.
 */
package w;

import android.graphics.SurfaceTexture;
import android.os.Looper;
import android.view.Surface;

import tvi.webrtc.EglRenderer;

public final class SurfaceCleanupRunnable implements Runnable {
   public final int action;
   public final Object first;
   public final Object second;

   @Override
   public final void run() {
      switch (action) {
         case 0: {
            Surface surface = (Surface) first;
            SurfaceTexture surfaceTexture = (SurfaceTexture) second;
            surface.release();
            surfaceTexture.release();
            return;
         }
         default:
            EglRenderer.a((EglRenderer) first, (Looper) second);
            return;
      }
   }

   /**
    * The arguments must match the code, or the cast in run throws ClassCastException.
    */
   public SurfaceCleanupRunnable(Object first, Object second, int action) {
      this.action = action;
      this.first = first;
      this.second = second;
   }
}
