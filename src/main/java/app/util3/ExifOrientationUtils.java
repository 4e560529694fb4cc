/*
 * Reads the EXIF Orientation tag of the image file at path and sets the given matrix to the
 * rotation and mirroring that turn the stored pixels upright. A missing or non-numeric tag, the
 * value 1, or an unlisted value leaves the matrix unchanged.
 */
package app.util3;

import android.graphics.Matrix;

import java.io.IOException;

public final class ExifOrientationUtils {

   public static void applyExifOrientation(String path, Matrix matrix) throws IOException {
      int orientation;
      String stringValue = (new androidx.exifinterface.media.ExifInterface(path)).getAttribute("Orientation");
      if (stringValue == null) {
         return;
      }

      try {
         orientation = Integer.parseInt(stringValue);
      } catch (NumberFormatException ex) {
         return;
      }

      // setRotate and setScale replace whatever the matrix held, while postScale applies its
      // mirror after the rotation; for example, 5 rotates 90 degrees and then flips horizontally.
      switch (orientation) {
         case 1:
         default:
            break;
         case 2:
            matrix.setScale(-1.0F, 1.0F);
            break;
         case 3:
            matrix.setRotate(180.0F);
            break;
         case 4:
            matrix.setRotate(180.0F);
            matrix.postScale(-1.0F, 1.0F);
            break;
         case 5:
            matrix.setRotate(90.0F);
            matrix.postScale(-1.0F, 1.0F);
            break;
         case 6:
            matrix.setRotate(90.0F);
            break;
         case 7:
            matrix.setRotate(-90.0F);
            matrix.postScale(-1.0F, 1.0F);
            break;
         case 8:
            matrix.setRotate(-90.0F);
      }

   }
}
