package app.maps.delegate;

import android.os.IInterface;

/**
 * Extends IInterface and adds nothing; a typed binder handle only.
 */
public interface InfoWindowLongClickListener extends IInterface {
}
