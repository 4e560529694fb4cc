package app.location3;

import android.os.RemoteException;

import com.google.firebase.perf.internal.RemoteConfigManager;

import app.location3.a_2;

// Serves both as a remote call on the location client and as a success listener for the remote config fetch.
public final class ResultCallbackAdapter implements vb.o_2, ld.e_2 {
    /**
     * It is an a_2 when a() is used and a RemoteConfigManager when onSuccess is used; a mismatch
     * throws ClassCastException.
     */
    public final Object target;

    public ResultCallbackAdapter(Object obj) {
        this.target = obj;
    }

    @Override
    public final void a(Object obj, Object obj2) throws RemoteException {
        // api.b is passed to the client's N, and the result goes to obj2.
        ub.b_2 api = (a_2) this.target;
        com.google.android.gms.internal.location.r_2 client = (com.google.android.gms.internal.location.r_2) obj;
        ((ld.h_2) obj2).b(client.N(api.b));
    }

    @Override
    public final void onSuccess(Object obj) {
        RemoteConfigManager._lambda$triggerFirebaseRemoteConfigFetchAndActivateOnSuccessfulFetch$0((RemoteConfigManager) this.target,
                (Boolean) obj);
    }
}
