package app.maps.delegate;

import android.os.IInterface;

/**
 * Declares nothing beyond IInterface; it serves only as a binder type.
 */
public interface InfoWindowClickListener extends IInterface {
}
