// Stand-in for the uCrop library (com.yalantis.ucrop): only the members the app calls. The app
// shows its own crop screen (ImageTransformActivity) and only reads this class's default.
package com.yalantis.ucrop;

import android.app.Activity;
import android.graphics.Bitmap;

public class UCropActivity extends Activity {
    public static final Bitmap.CompressFormat DEFAULT_COMPRESS_FORMAT = Bitmap.CompressFormat.JPEG;
}
