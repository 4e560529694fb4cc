/*
 * Runnable with two untyped arguments and an action code. Code 0 gives a Camera2CameraImpl the
 * message "Use case <id> INACTIVE" through its o method, passes the id to its a_5.f and then calls
 * E. Any other code hands a Camera2Capturer and its exception to Camera2Capturer.a.
 */
package w;

import androidx.camera.camera2.internal.Camera2CameraImpl;

import com.twilio.video.Camera2Capturer;

public final class UseCaseInactiveRunnable implements Runnable {
   public final int action;
   public final Object first;
   public final Object second;

   @Override
   public final void run() {
      switch (action) {
         case 0: {
            Camera2CameraImpl camera = (Camera2CameraImpl) first;
            String useCaseId = (String) second;
            camera.o("Use case " + useCaseId + " INACTIVE", null);
            camera.a_5.f(useCaseId);
            camera.E();
            return;
         }
         default:
            Camera2Capturer.a((Camera2Capturer) first, (Camera2Capturer.Exception) second);
            return;
      }
   }

   public UseCaseInactiveRunnable(Object first, Object second, int action) {
      this.action = action;
      this.first = first;
      this.second = second;
   }
}
