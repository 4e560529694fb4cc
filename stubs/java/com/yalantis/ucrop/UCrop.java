// Stand-in for the uCrop image-crop library (com.yalantis.ucrop), which no package registry here
// serves. Only the members the app calls (ImageTransformActivity and its listeners), written from
// those callers: the intent builder below, the crop/rotate/zoom views in view/, the ratio model.
package com.yalantis.ucrop;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/** Builds the crop screen's intent; the extra keys are the ones ImageTransformActivity reads. */
public class UCrop {
    public static final int RESULT_ERROR = 96;
    private static final String PREFIX = "com.yalantis.ucrop";
    public static final String EXTRA_INPUT_URI = PREFIX + ".InputUri";
    public static final String EXTRA_OUTPUT_URI = PREFIX + ".OutputUri";

    private final Bundle extras = new Bundle();

    private UCrop(Uri source, Uri destination) {
        extras.putParcelable(EXTRA_INPUT_URI, source);
        extras.putParcelable(EXTRA_OUTPUT_URI, destination);
    }

    public static UCrop of(Uri source, Uri destination) {
        return new UCrop(source, destination);
    }

    public UCrop withAspectRatio(float x, float y) {
        extras.putFloat(PREFIX + ".AspectRatioX", x);
        extras.putFloat(PREFIX + ".AspectRatioY", y);
        return this;
    }

    public UCrop withMaxResultSize(int width, int height) {
        extras.putInt(PREFIX + ".MaxSizeX", width);
        extras.putInt(PREFIX + ".MaxSizeY", height);
        return this;
    }

    public UCrop withOptions(Options options) {
        extras.putAll(options.getOptionBundle());
        return this;
    }

    public Intent getIntent(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, UCropActivity.class);
        intent.putExtras(extras);
        return intent;
    }

    /** Optional settings, kept under the same keys. */
    public static class Options {
        private final Bundle bundle = new Bundle();

        public Bundle getOptionBundle() {
            return bundle;
        }

        public void setCircleDimmedLayer(boolean isCircle) {
            bundle.putBoolean(PREFIX + ".CircleDimmedLayer", isCircle);
        }

        /** Lets the user resize the crop frame freely (the crop screen reads it as "...FreeStyleCrop"). */
        public void setFreeStyleCropEnabled(boolean enable) {
            bundle.putBoolean(PREFIX + ".FreeStyleCrop", enable);
        }
    }
}
