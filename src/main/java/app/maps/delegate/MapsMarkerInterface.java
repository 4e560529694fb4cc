/*
 * Binder interface type with no methods beyond those of IInterface.
 */
package app.maps.delegate;

import android.os.IInterface;

public interface MapsMarkerInterface extends IInterface {
}
