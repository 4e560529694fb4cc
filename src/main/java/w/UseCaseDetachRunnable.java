/*
 * Runnable with one untyped target and an action code. Code 0 walks a LinkedHashSet of items in
 * insertion order and, for each one, calls m with the item on the object its b returns. Any other
 * code passes a SurfaceTextureHelper to SurfaceTextureHelper.g.
 */
package w;

import java.util.LinkedHashSet;

import tvi.webrtc.SurfaceTextureHelper;

public final class UseCaseDetachRunnable implements Runnable {
   public final int action;
   public final Object target;

   @Override
   public final void run() {
      switch (action) {
         case 0:
            for (androidx.camera.camera2.internal.k_2 item : (LinkedHashSet<androidx.camera.camera2.internal.k_2>) target) {
               item.b().m(item);
            }
            return;
         default:
            SurfaceTextureHelper.g((SurfaceTextureHelper) target);
            return;
      }
   }

   public UseCaseDetachRunnable(Object target, int action) {
      this.action = action;
      this.target = target;
   }
}
