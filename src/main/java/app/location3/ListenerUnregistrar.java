/*
 * Each instance undoes one registration: it clears flag h on its state and passes its key to
 * holder.d. It can link to another instance, so a single release call unwinds a whole chain front
 * to back.
 */
package app.location3;

import app.location3.a_2;
import app.location3.b_2;
import app.location3.i_2;

public final class ListenerUnregistrar {
    public final b_2 key;
    public final i_2 state;
    public final ListenerUnregistrar unregistrar;
    public final a_2 holder;

    public ListenerUnregistrar(a_2 holder, i_2 state, b_2 key, ListenerUnregistrar unregistrar) {
        this.holder = holder;
        this.state = state;
        this.key = key;
        this.unregistrar = unregistrar;
    }

    public final void release() {
        a_2 holder = this.holder;
        i_2 state = this.state;
        b_2 key = this.key;
        ListenerUnregistrar unregistrar = this.unregistrar;
        // The flag is cleared before holder.d runs, and a null link ends the recursion.
        state.h = false;
        holder.d(key);
        // release the rest of the chain as well
        if (unregistrar != null) {
            unregistrar.release();
        }
    }
}
