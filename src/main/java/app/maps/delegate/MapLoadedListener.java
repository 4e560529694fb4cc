/*
 * Binder interface that declares no methods beyond those of IInterface.
 */
package app.maps.delegate;

import android.os.IInterface;

public interface MapLoadedListener extends IInterface {
}
