package app.maps.delegate;

import android.os.IInterface;

/**
 * No methods of its own; used only as a binder type.
 */
public interface LocationSourceListener extends IInterface {
}
