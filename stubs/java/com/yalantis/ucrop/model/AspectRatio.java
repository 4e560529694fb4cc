// Stand-in for the uCrop library (com.yalantis.ucrop): only the members the app calls.
package com.yalantis.ucrop.model;

import android.os.Parcel;
import android.os.Parcelable;

/** A named width:height crop ratio; 0:0 means the source image's own ratio. */
public class AspectRatio implements Parcelable {
    private final String title;
    private final float x;
    private final float y;

    public AspectRatio(String title, float x, float y) {
        this.title = title;
        this.x = x;
        this.y = y;
    }

    protected AspectRatio(Parcel in) {
        this(in.readString(), in.readFloat(), in.readFloat());
    }

    public String getAspectRatioTitle() { return title; }

    public float getAspectRatioX() { return x; }

    public float getAspectRatioY() { return y; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeFloat(x);
        dest.writeFloat(y);
    }

    @Override
    public int describeContents() { return 0; }

    public static final Creator<AspectRatio> CREATOR = new Creator<AspectRatio>() {
        @Override
        public AspectRatio createFromParcel(Parcel in) { return new AspectRatio(in); }

        @Override
        public AspectRatio[] newArray(int size) { return new AspectRatio[size]; }
    };
}
