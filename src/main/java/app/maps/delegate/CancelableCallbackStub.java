/*
 * Receives incoming binder calls for a cancelable callback and forwards them to the wrapped
 * callback: code 1 calls onFinish and code 2 calls onCancel.
 */
package app.maps.delegate;

import android.os.Parcel;
import android.os.RemoteException;

import binderbase.SafeBinderStub;
import maps.CancelableCallbackWrapper;

public abstract class CancelableCallbackStub extends SafeBinderStub implements CancelableCallback {
    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply) throws RemoteException {
        // The cast assumes every instance is a CancelableCallbackWrapper; any other subclass would
        // fail with ClassCastException here.
        if (code == 1) {
            ((CancelableCallbackWrapper) this).callback.onFinish();
        } else {
            if (code != 2) {
                // Any other code returns false and writes no reply.
                return false;
            }
            ((CancelableCallbackWrapper) this).callback.onCancel();
        }
        reply.writeNoException();
        return true;
    }

    public CancelableCallbackStub() {
        super("com.google.android.gms.maps.internal.ICancelableCallback");
    }
}
